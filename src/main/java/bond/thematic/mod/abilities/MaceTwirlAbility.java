/*
 * On activation, it plays the twirl animation on a held NthMace, spawns a ring of shock particles
 * and applies SHOCK to hittable entities in six stacked circles around the player. On each active
 * tick it damages hittable entities in the circle at the player's position. Like the overcharge
 * ability, it is blocked unless a mace is in the main hand.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.mod.item.weapons.NthMace;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import software.bernie.geckolib.animatable.GeoItem;

public class MaceTwirlAbility extends ThematicAbility implements ITemporarilyActiveAbility{
    public MaceTwirlAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        class_1799 weapon = playerEntity.method_31548().method_7391();
        if(weapon.method_7909() instanceof NthMace mace) {
            // The world is cast to class_3218, so this path needs that world type. The id ties the
            // animation to this particular stack.
            long instanceId = GeoItem.getOrAssignId(weapon, (class_3218) playerEntity.method_37908());
            mace.triggerAnim(playerEntity, instanceId, "Mace", "twirl");
        }

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(),
                new CircleParticle(0.25f, 6.0f, 256, ThematicParticleTypes.SHOCK_PARTICLE));

        // i runs from -3 to 2, which offsets six circles of radius 8 by whole blocks to reach
        // entities above and below the player.
        for(int i = -3; i < 3; i++) {
            GadgetUtil.effectCircle(playerEntity.method_37908(), playerEntity.method_19538().method_1031(0.0d, (double) i, 0.0d), 8).forEach((entity) -> {
                if(entity.thematic$canHit(playerEntity)) {
                    // The truncated amplifier is used as the effect's duration, at amplifier 0;
                    // for example, an amplifier of 40.0 gives 40 ticks.
                    entity.method_6092(new class_1293(ThematicStatusEffects.SHOCK, (int) this.amplifier(playerEntity), 0));
                }
            });
        }
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        GadgetUtil.effectCircle(playerEntity.method_37908(), playerEntity.method_19538(), 8).forEach((entity) -> {
            if(entity.thematic$canHit(playerEntity)) {
                // Damage is truncated to an int before it is passed, so 3.7 deals 3.
                entity.method_5643(entity.method_48923().method_48802(playerEntity), (int) this.damage(playerEntity));
            }
        });
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1799 weapon = livingEntity.method_6047();

        if(weapon != null && weapon.method_7909() instanceof NthMace mace) {
            return super.isBlocked(livingEntity);
        }
        return true; // Block if weapon isn't a mace
    }
}
