/*
 * Checks who gets loose rubble when it is broken, and when dropped loose rubble is allowed to stay
 * in the world.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LooseRubbleTest {
    @Test
    void breakingLooseRubbleHandsOneToThePlayerButNotToAMachine(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            assertEquals("minecraft:air\n1 galreno:loose_rubble\n",
                    console.run("set 40 64 0 galreno:loose_rubble", "break 40 64 0", "block 40 64 0", "inv"));
            // The inventory count carries over between runs on the same console, so a second break
            // raises it from 1 to 2.
            assertEquals("2 galreno:loose_rubble\n", console.run("set 40 64 0 galreno:loose_rubble", "break 40 64 0", "inv"));
            // A fakebreak removes the block but adds nothing to the inventory, so the count stays
            // at 2.
            assertEquals("minecraft:air\n2 galreno:loose_rubble\n",
                    console.run("set 41 64 0 galreno:loose_rubble", "fakebreak 41 64 0", "block 41 64 0", "inv"));
        }
    }

    @Test
    void looseRubbleDroppedOutsideUnlockedZonesVanishes(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5");
            // Loose rubble is cancelled outside the zone (x 20) and inside it while the zone is
            // locked. Plain rubble joins even at the outside spot.
            assertEquals("cancelled\ncancelled\njoined\n", console.run("drop galreno:loose_rubble 20 64 0",
                    "drop galreno:loose_rubble 1 64 1", "drop galreno:rubble 20 64 0"));
            assertEquals("Unlocked mine.\njoined\n", console.run("/rubble zone unlock mine", "drop galreno:loose_rubble 1 64 1"));
        }
    }
}
