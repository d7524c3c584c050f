/*
 * A press-type ultimate ability that, on each active tick, spawns five AngryBatEntity instances
 * around the player and then runs the shared area-of-effect routine from IAOEDamageAbility. The
 * interface callbacks supply what that routine and the finisher read: the status effects for
 * targets, the filter that spares angry bats, and the smoke ring particle data. The constructor
 * writes this ability's stat weights into the inherited effectedStats map.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAOEDamageAbility;
import bond.thematic.api.ability.IAOEFinisherAbility;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.AngryBatEntity;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public class BatswarmAbility extends ThematicAbility implements IPressableAbility, IAOEDamageAbility, IAOEFinisherAbility {
    public BatswarmAbility(String id) {
        super(id, IAbilityLike.AbilityType.PRESS);
        effectedStats.put(Stats.ATTACK, 20);
        effectedStats.put(Stats.DEFENSE, 5);
        effectedStats.put(Stats.UTILITY, 10);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // The cast requires the player's world to be a class_3218; any other world type throws
        // ClassCastException here.
        class_3218 serverWorld = (class_3218) player.method_37908();
        // Five bats per active tick, so the swarm grows by five for every tick the ability stays
        // active.
        for (int i = 0; i < 5; i++) {
            spawnBat(serverWorld, player);
        }
        // Apply area-of-effect damage and status effects
        applyAOEDamageAndEffects(player);
    }

    public void spawnBat(class_3218 serverWorld, class_1657 playerEntity) {
        // The player is passed to the constructor and is also set as owner explicitly on the next
        // line.
        AngryBatEntity angryBatEntity = new AngryBatEntity(playerEntity.method_37908(), playerEntity);
        angryBatEntity.setOwner(playerEntity);
        // Random offset around the player: x and z each fall in [-1, 1) and y in [1, 2) above the
        // player's y; for example, nextFloat 0.25 gives an x offset of 0.25 * 2 - 1 = -0.5.
        angryBatEntity.method_30634(playerEntity.method_23317() + (Thematic.random.nextFloat() * 2.0f - 1.0f), playerEntity.method_23318() + Thematic.random.nextFloat() + 1, playerEntity.method_23321() + (Thematic.random.nextFloat() * 2.0f - 1.0f));
        // Without this call the bat exists only as an object and never joins the world.
        serverWorld.method_8649(angryBatEntity);
    }

    @Override
    public List<class_1293> getAOEStatusEffects(class_1657 player, class_1309 target) {
        // Status effects applied to entities within the area of effect
        return Arrays.asList(new class_1293(ThematicStatusEffects.STUN, 30),
                new class_1293(ThematicStatusEffects.field_38092, 25),
                new class_1293(ThematicStatusEffects.field_5909, 80));
    }

    @Override
    public boolean shouldAffectTarget(class_1657 player, class_1309 target) {
        // The player's own bats are not affected
        return target.method_5864() != ThematicEntities.ANGRY_BAT_ENTITY;
    }

    @Override
    public CircleParticle getFinisherParticleData(class_1657 player) {
        // Particle data for the finisher effect
        return new CircleParticle(4.0f, 10.0f, 32, ThematicParticleTypes.SMOKE_PARTICLE);
    }

    @Override
    public List<class_1293> getFinisherStatusEffects(class_1657 player, class_1309 target) {
        // Status effects applied to entities within the finisher area of effect
        return Arrays.asList(new class_1293(ThematicStatusEffects.STAGGER, 70),
                new class_1293(ThematicStatusEffects.field_5919, 70));
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Both this flag and isUltimate are constant true and ignore their argument.
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
