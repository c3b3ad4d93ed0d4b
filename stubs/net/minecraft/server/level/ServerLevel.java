// Stand-in for Minecraft 1.20.1: the server's level, its saved data and its blocks on disk.
package net.minecraft.server.level;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final DimensionDataStorage storage;
    private final Path blocksFile;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path worldDir) {
        super(server, dimension);
        storage = new DimensionDataStorage(worldDir.resolve("data"));
        blocksFile = worldDir.resolve("blocks.dat");
    }

    public DimensionDataStorage m_8895_() {
        return storage;
    }

    /** The saved blocks go straight into the map, without onPlace, as the game loads a chunk; then a ChunkEvent.Load a column. */
    public void load() throws IOException {
        if (!Files.exists(blocksFile)) return;
        for (String line : Files.readAllLines(blocksFile)) {
            String[] f = line.split(" ");
            blocks.put(new BlockPos(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])), Blocks.parse(f[3]));
        }
        // Only columns that hold a saved block get a load event; the game loads and announces
        // chunks around spawn and players whether they hold blocks or not.
        blocks.keySet().stream().map(p -> new ChunkPos(p.m_123341_() >> 4, p.m_123343_() >> 4)).distinct().toList()
                .forEach(c -> MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new LevelChunk(this, c))));
    }

    public void save() throws IOException {
        storage.save();
        List<String> lines = blocks.entrySet().stream().map(e -> e.getKey().m_123341_() + " " + e.getKey().m_123342_() + " "
                + e.getKey().m_123343_() + " " + e.getValue()).toList();
        Files.createDirectories(blocksFile.getParent());
        Files.write(blocksFile, lines);
    }
}
