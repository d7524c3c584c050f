/*
 * A press ability that, where field_9236 is false and no cooldown remains, hits living targets in
 * the direction the player faces and pushes them along that direction and upward. It then starts
 * the cooldown and spawns a tornado ring of particles. onPress reads the facing vector and passes
 * its X and Z parts to damageAndKnockbackEntities. That method uses them both to offset the target
 * area and as the knockback direction.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class PsionicPushAbility extends ThematicAbility implements IPressableAbility {
    public PsionicPushAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(playerEntity.method_37908().field_9236) return;
        if(getCooldown(playerEntity) > 0.0) return;
        class_243 direction = playerEntity.method_5720();
        damageAndKnockbackEntities((class_3222) playerEntity, direction.field_1352, direction.field_1350);

        setCooldown(playerEntity, cooldown(playerEntity));
        // The ring is built from 3.0, twice the ability range (range 4 gives 8.0), 100 and
        // field_11216, and is centred one block above method_19538.
        ThematicParticleSystems.TORNADO_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538().method_1031(0, 1, 0), new CircleParticle(3.0f, (float)range(playerEntity)*2, 100, ThematicParticleTypes.field_11216));
    }


    public void damageAndKnockbackEntities(class_3222 playerEntity, double directionX, double directionZ) {
        // The area offset is the facing direction scaled by range on X and Z, with 1 on Y; facing
        // straight along +X with range 5 gives (5, 1, 0).
        AbilityUtils.aoeTargets(playerEntity, directionX * range(playerEntity), 1, directionZ * range(playerEntity)).forEach((entity) -> {
            entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
            // Knockback adds 2.5 times the direction on X and Z and a fixed 1.5 upward to the
            // target's current velocity, rather than replacing it.
            entity.method_18799(entity.method_18798().method_1031(directionX * 2.5, 1.5, directionZ * 2.5));
            // field_6007 and field_6037 are set on each target after its velocity change, as
            // RampageAbility does for its hits.
            entity.field_6007 = true;
            entity.field_6037 = true;
        });
    }


}
