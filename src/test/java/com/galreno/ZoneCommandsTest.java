/*
 * Checks the rubble zone commands through the console: add, list, lock, unlock with and without a
 * time limit, presets, delete, argument bounds, unknown zones and a caller without rights. The
 * first test opens the world a second time to show that zones and their presets are saved with it.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZoneCommandsTest {
    /**
     * Builds the list line for zone 'mine'. The caller passes the state with its closing bracket
     * plus any suffix, because the expiry note comes after the bracket.
     */
    private static String mine(String state) {
        return "- mine [" + state + " minecraft:overworld  (-5,61,-5)→(5,67,5)\n";
    }

    @Test
    void opManagesZonesAndTheyAreKeptWithTheWorld(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            // add_box 5 3 5 spans 5, 3 and 5 blocks each way from (0,64,0), so x and z run from -5
            // to 5 and y from 61 to 67.
            assertEquals("Saved zone 'mine'.\n", console.run("/rubble zone add_box mine 5 3 5"));
            assertEquals(mine("locked]"), console.run("/rubble zone list"));
            assertEquals("Unlocked mine.\n" + mine("UNLOCKED]"), console.run("/rubble zone unlock mine", "/rubble zone list"));
            assertEquals("Locked mine.\nUnlocked mine.\n", console.run("/rubble zone lock mine", "/rubble zone unlock mine"));
            // Seven presets each print OK. clear runs before the message is set, and the later
            // checks show that clear removed tnt_cap while the message set afterwards remains.
            assertEquals("OK\n".repeat(7), console.run("/rubble zone preset mine set tnt_cap 2",
                    "/rubble zone preset mine set speed_mult 0.5", "/rubble zone preset mine set drill_mult 3",
                    "/rubble zone preset mine set motor_speed_mult 2", "/rubble zone preset mine set motor_radius 8",
                    "/rubble zone preset mine clear", "/rubble zone preset mine set message Dig elsewhere"));
        }
        try (Console console = new Console(world)) {
            assertEquals(mine("UNLOCKED]"), console.run("/rubble zone list"));
            // Reads the saved zone data directly to check the preset fields after the reload.
            RubbleZones.ZoneData mine = RubbleZones.get(console.server()).get("mine");
            assertEquals("Dig elsewhere", mine.messageOverride);
            assertEquals(null, mine.tntCap);
            assertEquals("Zone deleted.\nNo zones saved.\n", console.run("/rubble zone delete mine", "/rubble zone list"));
        }
    }

    @Test
    void timedUnlockLocksAgainWhenItsSecondsRunOut(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5");
            assertEquals("Unlocked mine for 2s.\n" + mine("UNLOCKED] (expires soon)"),
                    console.run("/rubble zone unlock mine 2", "/rubble zone list"));
            // 2 seconds are 40 ticks: after 39 ticks the zone is still unlocked, and one more tick
            // locks it.
            assertEquals(mine("UNLOCKED] (expires soon)"), console.run("tick 39", "/rubble zone list"));
            assertEquals(mine("locked]"), console.run("tick", "/rubble zone list"));
        }
    }

    @Test
    void boundsMissingZonesAndNonOpsAreRefused(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("/rubble zone add_box mine 5 3 5");
            assertEquals("error: Integer must not be more than 64, found 99\n",
                    console.run("/rubble zone preset mine set motor_radius 99"));
            assertEquals("error: Integer must not be less than 1, found 0\n", console.run("/rubble zone add_box x 0 1 1"));
            assertEquals("error: No such zone.\n".repeat(5), console.run("/rubble zone unlock nope 5",
                    "/rubble zone lock nope", "/rubble zone preset nope set message hi", "/rubble zone preset nope clear",
                    "/rubble zone delete nope"));
            // A source built with permission level 0 is refused, so dispatch returns 0 and the
            // zone is still listed.
            CommandSourceStack guest = new CommandSourceStack(console.server(), null, 0, false);
            assertEquals(0, console.server().m_129892_().m_230957_(guest, "rubble zone delete mine"));
            assertEquals(mine("locked]"), console.run("/rubble zone list"));
        }
    }
}
