/*
 * A single press strikes the entity the player targets. On the server and off cooldown, a living
 * target starts the cooldown, receives the DISABLE effect for the ability's duration and takes the
 * ability's damage as a player attack.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class PressurePointsAbility extends ThematicAbility implements IPressableAbility {
    public PressurePointsAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // This runs before the client check, so input state updates on both sides.
        super.press(playerEntity, armorStack);

        if(playerEntity.method_37908().field_9236) {
            return;
        }

        if(this.getCooldown(playerEntity) > 0) {
            return;
        }

        class_1297 target = this.getTarget(playerEntity);

        // A null or non-living target sets no cooldown, so the press can be tried again at once.
        if(target instanceof class_1309 livingEntity) {
            this.setCooldown(playerEntity, cooldown(playerEntity));

            // Amplifier 0, and the duration is truncated to whole ticks. The effect is not ambient
            // and shows particles and an icon.
            livingEntity.method_6092(new class_1293(ThematicStatusEffects.DISABLE, (int) duration(playerEntity), 0, false, true, true));
            livingEntity.method_5643(playerEntity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));
        }
    }
}
