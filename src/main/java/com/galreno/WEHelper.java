/*
 * Reads a player's current WorldEdit selection as a dimension id plus two corner positions,
 * looking up every WorldEdit class by name so nothing is linked at compile time. The lookup only
 * starts when the "worldedit" mod is loaded. It then adapts the player, finds a session getter on
 * the session manager, reads the selection world and its region, and converts the region's minimum
 * and maximum points into a Box. Every failure ends in an empty Optional, and thrown errors, a
 * missing getter or a null session also log a warning.
 */
package com.galreno;

import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

public final class WEHelper {
    /**
     * Holds the dimension id of the selection world and the region's minimum and maximum points,
     * in that order.
     */
    public record Box(ResourceLocation dim, BlockPos min, BlockPos max) {}

    public static Optional<Box> getSelection(ServerPlayer player) {
        // This is checked before any Class.forName call, so an absent mod gives an empty result
        // without reflection errors.
        if (!ModList.get().isLoaded("worldedit")) return Optional.empty();
        try {
            Class<?> ForgeAdapter = Class.forName("com.sk89q.worldedit.forge.ForgeAdapter");
            Class<?> WorldEdit = Class.forName("com.sk89q.worldedit.WorldEdit");
            Class<?> LocalSession = Class.forName("com.sk89q.worldedit.LocalSession");
            Class<?> Actor = Class.forName("com.sk89q.worldedit.extension.platform.Actor");
            Class<?> WEWorld = Class.forName("com.sk89q.worldedit.world.World");
            Class<?> Region = Class.forName("com.sk89q.worldedit.regions.Region");
            Class<?> BV3 = Class.forName("com.sk89q.worldedit.math.BlockVector3");

            // Adapt player (support old/new signatures)
            Object wePlayer;
            // The lookup uses the player's exact runtime class. If there is no adaptPlayer for it,
            // adapt is tried with the same parameter type, and any other failure goes to the outer
            // catch.
            try {
                Method adaptPlayer = ForgeAdapter.getMethod("adaptPlayer", player.getClass());
                wePlayer = adaptPlayer.invoke(null, player);
            } catch (NoSuchMethodException nf) {
                Method adapt = ForgeAdapter.getMethod("adapt", player.getClass());
                wePlayer = adapt.invoke(null, player);
            }

            Object we = WorldEdit.getMethod("getInstance").invoke(null);
            Object sm = WorldEdit.getMethod("getSessionManager").invoke(we);

            // Try to find any 1-arg session getter that accepts this player instance
            Object session = null;
            Method chosen = null;
            // getMethods returns methods in no fixed order, so the first candidate that matches is
            // taken.
            for (Method m : sm.getClass().getMethods()) {
                String n = m.getName();
                Class<?>[] p = m.getParameterTypes();
                boolean nameOk = n.equals("get") || n.equals("getIfPresent") || n.equals("createSession");
                if (nameOk && p.length == 1) {
                    // accept a parameter type the player fits, or Actor itself
                    if (p[0].isInstance(wePlayer) || p[0].isAssignableFrom(wePlayer.getClass()) || p[0].getName().equals(Actor.getName())) {
                        chosen = m;
                        break;
                    }
                }
            }
            if (chosen == null) {
                GalreNo.LOGGER.warn("WE selection failed: no compatible SessionManager#get-like method on {}", sm.getClass().getName());
                return Optional.empty();
            }
            session = chosen.invoke(sm, wePlayer);
            if (session == null) {
                GalreNo.LOGGER.warn("WE selection failed: LocalSession is null");
                return Optional.empty();
            }

            // selection world
            Object weWorld = LocalSession.getMethod("getSelectionWorld").invoke(session);
            // A null selection world returns empty without logging.
            if (weWorld == null) return Optional.empty();

            // get Region, falling back to the region selector
            Object region = null;
            // Everything thrown here is swallowed, so a missing or failing getSelection falls
            // through to the region selector path.
            try {
                region = LocalSession.getMethod("getSelection", WEWorld).invoke(session, weWorld);
            } catch (Throwable ignored) {}
            if (region == null) {
                try {
                    // A null selector throws on the next call, and that error is swallowed too,
                    // leaving region null.
                    Object selector = LocalSession.getMethod("getRegionSelector", WEWorld).invoke(session, weWorld);
                    region = selector.getClass().getMethod("getRegion").invoke(selector);
                } catch (Throwable ignored) {}
            }
            if (region == null) return Optional.empty();

            Object min = Region.getMethod("getMinimumPoint").invoke(region);
            Object max = Region.getMethod("getMaximumPoint").invoke(region);
            // Method.invoke boxes an int return as Integer. Any other return type throws
            // ClassCastException, which the outer catch handles.
            int minX = (Integer) BV3.getMethod("getX").invoke(min);
            int minY = (Integer) BV3.getMethod("getY").invoke(min);
            int minZ = (Integer) BV3.getMethod("getZ").invoke(min);
            int maxX = (Integer) BV3.getMethod("getX").invoke(max);
            int maxY = (Integer) BV3.getMethod("getY").invoke(max);
            int maxZ = (Integer) BV3.getMethod("getZ").invoke(max);

            // The selection world is converted back to a Level through adapt(World), and the two
            // chained calls yield the ResourceLocation stored in Box.dim.
            ResourceLocation dim = ((Level) ForgeAdapter.getMethod("adapt", WEWorld).invoke(null, weWorld)).m_46472_().m_135782_();
            return Optional.of(new Box(dim, new BlockPos(minX, minY, minZ), new BlockPos(maxX, maxY, maxZ)));
        } catch (Throwable t) {
            GalreNo.LOGGER.warn("WE selection failed: {}", t.toString());
            return Optional.empty();
        }
    }
}
