/*
 * A pressable sweep. It plays the tail_parry animation, sets the cooldown and spawns a CIRCLE
 * particle ring at playerEntity's position. It then gives each other class_1309 within radius 2.0
 * STUN for 80 and 6.0 damage. The radius, STUN length and damage are fixed literals and do not
 * come from range(), duration() or damage().
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;

import org.jetbrains.annotations.NotNull;

public class TailSweepAbility extends ThematicAbility implements IPressableAbility {
    public TailSweepAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        AbilityUtils.triggerAnimation(playerEntity, "tail_parry");
        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());

        double radius = 2.0;
        ThematicParticleSystems.CIRCLE
                .spawn(playerEntity.method_37908(), playerEntity.method_19538(),
                        new CircleParticle(1.0f, (int) radius, 15, ThematicParticleTypes.field_11216));

        // The query region comes from method_1014(radius), and the predicate drops playerEntity
        // itself before the finer distance test.
        class_238 aoeBox = playerEntity.method_5829().method_1014(radius);
        for (class_1309 entity : playerEntity.method_37908().method_8390(class_1309.class, aoeBox,
                e -> e != playerEntity)) {
            // Comparing against radius * radius, which is 4, avoids a square root; an entity whose
            // method_5858 value is 5 is skipped even though the box query returned it.
            if (entity.method_5858(playerEntity) <= radius * radius) {
                // Both the STUN length of 80 and the 6.0 damage stay the same no matter what the
                // ability's stats are.
                entity.method_6092(new class_1293(ThematicStatusEffects.STUN, 80, 0));
                entity.method_5643(playerEntity.method_48923().method_48802(playerEntity), 6.0f);
            }
        }
    }
}
