/*
 * Checks when breaking rubble is refused. A survival player in a locked zone or outside every zone
 * gets an actionbar message and the block stays. A creative player breaks it even in a locked
 * zone. A fakebreak is refused without a message. Rubble removed by a set line in a locked zone is
 * put back.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RubbleGuardTest {
    /**
     * The message is asserted word for word, spelling included, so any change to the mod's text
     * breaks these asserts.
     */
    private static final String HELD = "[actionbar] The rubble is to hard to mine.\n";
    private static final String RUBBLE = "galreno:rubble[stage=0]\n";

    @Test
    void survivalPlayerBreaksRubbleOnlyInUnlockedZones(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            // The set line prints nothing and place answers SUCCESS, so three commands give only
            // two lines.
            assertEquals("Saved zone 'mine'.\nSUCCESS\n", console.run("/rubble zone add_box mine 5 3 5",
                    "set 20 64 0 galreno:rubble", "place galreno:rubble 2 64 0"));
            // Outside the zone, both the click and the break are refused, and each prints its own
            // message.
            assertEquals(HELD + HELD + RUBBLE, console.run("click 20 64 0", "break 20 64 0", "block 20 64 0"));
            assertEquals(HELD + RUBBLE, console.run("break 2 64 0", "block 2 64 0"));
            assertEquals("OK\n[actionbar] Dig elsewhere\n",
                    console.run("/rubble zone preset mine set message Dig elsewhere", "break 2 64 0"));
            assertEquals("Unlocked mine.\nminecraft:air\n", console.run("/rubble zone unlock mine", "break 2 64 0", "block 2 64 0"));
        }
    }

    @Test
    void creativePlayerBreaksRubbleInALockedZoneAndItStaysBroken(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5", "mode creative", "set 3 64 3 galreno:rubble");
            assertEquals("minecraft:air\n", console.run("break 3 64 3", "block 3 64 3"));
        }
    }

    @Test
    void machineIsHeldToUnlockedZonesSilently(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5", "set 4 64 0 galreno:rubble");
            assertEquals(RUBBLE, console.run("fakebreak 4 64 0", "block 4 64 0"));
            assertEquals("Unlocked mine.\nminecraft:air\n", console.run("/rubble zone unlock mine", "fakebreak 4 64 0", "block 4 64 0"));
        }
    }

    @Test
    void rubbleRemovedOtherwiseInALockedZoneIsPutBack(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5", "set 2 64 2 galreno:rubble");
            assertEquals(RUBBLE, console.run("set 2 64 2 minecraft:air", "block 2 64 2"));
        }
    }
}
