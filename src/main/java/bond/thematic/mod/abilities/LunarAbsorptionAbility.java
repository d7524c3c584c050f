/*
 * Extends SolarAbsorptionAbility but registers lunar events, supplies no render layer, and
 * replaces the parent tick without calling it. While the ability is active, the tick counts the
 * cooldown down and calls setActive once the cooldown runs out. While it is inactive, the tick
 * drains the cooldown only when the world's method_8530 is false and the light query at the
 * player's position is zero.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.effect.client.SolarAbsorptionUtil;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class LunarAbsorptionAbility extends SolarAbsorptionAbility{
    public LunarAbsorptionAbility(String abilityId) {
        super(abilityId);
    }

    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        // Returns null in place of the parent's layer.
        return null;
    }

    @Override
    public void localEvents() {
        SolarAbsorptionUtil.registerLunarEvents(getId());
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Nothing in the tick runs when the world's method_8608 returns true.
        if (!playerEntity.method_37908().method_8608()) {
            if (AbilityUtils.isActive(playerEntity, getId())) {
                if (getCooldown(playerEntity) <= 0) {
                    // The cooldown has run out while active, so setActive is called with a fresh
                    // cooldown value and false.
                    AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                } else if (tickCooldown) this.decrementCooldown(playerEntity);
                return;
            }
            if(playerEntity.method_37908().method_8530()) return;
            // Any positive value here stops the countdown: 0 lets it drain, 1 does not.
            if(playerEntity.method_37908().method_22339(playerEntity.method_24515()) > 0) return;
            if (tickCooldown) this.decrementCooldown(playerEntity);
        }
    }
}
