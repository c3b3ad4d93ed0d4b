// Stand-in for WorldEdit's Forge platform: a game player as WorldEdit's actor.
package com.sk89q.worldedit.forge;

import com.sk89q.worldedit.extension.platform.Actor;
import net.minecraft.server.level.ServerPlayer;

public final class ForgeAdapter {
    public static Actor adaptPlayer(ServerPlayer player) {
        return player::m_20148_;
    }
}
