/*
 * Press ability that uses the item selected in a named entity inventory, falls back to that
 * inventory's default item, and can move the gadgets selection on afterwards. When method_7904 of
 * the player's method_7357 reports the chosen item, onPress reads the player's synchronized
 * autoSwapUtility option through owo's ConfigSynchronizer to look for a replacement. It then fires
 * InventoryUseItem.use and the cooldown, and calls swap unless the default item was picked. Both
 * the replacement branch and swap need an InventorySelectAbility on the worn armor to get a level.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.item.InventoryUseItem;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import io.wispforest.owo.config.ConfigSynchronizer;
import io.wispforest.owo.config.Option;

import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class InventoryUseAbility extends ThematicAbility implements IPressableAbility {

    /**
     * Names the inventory whose selected and default items are read; the auto-swap paths always
     * work on the inventory named gadgets instead.
     */
    private final String inventoryName;
    public InventoryUseAbility(String abilityId, String inventoryName) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.inventoryName = inventoryName;
    }
    /**
     * Replaces the inherited localEvents with an empty body, so nothing the base would register
     * there is registered for this ability.
     */
    @Override
    public void localEvents() {
        return;
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        this.onPress(playerEntity, armorStack);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if(player.method_37908().field_9236) return;
        // Set only when the fallback after the method_7904 check picks the default item; it skips
        // the final swap.
        boolean useDefault = false;
        class_1799 itemStack = EntityComponents.INVENTORIES.get(player).getSelectedStack(this.inventoryName);
        // A null or empty selection is swapped for the default item before the method_7904 check,
        // so that check looks at the default item instead.
        if(itemStack == null || itemStack.method_7960())
            itemStack = EntityComponents.INVENTORIES.get(player).getDefaultItem(this.inventoryName);
        if(player.method_7357().method_7904(itemStack.method_7909())) {
            // Options are read for the pressing player cast to class_3222; a null map means no
            // replacement is looked for.
            @SuppressWarnings("unchecked")
            Map<Option.Key, ?> map = ConfigSynchronizer.getClientOptions(
                (class_3222) player, Thematic.config);
            // The option must be present and a Boolean set to true; any other value keeps the
            // current stack.
            if(map != null && armorStack.method_7909() != null && map.get(new Option.Key("autoSwapUtility")) instanceof Boolean swap && swap) {
                InventorySelectAbility abilityInventorySelect = ThematicHelper.getInstanceOf((ThematicArmor) armorStack.method_7909(), InventorySelectAbility.class);
                if(abilityInventorySelect != null) {
                    // The replacement comes from nextAvailableItem on gadgets at the armor
                    // ability's level and may be null or empty, which the next check handles.
                    itemStack = EntityComponents.INVENTORIES.get(player).nextAvailableItem("gadgets", abilityInventorySelect.options.level());
                }
            }
            if(itemStack == null || itemStack.method_7960()) {
                itemStack = EntityComponents.INVENTORIES.get(player).getDefaultItem(this.inventoryName);
                useDefault = true;
            }
        }
        // The item is used and the cooldown set only when the stack's item is an InventoryUseItem
        // and method_7904 does not report it. Otherwise the press only swaps.
        if(itemStack.method_7909() instanceof InventoryUseItem useItem && !player.method_7357().method_7904(itemStack.method_7909())){
            useItem.use(player.method_37908(), player, itemStack);
            this.setCooldown(player, cooldown(player));
        }
        // Runs even when nothing was used, as long as the default item was not the one picked.
        if(!useDefault)
            this.swap((ThematicArmor) armorStack.method_7909(), player);
    }

    /**
     * Advances the gadgets selection with switchSlot("gadgets", false, level, true) when the
     * player's autoSwapUtility option is true and the armor has an InventorySelectAbility;
     * otherwise it does nothing.
     */
    public void swap(ThematicArmor armor, class_1657 player) {
        @SuppressWarnings("unchecked")
        Map<Option.Key, ?> map = ConfigSynchronizer.getClientOptions(
            (class_3222) player, Thematic.config);
        if(map != null && armor != null && map.get(new Option.Key("autoSwapUtility")) instanceof Boolean swap && swap) {
            InventorySelectAbility abilityInventorySelect = ThematicHelper.getInstanceOf(armor, InventorySelectAbility.class);
            if(abilityInventorySelect != null) {
                EntityComponents.INVENTORIES.get(player).switchSlot(
                    "gadgets",
                    false,
                    abilityInventorySelect.options.level(),
                    true
                );
            }
        }
    }
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !this.isBlocked(player);
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
}
