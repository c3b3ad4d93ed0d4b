package com.galreno;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** The README's start, as the tests drive it: a server on a world folder, fed console lines. */
final class Console implements AutoCloseable {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Main main;

    Console(Path world) throws Exception {
        main = new Main(world, new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    MinecraftServer server() {
        return main.server;
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        // Cleared first so the result holds only what these lines printed, not output from server
        // start or earlier runs.
        printed.reset();
        for (String line : lines) main.run(line);
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws Exception {
        // A second Console opened on the same folder, as in the restart checks, relies on this
        // stop coming first.
        main.server.stop();
    }
}
