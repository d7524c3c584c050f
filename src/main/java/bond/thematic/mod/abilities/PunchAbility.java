/*
 * A press ability that, where field_9236 is false, picks the closest living entity within range on
 * all three axes. It turns the player toward that entity, swings, damages it and applies the
 * configured status effects. With no target, it still swings and goes active for a quarter of the
 * cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IApplyStatusEffects;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class PunchAbility extends ThematicAbility implements IApplyStatusEffects, IPressableAbility {
    public PunchAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);

    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Requires options() to be non-null; otherwise pressing does nothing, not even the swing.
        if(!playerEntity.method_37908().field_9236 && options() != null){
            class_1309 closest = AbilityUtils.selectTarget(playerEntity,range(playerEntity), range(playerEntity),range(playerEntity), false);
            if(closest != null){
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);

                // A random amount from 1.2 to 1.8 is subtracted from the target's method_33571
                // point, so the player aims that far below it.
                float y = random().nextFloat(1.2F, 1.8F);

                playerEntity.method_5702(closest.method_5671().method_9219(), closest.method_33571().method_1023(0, y,0));
                playerEntity.method_23667(playerEntity.method_6058(), true);
                closest.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                apply(closest, this);
            }else{
                // A miss costs less: a cooldown of 20 becomes 5.
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity) * 0.25, false);
                playerEntity.method_23667(playerEntity.method_6058(), true);
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Presses are rejected while the cooldown is above zero or where field_9236 is true.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
