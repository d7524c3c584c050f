/*
 * Passive ability that keeps applying status effect field_5906 while method_24828 is false, the
 * ability is held, a ThematicBowItem is in the field_6173 slot and method_6115 is true.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class TrickshotAbility extends ThematicAbility implements ITickableAbility {

    public TrickshotAbility(String id) { super(id, IAbilityLike.AbilityType.PASSIVE); }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack, boolean tickCooldown) {
        // Lasts 30 ticks at the amplifier truncated to int (2.9 gives 2); the same 30 is returned
        // below as the tick interval.
        playerEntity.method_6092(new class_1293(
                ThematicStatusEffects.field_5906,
                30,
                (int) amplifier(playerEntity),
                false,
                false,
                false));
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack) {
        // Each failing check returns false early; all four must pass for a tick.
        boolean isOnGround = playerEntity.method_24828();

        if(isOnGround)
            return false;

        if(!AbilityUtils.hasAbility(playerEntity, getId()))
            return false;

        class_1799 hand = playerEntity.method_6118(class_1304.field_6173);

        if(!(hand.method_7909() instanceof ThematicBowItem))
            return false;

        return playerEntity.method_6115();
    }

    @Override
    public int getTickInterval(@NotNull class_1657 playerEntity) {
        // Same value as the effect's 30-tick duration above.
        return 30;
    }

}
