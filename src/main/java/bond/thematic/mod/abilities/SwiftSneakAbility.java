/*
 * A passive ability that, whenever playerEntity.method_5715() is true, applies a fresh class_1293
 * of ThematicStatusEffects.field_5904 with length 10 and the amplifier() value. shouldTick limits
 * this to worlds whose field_9236 flag is false.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class SwiftSneakAbility extends ThematicAbility implements ITickableAbility {

    public SwiftSneakAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_5715()) {
            // The (int) cast truncates toward zero, so an amplifier() of 1.9 becomes 1, and any
            // value below 1 becomes 0.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5904, 10, (int) amplifier(playerEntity), false, false, false));
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return !player.method_37908().field_9236;
    }
}
