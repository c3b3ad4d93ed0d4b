/*
 * At the end of each server level tick, finds Create contraption entities around each entry of the
 * level's m_6907_ list and, for every Vibration Motor carried inside one, re-signals up to 12
 * random Rubble positions near the motor's current world position. Create is reached only through
 * reflection. The entity class and its getContraption and toGlobalVector methods are looked up on
 * every tick, and the tick is skipped if that lookup fails. Each contraption's getBlocks map is
 * scanned for motor states. Each motor's local block centre is mapped to world coordinates, and a
 * cube of radius 4 around the result is sampled.
 */
package com.galreno;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * If a Vibration Motor is part of a moving Create contraption, poke rubble around the motor's
 * world position, mapping its local position via AbstractContraptionEntity#toGlobalVector.
 */
@Mod.EventBusSubscriber(modid = "galreno")
public final class ContraptionMotorTicker {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Half-width of the sampled cube: positions run from motor-4 to motor+4 on each axis, so each
     * axis spans 9 values.
     */
    private static final int RADIUS = 4;
    /**
     * Random draws per motor per tick; draws can repeat or land on non-Rubble blocks, so fewer
     * than 12 positions may be touched.
     */
    private static final int POKES_PER_MOTOR = 12;
    private static final String CE_CLASS = "com.simibubi.create.content.contraptions.AbstractContraptionEntity";

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Level level = e.level;
        if (!(level instanceof ServerLevel)) return;

        Class<?> ceClz;
        Method mGetContraption;
        Method mToGlobalVector;
        // This lookup runs on every tick; any failure, such as a missing class or a different
        // method signature, ends the tick before any entity is searched.
        try {
            ceClz = Class.forName(CE_CLASS);
            mGetContraption  = ceClz.getMethod("getContraption");
            mToGlobalVector  = ceClz.getMethod("toGlobalVector", Vec3.class, float.class);
        } catch (Throwable t) {
            return; // Create not present
        }

        Block rubble = ModRegistries.RUBBLE.get();
        Block motor  = ModRegistries.VIBRATION_MOTOR.get();

        level.m_6907_().forEach(p -> {
            // The search box is p's m_20191_ box grown by 48 on each side, and only entities that
            // are instances of the Create class are kept.
            AABB box = p.m_20191_().m_82400_(48.0);
            var ents = level.m_6249_(p, box, ent -> ceClz.isInstance(ent));
            if (ents.isEmpty()) return;

            for (Object ce : ents) {
                Object contraption;
                // A failed invocation skips only this entity; the rest of the list is still
                // handled.
                try { contraption = mGetContraption.invoke(ce); } catch (Throwable t) { continue; }
                if (contraption == null) continue;

                Map<?, ?> blocksMap;
                try {
                    var mGetBlocks = contraption.getClass().getMethod("getBlocks");
                    blocksMap = (Map<?, ?>) mGetBlocks.invoke(contraption);
                } catch (Throwable t) { continue; }
                if (blocksMap == null || blocksMap.isEmpty()) continue;

                // Only the map values are used; each value carries its own local position and
                // state.
                for (var entry : blocksMap.entrySet()) {
                    Object blockInfo = entry.getValue();
                    BlockState bs = null;
                    BlockPos localPos = null;
                    try {
                        // Block info is read first as public fields named state and pos; if that
                        // throws, getState and getPos methods are tried, and the entry is skipped
                        // if both fail.
                        bs = (BlockState) blockInfo.getClass().getField("state").get(blockInfo);
                        localPos = (BlockPos) blockInfo.getClass().getField("pos").get(blockInfo);
                    } catch (Throwable ignore) {
                        try {
                            var mState = blockInfo.getClass().getMethod("getState");
                            var mPos   = blockInfo.getClass().getMethod("getPos");
                            bs = (BlockState) mState.invoke(blockInfo);
                            localPos = (BlockPos) mPos.invoke(blockInfo);
                        } catch (Throwable t) { continue; }
                    }
                    if (bs == null || localPos == null) continue;
                    // Only entries whose block is the registered Vibration Motor go on to be
                    // mapped and sampled.
                    if (bs.m_60734_() != motor) continue;

                    // Local center -> world center via entity
                    Vec3 localCenter = new Vec3(localPos.m_123341_() + 0.5, localPos.m_123342_() + 0.5, localPos.m_123343_() + 0.5);
                    Vec3 worldVec;
                    try {
                        // The local centre is the block position plus 0.5 on each axis (local
                        // (2,0,1) becomes (2.5,0.5,1.5)), and 1.0f is passed as the float argument
                        // of toGlobalVector.
                        worldVec = (Vec3) mToGlobalVector.invoke(ce, localCenter, 1.0f);
                    } catch (Throwable t) { continue; }

                    // Flooring the world vector gives the block cell that the motor's centre
                    // currently occupies.
                    BlockPos motorWorld = BlockPos.m_274446_(worldVec);
                    if (!level.m_46805_(motorWorld)) continue;

                    BlockPos min = motorWorld.m_7918_(-RADIUS, -RADIUS, -RADIUS);
                    BlockPos max = motorWorld.m_7918_(RADIUS, RADIUS, RADIUS);

                    // Each coordinate is min plus a random int below the span 2*RADIUS+1 = 9,
                    // giving an offset of -4..4; with a motor at x 100, x falls in 96..104.
                    for (int i = 0; i < POKES_PER_MOTOR; i++) {
                        BlockPos rp = new BlockPos(
                                level.f_46441_.m_188503_(max.m_123341_() - min.m_123341_() + 1) + min.m_123341_(),
                                level.f_46441_.m_188503_(max.m_123342_() - min.m_123342_() + 1) + min.m_123342_(),
                                level.f_46441_.m_188503_(max.m_123343_() - min.m_123343_() + 1) + min.m_123343_()
                        );
                        BlockState st = level.m_8055_(rp);
                        if (st.m_60713_(rubble)) {
                            // The same Rubble state is passed as both old and new, so the block is
                            // not replaced; these calls re-signal the existing state, and the last
                            // one names the motor block and motorWorld as its source.
                            level.m_6550_(rp, st, st);
                            level.m_7260_(rp, st, st, 3);
                            level.m_46672_(rp, st.m_60734_());
                            level.m_46586_(rp, motor, motorWorld);
                        }
                    }
                }
            }
        });
    }
}
