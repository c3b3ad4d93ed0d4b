// Stand-in for Minecraft 1.20.1: how using an item went.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS, FAIL }
