package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * One pulse of a corps unleash beam, sent out flat along the owner's facing; its effects (laser or
 * generic damage, explosion, stagger, wither for the black corps) go off on whatever it meets.
 */
public class UnleashBeamEntity extends EffectProjectileEntity {
    /**
     * A pulse lasts at most 30 ticks, reported through getMaxAge.
     */
    private static final int MAX_AGE = 30;

    public UnleashBeamEntity(class_1299<? extends UnleashBeamEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * The type is always the registered unleash beam type.
     */
    public UnleashBeamEntity(class_1937 world, class_1657 owner, float damage, List<AbilityEffect> effects) {
        super(ThematicEntities.UNLEASH_BEAM_ENTITY_TYPE, world, owner, damage, effects);
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }
}
