// Stand-in for Minecraft 1.20.1: an explosion that removes what is left in its list after Forge's Detonate event.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public class Explosion {
    private final Level level;
    private final Vec3 center;
    private final float radius;

    public Explosion(Level level, Vec3 center, float radius) {
        this.level = level;
        this.center = center;
        this.radius = radius;
    }

    public Vec3 getPosition() {
        return center;
    }

    public void explode() {
        BlockPos c = BlockPos.m_274446_(center);
        int r = (int) Math.ceil(radius);
        List<BlockPos> affected = new ArrayList<>();
        // Takes every non-air block whose distance from the centre is within the radius, with no
        // rays and no blast resistance as in the game.
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-r, -r, -r), c.m_7918_(r, r, r)))
            if (!level.m_8055_(p).isAir() && p.m_203198_(center.f_82479_, center.f_82480_, center.f_82481_) <= radius * radius)
                affected.add(p);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, affected));
        for (BlockPos p : affected) level.m_7731_(p, Blocks.AIR.defaultBlockState(), 3);
    }
}
