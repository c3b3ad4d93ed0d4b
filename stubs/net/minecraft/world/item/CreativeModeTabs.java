// Stand-in for Minecraft 1.20.1: the keys of the game's creative tabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256788_ = ResourceKey.create("minecraft:creative_mode_tab", "minecraft:building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256791_ = ResourceKey.create("minecraft:creative_mode_tab", "minecraft:functional_blocks");
}
