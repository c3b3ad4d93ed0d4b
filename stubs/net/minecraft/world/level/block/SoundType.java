// Stand-in for Minecraft 1.20.1: block sounds (nothing to compute on a server).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(), f_154663_ = new SoundType();
}
