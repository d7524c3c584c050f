package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * One pulse of an eye or hand beam. Abilities fire one a tick, so each pulse carries the per-tick
 * damage. Unless the caller aims it, it leaves from the owner's eyes along their look.
 * Reflecting abilities never turn beams back.
 */
public class BeamEntity extends EffectProjectileEntity {
    /**
     * At 5 blocks a tick for at most 20 ticks, a pulse reaches about 100 blocks.
     */
    private static final float DEFAULT_SPEED = 5.0f;
    private static final int MAX_AGE = 20;

    public BeamEntity(class_1299<? extends BeamEntity> type, class_1937 world) {
        super(type, world);
    }

    public BeamEntity(class_1937 world, class_1657 owner, float damage, List<AbilityEffect> effects) {
        super(ThematicEntities.BEAM_ENTITY_TYPE, world, owner, damage, effects);
        // The pulse starts at eye height so it leaves from the eyes.
        this.method_33574(owner.method_33571());
        // Divergence is zero, so every pulse follows the owner's look exactly.
        this.method_24919(owner, owner.method_36455(), owner.method_36454(), 0.0f, DEFAULT_SPEED, 0.0f);
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }
}
