// Stand-in for Minecraft 1.20.1: the fluid at a position (always none here).
package net.minecraft.world.level.material;

public class FluidState {
}
