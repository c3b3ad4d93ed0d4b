// Stand-in for WorldEdit's Forge platform: a game player as WorldEdit's actor, a WorldEdit world as the game's level.
package com.sk89q.worldedit.forge;

import com.sk89q.worldedit.extension.platform.Actor;
import com.sk89q.worldedit.world.World;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class ForgeAdapter {
    public static Actor adaptPlayer(ServerPlayer player) {
        return player::m_20148_;
    }

    /** The server's level whose dimension the world is named by; null if none. */
    public static ServerLevel adapt(World world) {
        for (ServerLevel level : ServerLifecycleHooks.getCurrentServer().m_129785_()) {
            if (level.m_46472_().m_135782_().toString().equals(world.getName())) return level;
        }
        return null;
    }
}
