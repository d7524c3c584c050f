/*
 * On activation, releases a large purple gas ring, gives the user a status effect for the active
 * duration, and schedules an explosion at the player's position when that duration ends. While
 * active, each onActiveTick spawns a smaller gas ring and applies four lingering effects to every
 * target within range.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.IThematicExplosion;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class SmokescreenAbility extends ThematicAbility implements ITemporarilyActiveAbility, IThematicExplosion {

    public SmokescreenAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; this ability always registers as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        applyLingeringAOE(player);
    }

    private void applyLingeringAOE(class_1657 player) {
        // Each effect lasts 20 + 40 = 60, which is longer than the 20 returned by getTickInterval.
        int lingerDuration = getTickInterval(player) + 40;

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(player.method_37908(),player.method_19538(),new CircleParticle(4,(float) range(player),16,ThematicParticleTypes.PURPLE_GAS));
        for (class_1309 target : AbilityUtils.aoeTargets(player, range(player))) {
            // Two effects scale with amplifier(player), cast to int; the other two use fixed
            // amplifiers of 3 and 1.
            target.method_6092(new class_1293(ThematicStatusEffects.STUN, lingerDuration, (int)amplifier(player), false, true));
            target.method_6092(new class_1293(ThematicStatusEffects.field_5899, lingerDuration, (int)amplifier(player), false, true));
            target.method_6092(new class_1293(class_1294.field_5909, lingerDuration, 3, false, true));
            target.method_6092(new class_1293(class_1294.field_38092, lingerDuration, 1, false, true));
        }

    }
    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        ITemporarilyActiveAbility.super.onActivate(playerEntity, armorStack);

        // This burst uses 256 particles, against 16 per active tick.
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(),playerEntity.method_19538(),new CircleParticle(4,(float) range(playerEntity),256,ThematicParticleTypes.PURPLE_GAS));
        scheduleTask("explode",(long) duration(playerEntity),(server) ->{
            // The coordinates are read when the task runs, so the blast happens where the player
            // stands after the duration, not where they activated.
            createExplosion(playerEntity,playerEntity.method_23317(),playerEntity.method_23318(),playerEntity.method_23321(),8f,10f,false,0,false,true);
        });
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905,(int) duration(playerEntity),10));
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 20;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
