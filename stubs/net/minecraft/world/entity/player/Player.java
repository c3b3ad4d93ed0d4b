// Stand-in for Minecraft 1.20.1: a player, its game mode, inventory and messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final GameProfile profile;
    private final Abilities abilities = new Abilities();
    private final List<ItemStack> inventory = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId());
        this.profile = profile;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    /**
     * Prints the message, tagged as chat or action bar, to the server's out stream; the game sends
     * it to the player's client instead.
     */
    public void m_5661_(Component message, boolean actionBar) {
        m_9236_().m_7654_().out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public List<ItemStack> inventory() {
        return inventory;
    }

    public void give(Item item, int count) {
        for (ItemStack stack : inventory)
            if (stack.m_150930_(item)) {
                stack.grow(count);
                return;
            }
        inventory.add(new ItemStack(item, count));
    }
}
