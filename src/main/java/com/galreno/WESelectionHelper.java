/*
 * Saves the command source's WorldEdit selection as a named zone, reaching both WorldEdit and
 * RubbleZones only through reflection. The steps are: require a ServerPlayer, turn it into a
 * WorldEdit actor, get its LocalSession, read the region (scoped to the player's world when that
 * can be adapted), convert its corners to BlockPos, and hand them to the RubbleZones store for the
 * server. Several save signatures are tried in a fixed order, then any method of matching shape is
 * tried. The result is 1 on success with a feedback message, or 0 after an error message on each
 * failure path.
 */
package com.galreno;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Method;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Reflection-based integration so we don't hard-depend on WE classes. */
public final class WESelectionHelper {
    /**
     * Not instantiable; only the static entry point is used.
     */
    private WESelectionHelper() {}

    /**
     * The name is passed unchanged as the first argument of the store's save method.
     */
    public static int saveFromWE(CommandSourceStack src, String name) throws CommandSyntaxException {
        // Any source other than a ServerPlayer is rejected with 0.
        if (!(src.m_81373_() instanceof ServerPlayer player)) {
            src.m_81352_(Component.m_237113_("Must be a player."));
            return 0;
        }
        try {
            // ForgeAdapter.adapt(player), or wrapPlayer(player)
            Class<?> forgeAdapter = Class.forName("com.sk89q.worldedit.forge.ForgeAdapter");
            Object actor = null;
            // There are two ways to adapt the player. If both throw, the bridge failure is
            // reported and nothing else runs.
            try {
                actor = forgeAdapter.getMethod("adapt", Object.class).invoke(null, player);
            } catch (Throwable t1) {
                try {
                    actor = forgeAdapter.getMethod("wrapPlayer", ServerPlayer.class).invoke(null, player);
                } catch (Throwable t2) {
                    src.m_81352_(Component.m_237113_("WorldEdit bridge failed."));
                    return 0;
                }
            }

            // WorldEdit.getInstance()
            Class<?> worldEditCls = Class.forName("com.sk89q.worldedit.WorldEdit");
            Object worldEdit = worldEditCls.getMethod("getInstance").invoke(null);
            Object sessionManager = worldEditCls.getMethod("getSessionManager").invoke(worldEdit);

            // LocalSession session = sessionManager.get(actor);
            Object localSession = sessionManager.getClass().getMethod("get",
                    Class.forName("com.sk89q.worldedit.extension.platform.Actor")
            ).invoke(sessionManager, actor);

            // A null session stops the command before any region lookup.
            if (localSession == null) {
                src.m_81352_(Component.m_237113_("WorldEdit session not found."));
                return 0;
            }

            // Selection: try session.getSelection(world) else session.getSelection()
            Object weWorld = null;
            // If this fails, weWorld stays null, and the no-argument getSelection is used below
            // instead of the world-scoped one.
            try {
                // ForgeAdapter.adapt(player's level)
                weWorld = forgeAdapter.getMethod("adapt", Object.class).invoke(null, player.m_9236_());
            } catch (Throwable ignored) {}

            Object region; // WE Region
            // Any throwable here is reported as "selection not found", including a World class
            // lookup miss and an exception thrown by getSelection itself.
            try {
                if (weWorld != null) {
                    region = localSession.getClass().getMethod("getSelection",
                            Class.forName("com.sk89q.worldedit.world.World")
                    ).invoke(localSession, weWorld);
                } else {
                    region = localSession.getClass().getMethod("getSelection").invoke(localSession);
                }
            } catch (Throwable t) {
                src.m_81352_(Component.m_237113_("WorldEdit selection not found."));
                return 0;
            }

            // region.getMinimumPoint() / getMaximumPoint()
            Class<?> blockVec3 = Class.forName("com.sk89q.worldedit.math.BlockVector3");
            // These are resolved on the region's runtime class rather than on a declared Region
            // type.
            Object min = region.getClass().getMethod("getMinimumPoint").invoke(region);
            Object max = region.getClass().getMethod("getMaximumPoint").invoke(region);

            // Each (int) cast unboxes invoke's Object result. A non-Integer return throws, and the
            // final catch handles it.
            BlockPos minPos = new BlockPos(
                    (int) blockVec3.getMethod("getX").invoke(min),
                    (int) blockVec3.getMethod("getY").invoke(min),
                    (int) blockVec3.getMethod("getZ").invoke(min)
            );
            BlockPos maxPos = new BlockPos(
                    (int) blockVec3.getMethod("getX").invoke(max),
                    (int) blockVec3.getMethod("getY").invoke(max),
                    (int) blockVec3.getMethod("getZ").invoke(max)
            );

            // Save using RubbleZones (no compile-time dependency)
            Class<?> rzClass = Class.forName("com.galreno.RubbleZones");
            // The static get(MinecraftServer) supplies the store instance, and every save method
            // below is looked up on that instance's class.
            Object store = rzClass.getMethod("get",
                    Class.forName("net.minecraft.server.MinecraftServer")
            ).invoke(null, src.m_81377_());

            // Try signatures in order: (String, Level, BlockPos, BlockPos) or (String, ServerLevel, BlockPos, BlockPos) or (String, ResourceLocation, BlockPos, BlockPos) / ResourceKey
            boolean invoked = false;
            // Only NoSuchMethodException is swallowed. If the method exists but throws, the error
            // reaches the outer catch and no other signatures are tried.
            try {
                Method m = store.getClass().getMethod("saveFromBox",
                        String.class,
                        Class.forName("net.minecraft.world.level.Level"),
                        BlockPos.class, BlockPos.class);
                m.invoke(store, name, player.m_9236_(), minPos, maxPos);
                invoked = true;
            } catch (NoSuchMethodException ignored) {}
            if (!invoked) {
                try {
                    Method m = store.getClass().getMethod("saveFromBox",
                            String.class,
                            Class.forName("net.minecraft.server.level.ServerLevel"),
                            BlockPos.class, BlockPos.class);
                    m.invoke(store, name, player.m_9236_(), minPos, maxPos);
                    invoked = true;
                } catch (NoSuchMethodException ignored) {}
            }
            // This is the fallback scan. It takes any public four-parameter method, whatever its
            // name, with a String first and BlockPos as the last two parameters.
            if (!invoked) {
                // fallback to any (String, world-like, BlockPos, BlockPos) method
                for (Method m : store.getClass().getMethods()) {
                    Class<?>[] p = m.getParameterTypes();
                    if (p.length == 4 && p[0].equals(String.class) && BlockPos.class.equals(p[2]) && BlockPos.class.equals(p[3])) {
                        Object worldArg = null;
                        try {
                            // The world argument can be the level itself, its ResourceLocation, or
                            // a ResourceKey instance that fits the parameter. These are checked in
                            // that order.
                            if (p[1].isInstance(player.m_9236_())) worldArg = player.m_9236_();
                            else if (p[1].getName().equals("net.minecraft.resources.ResourceLocation")) {
                                worldArg = player.m_9236_().m_46472_().m_135782_();
                            }
                            else if (p[1].getName().startsWith("net.minecraft.resources.ResourceKey")) {
                                Object rk = player.m_9236_().m_46472_();
                                if (p[1].isInstance(rk)) worldArg = rk;
                            }
                        } catch (Throwable ignored) {}
                        // Candidates whose second parameter fits none of the three forms are
                        // skipped.
                        if (worldArg != null) {
                            // A failed invoke is swallowed and the scan moves to the next
                            // candidate. The first success stops the loop.
                            try { m.invoke(store, name, worldArg, minPos, maxPos); invoked = true; break; } catch (Throwable ignored) {}
                        }
                    }
                }
            }

            if (!invoked) {
                src.m_81352_(Component.m_237113_("Couldn't find a compatible RubbleZones save method."));
                return 0;
            }
            src.m_288197_(() -> Component.m_237113_("Saved zone '" + name + "' from WE selection."), true);
            return 1;

        } catch (ClassNotFoundException notInstalled) {
            src.m_81352_(Component.m_237113_("WorldEdit not found."));
            return 0;
        } catch (Throwable t) {
            src.m_81352_(Component.m_237113_("Failed to read WorldEdit selection."));
            return 0;
        }
    }
}
