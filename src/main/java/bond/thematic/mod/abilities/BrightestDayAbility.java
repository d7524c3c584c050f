/*
 * A press ability that, when field_9236 is false and no cooldown remains, marks itself active for
 * its duration. It then hands the player their favorite constructs from
 * ConstructFavoritesComponent, skipping any already carried and tagging each one with the player's
 * corps colour and prefix. onTick calls temporarilyActive while shouldTick sees a cooldown or the
 * active flag. The ability also supplies a WillpowerArmorRenderLayer and stat weights of 15 attack
 * and 40 defense.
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
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.construct.ConstructFavoritesComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.ConstructItems;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class BrightestDayAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public BrightestDayAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }


    @Override
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return new WillpowerArmorRenderLayer<>(armorRenderer, getId());
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // super.press is also called at the start of executePress, so a press where field_9236 is
        // false reaches it twice.
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) {
            return;
        }
        // The ability is marked active before any items are handed out, so it stays active even if
        // no construct is given.
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        // Give the player each favorite construct they don't already carry, tinted for their corps
        ConstructFavoritesComponent constructFavoritesComponent = EntityComponents.CONSTRUCT_FAVORITES.get(playerEntity);
        int count = 0;
        for (String constructId : constructFavoritesComponent.getFavorites()) {
            var construct = ConstructItems.getConstructByID(constructId);
            // Ids that getConstructByID returns null for are skipped without counting.
            if (construct != null) {
                var item = construct.itemConvertible().method_8389();
                var stack = item.method_7854();
                // The carried-item check uses the fresh stack, before the NBT below is written to
                // it.
                if (playerEntity.method_31548().method_43256(s -> class_1799.method_7984(s, stack))) {
                    continue;
                }
                var compound = stack.method_7948();
                var corpsType = ThematicHelper.getCorpsType(playerEntity);
                // Without a corps type, the stack gets colour 52275 and prefix "willpower" but no
                // ThematicComponentType entry.
                if (corpsType != null) {
                    compound.method_10569("color", corpsType.getColor().getColor());
                    compound.method_10582("prefix", corpsType.getPrefix());
                    compound.method_10582("ThematicComponentType", "equip_" + corpsType.getPrefix() + "_ring");
                } else {
                    compound.method_10569("color", 52275);
                    compound.method_10582("prefix", "willpower");
                }
                // Tries slots 0 to 8 in order and stops at the first one that method_7367 accepts;
                // count rises once per construct placed.
                for (int i = 0; i < 9; i++) {
                    if (playerEntity.method_31548().method_7367(i, stack)) {
                        count++;
                        break;
                    }
                }
                // Handing out stops once count exceeds nine, that is, right after the tenth
                // construct is placed.
                if (count > 9) {
                    return;
                }
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Ignores tickCooldown and defers every tick to temporarilyActive.
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        var stats = new HashMap<Stat, Integer>();
        stats.put(Stats.ATTACK, 15);
        stats.put(Stats.DEFENSE, 40);
        return stats;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticks while a cooldown remains or while isActive reports the ability active, even at
        // zero cooldown.
        return getCooldown(player) > 0d || AbilityUtils.isActive(player, getId());
    }
}
