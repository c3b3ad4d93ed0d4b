/*
 * Checks how an explosion set off by a console line treats rubble inside and outside a zone made
 * by the zone command. Each test builds blocks, sets off the blast, then reads each block back,
 * one printed state per line.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExplosionTest {
    private static final String RUBBLE = "galreno:rubble[stage=0]\n", AIR = "minecraft:air\n";

    @Test
    void blastInAnUnlockedZoneBreaksOnlyTheNearestRubble(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5", "/rubble zone unlock mine", "set 0 64 0 galreno:rubble",
                    "set 1 64 0 galreno:rubble", "set 0 65 0 galreno:rubble", "set 2 64 0 minecraft:stone", "explode 0 64 0 3");
            // Only the rubble at the blast centre is broken. Its neighbours one block away stay at
            // stage 0, while the stone two blocks off is destroyed.
            assertEquals(AIR + RUBBLE + RUBBLE + AIR, console.run("block 0 64 0", "block 1 64 0", "block 0 65 0", "block 2 64 0"));
        }
    }

    @Test
    void blastInALockedZoneOrOutsideBreaksNoRubble(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5", "set 0 64 0 galreno:rubble", "set 2 64 0 minecraft:stone",
                    "explode 0 64 0 3", "set 30 64 0 galreno:rubble", "set 31 64 0 minecraft:stone", "explode 30 64 0 3");
            assertEquals(RUBBLE + AIR + RUBBLE + AIR, console.run("block 0 64 0", "block 2 64 0", "block 30 64 0", "block 31 64 0"));
        }
    }
}
