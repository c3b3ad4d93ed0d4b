// Stand-in for Minecraft 1.20.1: what a chunk event's chunk is typed as.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {
}
