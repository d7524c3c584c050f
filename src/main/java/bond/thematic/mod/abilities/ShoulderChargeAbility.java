/*
 * Charges forward on the ground, then stuns the entity stored under "target". A press resets the
 * timeTargeted counter and hands the charge to ChargeEffect. While the ability is active or
 * cooling down, onTick raises that counter each tick. Once the counter reaches 80 while active, it
 * stuns the target and deactivates the ability with the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ShoulderChargeAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public ShoulderChargeAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks only where field_9236 is false, and only while active or on cooldown, so the
        // counter stops growing once both end.
        return (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0) && !player.method_37908().field_9236;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        return 1;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity,class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // A press sets the counter to 0, and calls that see 0 through 79 raise it. At one tick per
        // call, the 81st call after the press stuns for 35 with amplifier 2 and zeroes the
        // counter. A non-living target is skipped, but the ability still deactivates.
        if(AbilityUtils.isActive(playerEntity, getId()) && AbilityUtils.getInteger(playerEntity,"timeTargeted" + getId()) >= 80){
            class_1297 target = AbilityUtils.getEntity(playerEntity,"target",playerEntity.method_5770());
            if(target instanceof class_1309 living)
                living.method_37222(new class_1293(ThematicStatusEffects.STUN,35,2),null);
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity),false);
            AbilityUtils.storeInteger(playerEntity,"timeTargeted" + getId(),0);
        }

        else{
            // This branch also runs while inactive but cooling down, so the counter keeps rising
            // until the next press resets it.
            AbilityUtils.storeInteger(playerEntity,"timeTargeted" + getId(),AbilityUtils.getInteger(playerEntity,"timeTargeted" + getId()) + 1);
        }
    }


    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // These repeat the canPress checks; on the server side, being grounded and off cooldown
        // are checked again before the counter is touched.
        if(getCooldown(playerEntity) > 0) return;
        if(isBlocked(playerEntity)) return;

        if(!playerEntity.method_37908().method_8608()){
            if(!playerEntity.method_24828()) return;
            if(getCooldown(playerEntity) > 0) return;

            // Reset before ChargeEffect starts, so the 80-step window begins at this press.
            AbilityUtils.storeInteger(playerEntity,"timeTargeted" + getId(),0);
            ChargeEffect.effect(
                    playerEntity,
                    getId(),
                    (int)cooldown(playerEntity),
                    (float) range(playerEntity),
                    0.15f,
                    (float) range(playerEntity),
                    6.5f,
                    1.0F,
                    6.5f,
                    (float) damage(playerEntity)
            );
            setCooldown(playerEntity, cooldown(playerEntity));
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Airborne players are blocked before the inherited rules apply, which also makes canPress
        // false in mid-air.
        if(!livingEntity.method_24828()) return true;

        return super.isBlocked(livingEntity);
    }
}
