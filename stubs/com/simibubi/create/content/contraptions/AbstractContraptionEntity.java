// Stand-in for Create: a moving contraption, an entity that carries blocks (here without rotation).
package com.simibubi.create.content.contraptions;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AbstractContraptionEntity extends Entity {
    private final Contraption contraption;

    public AbstractContraptionEntity(Level level, Contraption contraption) {
        super(level, UUID.randomUUID());
        this.contraption = contraption;
    }

    public Contraption getContraption() {
        return contraption;
    }

    /**
     * partialTicks is ignored here; Create's version interpolates between ticks.
     */
    public Vec3 toGlobalVector(Vec3 local, float partialTicks) {
        Vec3 at = position();
        return new Vec3(at.f_82479_ + local.f_82479_, at.f_82480_ + local.f_82480_, at.f_82481_ + local.f_82481_);
    }
}
