/*
 * A passive ability that, each tick, runs the parent tick handling and refreshes its cooldown. It
 * then emits four particles when several conditions on the player pass: two of field_27783 at
 * horizontal offsets 6 and -6, and two of field_11240 at -2 and 2. The vertical offsets switch on
 * method_6128, so the same emitter points shift between two poses.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class PropelledFlightAbility extends ThematicAbility implements ITickableAbility {
    public PropelledFlightAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void localEvents() {
        super.localEvents();
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // super.tick and setCooldown run before any guard, so they happen on every tick even when
        // no particles are drawn.
        super.tick(playerEntity,armorStack,tickCooldown);
        AbilityUtils.setCooldown(playerEntity, cooldown(playerEntity), getId());

        if(!AbilityUtils.hasAbility(playerEntity, getId())) return;
        if(playerEntity.method_24828()) return;
        if(playerEntity.field_6036 > playerEntity.method_23318() && !playerEntity.method_6128()) return;
        // Skips ticks where the world's method_39224 is even, so particles appear at most every
        // other tick.
        if(playerEntity.method_37908().method_39224() % 2L == 0) return;

        if(!playerEntity.method_37908().field_9236){
            boolean fallFlying = playerEntity.method_6128();

            // With method_6128 true the arm offset is -0.125 and the leg offset -0.875; otherwise
            // they are 11.875 and 0.375.
            double armYOffset = fallFlying ? -0.125 : 11.875;
            double legYOffset = fallFlying ? -0.875 : 0.375;

            createParticle(playerEntity, ThematicParticleTypes.field_27783, 6, armYOffset, 0, 0, -1, 0);
            createParticle(playerEntity, ThematicParticleTypes.field_27783, -6, armYOffset, 0, 0, -1, 0);
            createParticle(playerEntity, ThematicParticleTypes.field_11240, -2, legYOffset, 0, 0, -1, 0);
            createParticle(playerEntity, ThematicParticleTypes.field_11240, 2, legYOffset, 0, 0, -1, 0);
        }
    }

}
