/*
 * Checks that a galreno-server.toml in the world's serverconfig folder sends the locked message to
 * chat and replaces its text.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerConfigTest {
    @Test
    void worldServerConfigSendsItsLockedMessageToChat(@TempDir Path world) throws Exception {
        Files.createDirectories(world.resolve("serverconfig"));
        Files.writeString(world.resolve("serverconfig/galreno-server.toml"),
                "[messages]\nmessageAsActionbar = false\nlockedMessage = \"Not yet, miner.\"\n");
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5", "set 1 64 1 galreno:rubble");
            // The zone's preset message still wins over the config text, and a click is refused
            // just as a break is.
            assertEquals("[chat] Not yet, miner.\nOK\n[chat] Dig elsewhere\n", console.run("break 1 64 1",
                    "/rubble zone preset mine set message Dig elsewhere", "click 1 64 1"));
        }
    }
}
