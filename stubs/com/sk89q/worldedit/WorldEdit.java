// Stand-in for WorldEdit: its sessions, and its //pos1 and //pos2 (corners at the player's block position).
package com.sk89q.worldedit;

import com.mojang.brigadier.CommandDispatcher;
import com.sk89q.worldedit.forge.ForgeAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.session.SessionManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class WorldEdit {
    private static WorldEdit instance = new WorldEdit();
    private final SessionManager sessionManager = new SessionManager();

    public static WorldEdit getInstance() {
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** Starts with the server: no sessions yet, and the two selection commands. */
    public static void start(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Replaces the instance, and with it every session, at each start, unlike WorldEdit's
        // single instance.
        instance = new WorldEdit();
        for (int corner = 0; corner < 2; corner++) {
            int index = corner;
            // No permission check is made, unlike WorldEdit's own //pos1 and //pos2.
            dispatcher.register(Commands.m_82127_("/pos" + (index + 1)).executes(ctx -> {
                ServerPlayer player = ctx.getSource().m_81375_();
                BlockPos at = player.m_20183_();
                String world = player.m_9236_().m_46472_().m_135782_().toString();
                instance.sessionManager.get(ForgeAdapter.adaptPlayer(player))
                        .setCorner(index, BlockVector3.at(at.m_123341_(), at.m_123342_(), at.m_123343_()), () -> world);
                ctx.getSource().m_288197_(() -> Component.m_237113_((index == 0 ? "First" : "Second")
                        + " position set to (" + at.m_123344_() + ")."), false);
                return 1;
            }));
        }
    }
}
