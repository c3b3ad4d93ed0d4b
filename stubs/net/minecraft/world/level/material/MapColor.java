// Stand-in for Minecraft 1.20.1: map colours (nothing to compute on a server without maps).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283947_ = new MapColor(), f_283906_ = new MapColor();
}
