// Stand-in for Minecraft 1.20.1: the game's own blocks (air and stone), and block states read from text.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air"), STONE = register("stone");

    private static Block register(String name) {
        // Unlike the game, air and stone share bare default properties.
        Block block = new Block(BlockBehaviour.Properties.m_284310_());
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }

    /** A state from "namespace:id" or "namespace:id[property=value,...]". */
    public static BlockState parse(String text) {
        // The game's Blocks has no parser; its commands use BlockStateParser.
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocation.m_135820_(id));
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        BlockState state = block.defaultBlockState();
        if (bracket >= 0)
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(","))
                state = state.with(pair.split("=")[0], pair.split("=")[1]);
        return state;
    }
}
