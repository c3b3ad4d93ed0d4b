// Stand-in for WorldEdit: a world, by name.
package com.sk89q.worldedit.world;

public interface World {
    String getName();
}
