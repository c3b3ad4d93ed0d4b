/*
 * Declares three blocks and one item for each block in deferred registers under the galreno
 * namespace. init attaches both registers to the mod event bus, after which each RegistryObject
 * can be resolved with get. Each item supplier calls get on its block's RegistryObject, which
 * works because Forge registers blocks before items.
 */
package com.galreno;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRegistries {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "galreno");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "galreno");

    /**
     * Rubble is a RubbleBlock taking 50 and 3600, plus an m_60999_ setting that Loose Rubble
     * lacks; both rubble blocks share the same map colour and sound.
     */
    public static final RegistryObject<Block> RUBBLE = BLOCKS.register(
            "rubble",
            () -> new RubbleBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60999_()
                    .m_60913_(50.0F, 3600.0F)
                    .m_60918_(SoundType.f_56742_))
    );

    /**
     * Loose Rubble is a plain Block with no custom behaviour, taking 1.5 and 6 where Rubble takes
     * 50 and 3600.
     */
    public static final RegistryObject<Block> LOOSE_RUBBLE = BLOCKS.register(
            "loose_rubble",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60913_(1.5F, 6.0F)
                    .m_60918_(SoundType.f_56742_))
    );

    public static final RegistryObject<Block> VIBRATION_MOTOR = BLOCKS.register(
            "vibration_motor",
            () -> new VibrationMotorBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(4.0F, 1200.0F)
                    .m_60918_(SoundType.f_154663_))
    );

    /**
     * Only Rubble's item is a CreativeOnlyBlockItem, and that class exempts Rubble itself, so any
     * player can place it like an ordinary block item.
     */
    public static final RegistryObject<Item> RUBBLE_ITEM = ITEMS.register(
            "rubble",
            () -> new CreativeOnlyBlockItem(RUBBLE.get(), new Item.Properties())
    );

    public static final RegistryObject<Item> LOOSE_RUBBLE_ITEM = ITEMS.register(
            "loose_rubble",
            () -> new BlockItem(LOOSE_RUBBLE.get(), new Item.Properties())
    );

    public static final RegistryObject<Item> VIBRATION_MOTOR_ITEM = ITEMS.register(
            "vibration_motor",
            () -> new BlockItem(VIBRATION_MOTOR.get(), new Item.Properties())
    );

    /**
     * Must run before the registry events fire; until both registers are on the bus, none of the
     * RegistryObject fields can resolve.
     */
    static void init() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        ITEMS.register(bus);
    }
}
