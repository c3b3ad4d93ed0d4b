// Stand-in for Minecraft 1.20.1: the server, its overworld, commands and tick loop.
package net.minecraft.server;

import com.sk89q.worldedit.WorldEdit;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final PrintStream out;
    private final ServerLevel overworld;
    private final Commands commands = new Commands();
    private int tickCount;

    /** Loads the mod (once a JVM, as the game does), then its SERVER configs and the world in worldDir, and registers the commands. */
    public MinecraftServer(Path worldDir, PrintStream out) throws Exception {
        this.out = out;
        ModLoader.load();
        ModLoadingContext.get().loadServerConfigs(worldDir);
        overworld = new ServerLevel(this, Level.OVERWORLD, worldDir);
        ServerLifecycleHooks.setCurrentServer(this);
        WorldEdit.start(commands.getDispatcher());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        overworld.load();
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public Iterable<ServerLevel> m_129785_() {
        // Only the overworld; the game also has the Nether and the End.
        return List.of(overworld);
    }

    public Commands m_129892_() {
        return commands;
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, null, 4, false);
    }

    public int m_129921_() {
        return tickCount;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.START));
            level.advanceTime();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.END));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        // Counted after the END events, so listeners see one less than in the game, which counts
        // before the levels tick.
        tickCount++;
    }

    public void stop() throws IOException {
        overworld.save();
        ServerLifecycleHooks.setCurrentServer(null);
    }
}
