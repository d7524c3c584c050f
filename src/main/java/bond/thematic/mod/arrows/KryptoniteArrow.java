/*
 * On the server, damages every entity GadgetUtil.effectCircle finds around the impact, skipping
 * the owner and any entity the owner cannot hit, and spawns the kryptonite particle circle on
 * each. Players with the "weakness_kryptonite" ability take ten times the configured damage plus
 * four effects, and everyone else takes the plain damage. getStatusEffects is empty, so
 * applyStatusEffect does all the work.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.projectile.IStatusEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.damage.ThematicDamageSource;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.GadgetUtil;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

/**
 * KryptoniteArrow - Emits kryptonite radiation around the impact point.
 * Players weak to kryptonite take heavy damage and debuffs.
 */
public class KryptoniteArrow extends ThematicArrow implements IStatusEffect {

    public KryptoniteArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        handleArrowCollision(entity, hitResult, false);
    }

    @Override
    public void applyStatusEffect(class_1937 world, class_243 pos, class_1309 owner, double radius) {
        // Returns at once when world.field_9236 is set, so damage and effects are applied from one
        // side only.
        if (world.field_9236) return;

        // The radius is truncated to int before the search, so 4.9 searches a radius of 4.
        GadgetUtil.effectCircle(world, pos, (int) radius).forEach(entity -> {
            if (owner != entity && owner.thematic$canHit(entity)) {
                ThematicParticleSystems.KRYPTONITE_SYSTEM.spawn(world, entity.method_19538(), new CircleParticle(entity.method_17682(), 2.0F, 64));

                if (entity instanceof class_1657 player && AbilityUtils.hasAbility(player, "weakness_kryptonite")) {
                    // Heavy damage and debuffs for players weak to kryptonite
                    float kryptoniteDamage = (float) (options.damage() > 0 ? options.damage() * 10 : 100.0);
                    // Ten times the configured damage, so 12 gives 120, or 100 when damage is zero
                    // or below.
                    entity.method_5643(ThematicDamageSource.of(world, ThematicDamageSource.KRYPTONITE, null, owner), kryptoniteDamage);
                    player.method_6092(new class_1293(ThematicStatusEffects.field_5909, 100, 25, false, false));
                    player.method_6092(new class_1293(ThematicStatusEffects.field_5916, 140, 1, false, false));
                    player.method_6092(new class_1293(ThematicStatusEffects.field_5911, 120, 50, false, false));
                    player.method_6092(new class_1293(ThematicStatusEffects.BLEED, 160, 2, false, false));
                } else {
                    // Regular damage for everyone else
                    float normalDamage = (float) (options.damage() > 0 ? options.damage() : 3.0);
                    // Uses the configured damage as is, so 12 stays 12, or 3 when damage is zero
                    // or below.
                    entity.method_5643(ThematicDamageSource.of(world, ThematicDamageSource.KRYPTONITE, null, owner), normalDamage);
                }
            }
        });
    }

    @Override
    public List<class_1293> getStatusEffects() {
        // Empty, because this arrow's damage and debuffs are applied directly in
        // applyStatusEffect.
        return List.of();
    }
}
