/*
 * A press ability that, where field_9236 is false and the cooldown is clear, sprays field_11214
 * particles around the player. It applies INVADED at amplifier 6 and field_38092 at amplifier 1 to
 * each target within range, both for the ability's duration, and then starts the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class PsychicInvasionAbility extends ThematicAbility implements IPressableAbility {

    public PsychicInvasionAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(playerEntity.method_37908().field_9236) return;
        if(getCooldown(playerEntity) > 0.0) return;

        if(playerEntity.method_37908() instanceof class_3218 serverWorld){
            // Spawns 20 particles one block above the player, spread by range horizontally and 0.5
            // vertically, with speed 0.1.
            serverWorld.method_14199(class_2398.field_11214, playerEntity.method_23317(), playerEntity.method_23318()+1, playerEntity.method_23321(), 20, range(playerEntity), 0.5, range(playerEntity), 0.1);
        }

        List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));

        for(class_1309 l : entityList){
            // The duration is truncated to int, so 40.9 gives 40 ticks; both effects get the same
            // length.
            l.method_6092(new class_1293(ThematicStatusEffects.INVADED, (int) duration(playerEntity), 6));
            l.method_6092(new class_1293(ThematicStatusEffects.field_38092, (int) duration(playerEntity), 1));
        }

        // The cooldown starts even when entityList is empty.
        setCooldown(playerEntity, cooldown(playerEntity));
    }
}
