// Stand-in for Minecraft 1.20.1: a list of saved values.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag m_128728_(int index) {
        // An index out of range throws here; the game's ListTag gives an empty CompoundTag
        // instead.
        return get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
