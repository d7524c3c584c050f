/*
 * Adds a pressed, temporarily active charge that electrifies the holder's attacks. Activation
 * plays a sound and spawns a ring of SHOCK_PARTICLE plus twelve scattered particles. The same
 * visuals repeat while active, whenever field_6012 is a multiple of 5. A PlayerAttackCallback
 * listener registered in serverEvents acts only while the ability is active and only on class_1309
 * targets. For those it spawns a LightningThrowEntity at the target and adds particles and sound.
 * It then deals randomised damage and applies status effects.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerAttackCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class SuperchargedAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public SuperchargedAbility(String ability) {
        super(ability, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void serverEvents() {
        // The listener is registered before the parent's events.
        PlayerAttackCallback.EVENT.register(this::handleElectricalAttack);
        super.serverEvents();
    }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Delegates straight to the interface default rather than the ThematicAbility version.
        return ITemporarilyActiveAbility.super.canPress(player, armorStack);
    }
    
    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), 
                class_3417.field_14896, class_3419.field_15248, 0.8F, 1.3F);
        
        spawnActivationEffects(playerEntity);
    }
    
    private void spawnActivationEffects(class_1657 player) {
        // Particles are only spawned when field_9236 is false.
        if (player.method_37908().field_9236) return;
        
        // The ring centre is the entity position raised by half of method_17682.
        class_243 playerPos = player.method_19538().method_1031(0, player.method_17682() / 2.0F, 0);
        
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
            player.method_37908(),
            playerPos,
            new CircleParticle(
                1.5F,
                16.0F,
                64,
                ThematicParticleTypes.SHOCK_PARTICLE
            )
        );
        
        for (int i = 0; i < 12; i++) {
            // Horizontal offsets are (r - 0.5) * 2 for a draw r from method_43058, e.g. r = 0.75
            // gives 0.5; the vertical offset instead scales r by method_17682.
            double offsetX = (player.method_37908().method_8409().method_43058() - 0.5) * 2;
            double offsetY = player.method_37908().method_8409().method_43058() * player.method_17682();
            double offsetZ = (player.method_37908().method_8409().method_43058() - 0.5) * 2;
            
            player.method_37908().method_8406(
                class_2398.field_29644,
                player.method_23317() + offsetX,
                player.method_23318() + offsetY,
                player.method_23321() + offsetZ,
                0.0, 0.1, 0.0
            );
        }
    }
    
    /**
     * Returns false on every path.
     */
    private boolean handleElectricalAttack(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1297 target) {
        if (!AbilityUtils.isActive(player, getId())) {
            return false;
        }
        
        // Targets that are not class_1309 get no effects.
        if (target instanceof class_1309 livingTarget) {
            applyElectricalEffects(player, livingTarget);
            return false;
        }
        
        return false;
    }
    
    private void applyElectricalEffects(class_1657 attacker, class_1309 target) {
        // Returns before any damage or effects when the attacker's world has field_9236 set.
        if (attacker.method_37908().field_9236) return;
        
        class_1937 world = target.method_37908();
        // Only the LightningThrowEntity needs a class_3218 world; the particles, sound, damage and
        // effects below run either way.
        if (world instanceof class_3218) {
            LightningThrowEntity lightningEffect = new LightningThrowEntity(
                world,
                attacker,
                2.0F,
                1.0F,
                1.0F,
                1.0F
            );
            
            lightningEffect.method_5814(
                target.method_23317(), 
                target.method_23318() + target.method_17682() / 2.0F, 
                target.method_23321()
            );
            
            lightningEffect.method_18800(0, 0, 0);
            world.method_8649(lightningEffect);
        }
        
        class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0F, 0);
        
        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
            target.method_37908(),
            targetPos,
            new CircleParticle(
                0.7F,
                12.0F,
                12,
                ThematicParticleTypes.SHOCK_PARTICLE
            )
        );
        
        for (int i = 0; i < 8; i++) {
            double offsetX = (attacker.method_37908().method_8409().method_43058() - 0.5) * 1.5;
            double offsetY = attacker.method_37908().method_8409().method_43058() * target.method_17682();
            double offsetZ = (attacker.method_37908().method_8409().method_43058() - 0.5) * 1.5;
            
            target.method_37908().method_8406(
                class_2398.field_29644,
                target.method_23317() + offsetX,
                target.method_23318() + offsetY,
                target.method_23321() + offsetZ,
                0.0, 0.15, 0.0
            );
        }
        
        // Pitch is 1.8 plus 0.4 times a draw from method_43057, e.g. a draw of 0.5 gives 2.0.
        target.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), 
                class_3417.field_14865, class_3419.field_15248, 0.4F, 
                1.8F + attacker.method_37908().method_8409().method_43057() * 0.4F);
        
        // Damage is 4 plus 3 times a fresh draw from method_43057, e.g. 0.5 gives 5.5.
        float electricalDamage = 4.0F + attacker.method_37908().method_8409().method_43057() * 3.0F;
        target.method_5643(attacker.method_48923().method_48809(), electricalDamage);
        
        // A separate draw below 0.35F adds SHOCK for 40 ticks at amplifier 0 along with a second
        // sound.
        if (attacker.method_37908().method_8409().method_43057() < 0.35F) {
            target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 40, 0));
            target.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), 
                    class_3417.field_14956, class_3419.field_15248, 0.6F, 2.2F);
        }
        
        // Applied on every electrified hit, for 80 ticks at amplifier 3, after the chance-based
        // SHOCK.
        target.method_6092(new class_1293(ThematicStatusEffects.field_5909, 80, 3));
    }
    
    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Repeats the activation visuals without the sound that onActivate plays.
        if (!playerEntity.method_37908().field_9236 && playerEntity.field_6012 % 5 == 0) {
            spawnActivationEffects(playerEntity);
        }
    }
}
