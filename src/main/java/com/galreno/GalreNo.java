/*
 * Entry point for the mod. Construction sets up the mod registries and registers the server config
 * spec. A nested subscriber on the Forge event bus adds the rubble commands to the dispatcher and,
 * once per server tick, asks the saved zone store to re-lock zones whose timed unlock has run out.
 */
package com.galreno;

import com.mojang.logging.LogUtils;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

@Mod(GalreNo.MODID)
public final class GalreNo {
    public static final String MODID = "galreno";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GalreNo() {
        ModRegistries.init();
           // Server config
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, RubbleConfig.SERVER_SPEC);
        
    }
    
     @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class ForgeBus {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent e) {
            RubbleCommands.register(e.getDispatcher());
        }

        // Re-lock zones whose timed unlock ran out (expiresAt is in overworld game time)
        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent e) {
            MinecraftServer srv = ServerLifecycleHooks.getCurrentServer();
            // ServerTickEvent fires in both the START and END phases, so filtering on END runs the
            // expiry check once per tick. The null guard skips any tick where no current server is
            // available.
            if (e.phase == TickEvent.Phase.END && srv != null)
                RubbleZones.get(srv).tickLockIfExpired(srv.m_129783_());
        }
    }
}
