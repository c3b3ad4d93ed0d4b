// Stand-in for WorldEdit: a player's session and its cuboid selection.
package com.sk89q.worldedit;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;

public class LocalSession {
    private final BlockVector3[] corners = new BlockVector3[2];
    private World world;

    public void setCorner(int index, BlockVector3 at, World world) {
        corners[index] = at;
        this.world = world;
    }

    /** Null until both corners are set. */
    public World getSelectionWorld() {
        return corners[0] != null && corners[1] != null ? world : null;
    }

    public Region getSelection(World world) {
        // The world argument is ignored, and an incomplete selection fails with
        // NullPointerException, where WorldEdit throws IncompleteRegionException.
        BlockVector3 a = corners[0], b = corners[1];
        BlockVector3 min = BlockVector3.at(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        BlockVector3 max = BlockVector3.at(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
        return new Region() {
            @Override
            public BlockVector3 getMinimumPoint() {
                return min;
            }

            @Override
            public BlockVector3 getMaximumPoint() {
                return max;
            }
        };
    }
}
