/*
 * Checks that a vibration motor crumbles nearby rubble over ticks and stops once it is removed.
 * The motor works whether it is placed, loaded again from the saved world, or carried by a
 * contraption.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VibrationMotorTest {
    private static final String CRUMBLED = "galreno:rubble[stage=3]\n", FRESH = "galreno:rubble[stage=0]\n";

    @Test
    void placedMotorCrumblesRubbleWithinItsReachUntilRemoved(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            // After 1200 ticks, rubble two blocks away reaches stage 3, while rubble six blocks
            // away stays at 0.
            console.run("place galreno:vibration_motor 0 64 0", "set 2 64 0 galreno:rubble", "set 6 64 0 galreno:rubble", "tick 1200");
            assertEquals(CRUMBLED + FRESH, console.run("block 2 64 0", "block 6 64 0"));
            // Setting the motor's block to air removes the motor, so new rubble two blocks away
            // stays fresh.
            console.run("set 0 64 0 minecraft:air", "set 0 64 2 galreno:rubble", "tick 1200");
            assertEquals(FRESH, console.run("block 0 64 2"));
        }
    }

    @Test
    void motorIsFoundAgainAfterARestart(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("place galreno:vibration_motor 0 64 0");
        }
        // A second console opens the same folder, so the motor must come back from the saved
        // world.
        try (Console console = new Console(world)) {
            assertEquals(CRUMBLED, console.run("set 2 64 0 galreno:rubble", "tick 1200", "block 2 64 0"));
        }
    }

    @Test
    void contraptionCarryingAMotorCrumblesRubbleNearIt(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            assertEquals(CRUMBLED, console.run("set 22 64 20 galreno:rubble", "contraption 20 64 20", "tick 1200", "block 22 64 20"));
        }
    }
}
