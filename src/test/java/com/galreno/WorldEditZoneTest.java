/*
 * Checks that saving a zone from the WorldEdit selection stores it locked with the selection's
 * corners. Without a selection, no zone is saved.
 */
package com.galreno;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldEditZoneTest {
    @Test
    void zoneIsSavedLockedFromTheWorldEditSelection(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            console.run("tp 0 64 0", "//pos1", "tp 10 70 -5", "//pos2");
            // pos2 at (10,70,-5) is lower than pos1 in z, yet the list shows the ordered corners
            // (0,64,-5)→(10,70,0).
            assertEquals("Saved zone 'pit'.\n- pit [locked] minecraft:overworld  (0,64,-5)→(10,70,0)\n",
                    console.run("/rubble zone save_from_we pit", "/rubble zone list"));
        }
    }

    @Test
    void withoutASelectionNothingIsSaved(@TempDir Path world) throws Exception {
        try (Console console = new Console(world)) {
            assertEquals("error: No WorldEdit selection (or WE not present).\nNo zones saved.\n",
                    console.run("/rubble zone save_from_we pit", "/rubble zone list"));
        }
    }
}
