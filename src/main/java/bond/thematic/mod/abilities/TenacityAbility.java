/*
 * A passive that raises playerEntity's ATTACK scale as health drops. It stores a temporary
 * "tenacity" scale of 1 plus the fraction of max health lost. It runs only where field_9236 is
 * false, and getTickInterval returns 4.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class TenacityAbility extends ThematicAbility implements ITickableAbility {

    public TenacityAbility(String abilityId, IAbilityLike.AbilityType type) {
        // Unlike the other abilities here, the caller's type is passed through unchanged.
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // This repeats the shouldTick check, so a direct call on that side also does nothing.
        if (player.method_37908().field_9236) return;

        float maxHealth = player.method_6063();
        float currentHealth = player.method_6032();
        // With max 20 and current 15 this gives 0.25, so the scale becomes 1.25; at full health
        // the scale is exactly 1.0.
        float missingHealthPercent = (maxHealth - currentHealth) / maxHealth;

        // The same "tenacity" key is used on every call, so each interval writes the scale for the
        // current health.
        ThematicHelper.addTemporaryScale(player, "tenacity", new ScaleTypeInstance(ScaleTypes.ATTACK, 1f + missingHealthPercent));
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 4;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return !player.method_37908().field_9236;
    }
}
