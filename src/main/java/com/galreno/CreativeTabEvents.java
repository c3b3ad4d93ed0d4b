/*
 * While creative tabs are built on the mod event bus, adds Loose Rubble and then Rubble to one
 * vanilla tab and the Vibration Motor item to another.
 */
package com.galreno;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galreno", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CreativeTabEvents {

	@SubscribeEvent
	public static void onBuildTabs(BuildCreativeModeTabContentsEvent e) {
		// Rubble items
		if (e.getTabKey() == CreativeModeTabs.f_256788_) {
			// Items appear in the tab in the order they are accepted, so Loose Rubble comes before
			// Rubble.
			e.m_246326_(ModRegistries.LOOSE_RUBBLE_ITEM.get());
			e.m_246326_(ModRegistries.RUBBLE_ITEM.get());
		}

		// Vibration motor
		if (e.getTabKey() == CreativeModeTabs.f_256791_) {
			e.m_246326_(ModRegistries.VIBRATION_MOTOR_ITEM.get());
		}
	}
}
