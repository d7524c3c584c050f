/*
 * Passive ability that acts when a player who has it uses an entity while the cooldown is at 0 or
 * below. A live class_1321 whose method_6181 is false gets method_6025 with the amplifier, has
 * method_6173, method_6170 and method_6174 applied with the player, and shows hearts. A live
 * class_1428 shows hearts and gives the player a new stack of class_1802.field_8153. Either
 * success starts the cooldown and returns field_5812; otherwise the callback returns field_5811.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1321;
import net.minecraft.class_1428;
import net.minecraft.class_1802;

public class AnimalWhispererAbility extends ThematicAbility {
    
    public AnimalWhispererAbility() {
        super("animal_whisperer", IAbilityLike.AbilityType.PASSIVE);
    }
    
    @Override
    public void serverEvents() {
        super.serverEvents();
        
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (AbilityUtils.hasAbility(player, getId()) && this.getCooldown(player) <= 0) {
                // Only class_1321 entities where method_6181 is false take this branch; the rest
                // fall through to the class_1428 check below.
                if (entity instanceof class_1321 tameableEntity) {
                    if (tameableEntity.method_5805() && !tameableEntity.method_6181()) {
                        tameableEntity.method_6025((float) this.amplifier(player));
                        
                        tameableEntity.method_6173(true);
                        
                        tameableEntity.method_6170(player);
                        
                        // Stores the player's UUID from method_5667 on the entity.
                        tameableEntity.method_6174(player.method_5667());
                        
                        ThematicParticleSystems.HEART_PARTICLE_SYSTEM.spawn(world, entity.method_19538(), new HeartParticle());
                        
                        // The cooldown is set before returning, so another use within the cooldown
                        // matches neither branch.
                        this.setCooldown(player, this.cooldown(player));
                        
                        return class_1269.field_5812;
                    }
                }
            }
            
            // The checks repeat because the first branch can fall through, for example for a
            // class_1321 whose method_6181 is true.
            if (AbilityUtils.hasAbility(player, getId()) && this.getCooldown(player) <= 0) {
                if (entity instanceof class_1428 chickenEntity) {
                    if (chickenEntity.method_5805()) {
                        ThematicParticleSystems.HEART_PARTICLE_SYSTEM.spawn(world, entity.method_19538(), new HeartParticle());
                        
                        player.method_7270(class_1802.field_8153.method_7854());
                        
                        this.setCooldown(player, this.cooldown(player));
                        
                        return class_1269.field_5812;
                    }
                }
            }
            return class_1269.field_5811;
        });
    }
}
