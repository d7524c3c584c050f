/*
 * Toggle ability that, while active, reapplies a field_38092 class_1293 of length 40 with three
 * false flags on every tick, so the effect runs out soon after the ability is toggled off.
 * Client-side events are handed to ClientDetectiveWork.localEvents, and getIcon supplies its GUI
 * texture path.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class DetectiveWorkAbility extends ThematicAbility implements ITickableAbility, IToggleAbility {

    public DetectiveWorkAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so this ability is always TOGGLE.
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // With an interval of 1, this 40-long effect is refreshed every tick, well before it
            // runs out.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_38092, 40, 0, false, false, false));
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking also continues while only a cooldown is running; in that case onTick does
        // nothing beyond super.tick.
        return (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0) && !player.method_37908().method_8608() && player.method_5805() && !player.method_7325();
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 1;
    }

    @Override
    public void localEvents() {
        ClientDetectiveWork.localEvents(this);
    }

    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/detective_work.png");
    }

}
