/*
 * Registers a class with no handler methods as a Forge-bus event subscriber.
 */
package com.galreno;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = GalreNo.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WECommandAddon {
}
