/*
 * A press ability: a server-side press while off cooldown marks it active for its configured
 * duration. onTick only hands control to temporarilyActive, and shouldTick keeps that running
 * while a cooldown remains or the ability is active. The class also supplies a willpower render
 * layer for the armor, reports itself as not visible, grants stun immunity to any living entity
 * asked about, and lists attack 15 and defense 40 as its affected stats.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.armor.client.layer.WillpowerArmorRenderLayer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class WillpowerArmorAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public WillpowerArmorAbility(String abilityId, IAbilityLike.AbilityType pressType) {
        // The pressType argument is ignored, so the ability is always registered as a PRESS type.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }


    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new WillpowerArmorRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // super.press runs here on both sides, and on the server it runs a second time inside
        // executePress before the cooldown check.
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            // Activation is gated on the cooldown being zero or below, but this path adds no
            // cooldown itself.
            if (this.getCooldown(playerEntity) <= 0) AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    /**
     * A new map is built on each call, so a caller that changes it does not affect later results.
     */
    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 15);
        stats.put(Stats.DEFENSE, 40);

        return stats;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) > 0 || AbilityUtils.isActive(player, this.getId());
    }
}
