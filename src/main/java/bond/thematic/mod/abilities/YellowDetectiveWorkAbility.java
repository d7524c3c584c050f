package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

/**
 * Detective vision (canary_work): while toggled on every other entity is outlined and the wearer
 * sees in the dark, with a tinted overlay. The toggle sets the active state too, so the outline
 * code (which asks isActive) and the toggle flag always agree; toggling off starts the cooldown.
 */
public class YellowDetectiveWorkAbility extends ThematicAbility implements ITickableAbility, IToggleAbility {
    private static final int NIGHT_VISION_TICKS = 260;

    public YellowDetectiveWorkAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        ClientCanaryWork.localEvents(this);
    }

    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/detective_work_yellow.png");
    }

    @Override
    public boolean canToggle(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Turning off is always allowed. Turning on needs the ability unblocked and its cooldown
        // finished (&& binds before ||).
        return isToggled(player) || !isBlocked(player) && getCooldown(player) <= 0;
    }

    @Override
    public void onToggleOn(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        setToggled(player, true);
    }

    @Override
    public void onToggleOff(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // The active state is cleared and the cooldown started before the toggle flag drops.
        AbilityUtils.setActive(player, getId(), cooldown(player), false);
        setToggled(player, false);
        // The effect is removed at once rather than left to run out.
        player.method_6016(ThematicStatusEffects.field_5925);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) return;
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Renewed before it runs low, so the screen never flickers.
            class_1293 current = playerEntity.method_6112(ThematicStatusEffects.field_5925);
            // Renewed once fewer than 220 of the 260 ticks remain, so about every 40 ticks.
            if (current == null || current.method_5584() < 220) {
                // No particles and no icon.
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5925, NIGHT_VISION_TICKS, 0, false, false, false));
            }
        } else if (tickCooldown && getCooldown(playerEntity) > 0) {
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking stops once the ability is off and the cooldown has finished.
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0;
    }
}
