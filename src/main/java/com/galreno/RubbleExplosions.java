package com.galreno;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The class has no EventBusSubscriber annotation, so onDetonate must be registered explicitly to
 * receive events.
 */
public final class RubbleExplosions {
    private RubbleExplosions() {}

    /** Strips all rubble from the explosion's affected list and adds back exactly one
     *  nearest rubble block if the center is inside an unlocked zone. */
    @SubscribeEvent
    public static void onDetonate(ExplosionEvent.Detonate e) {
        Level level = e.getLevel();
        if (level == null) return;

        // Use explosion center to decide if the BLAST is happening inside an unlocked zone
        Vec3 c = e.getExplosion().getPosition();
        BlockPos center = BlockPos.m_274446_(c);
        // Only the blast centre is tested. The rubble picked below may lie outside that zone, and
        // rubble inside an unlocked zone is skipped when the centre is locked.
        boolean insideUnlocked = RubbleZones.get(level.m_7654_()).isInsideUnlocked(level, center);

        // 1) Remove any rubble from the vanilla affected list; we will add exactly one back if allowed.
        List<BlockPos> affected = e.getAffectedBlocks();
        affected.removeIf(pos -> level.m_8055_(pos).m_60713_(ModRegistries.RUBBLE.get()));

        // 2) If not inside an unlocked zone, stop here.
        if (!insideUnlocked) {
            return;
        }

        // 3) Find the nearest rubble block within ~3x3x3 around the center (cheap local search).
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        BlockPos min = center.m_7918_(-1, -1, -1);
        BlockPos max = center.m_7918_(1, 1, 1);

        for (BlockPos p : BlockPos.m_121940_(min, max)) {
            if (level.m_8055_(p).m_60713_(ModRegistries.RUBBLE.get())) {
                // Distance is taken to the centre block, so the centre scores 0 and a face
                // neighbour beats an edge or corner one.
                double d = p.m_123331_(center);
                if (d < bestDist) {
                    bestDist = d; best = p.m_7949_();
                }
            }
        }

        if (best != null) {
            affected.add(best);
        }
    }
}
