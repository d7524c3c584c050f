/*
 * An axe that pairs itself with a shield. While it is in the player's main hand, an empty off hand
 * is filled with a bn_shield carrying a copy of the axe's NBT, as long as the throw_shield
 * cooldown is over and no bn_shield is already in the inventory. When the axe is no longer in the
 * main hand, a bn_shield in the off hand is cleared. There is no side check, so this runs on every
 * inventory tick on both client and server.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

/**
 * @see ThematicWeapon
 */
public class WWBnAxe extends ThematicWeapon  {
    public WWBnAxe(String id, class_1792.class_1793 settings) {
        super(id, settings);
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // +20 attack damage and -1.5 attack speed, stored in the inherited attributeModifiers
        // field.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 20d, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -1.5d, class_1322.class_1323.field_6328));
        attributeModifiers = (Multimap) builder.build();
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
        if (entity instanceof class_1657 player) {
            // Matches only when the main-hand stack equals this stack, not merely when it holds
            // the same item.
            boolean isInMainHand = class_1799.method_7973(player.method_6118(class_1304.field_6173), stack);
            boolean canEquipShield = player.method_6118(class_1304.field_6171).method_7960() &&
                    AbilityUtils.getCooldown(player, "throw_shield") <= 0;

            // Searching the whole inventory means a shield already held anywhere, such as one
            // moved out of the off hand, stops a second one from being created.
            boolean shieldInInventory = player.method_31548().method_43256(itemStack -> {
                class_1792 expectedShield = ItemRegistry.getShield(new class_2960("thematic", "bn_shield"));
                return expectedShield != null && itemStack.method_7909() == expectedShield;
            });

            if (isInMainHand && canEquipShield && !shieldInInventory) {
                class_1792 shieldItem = ItemRegistry.getShield(new class_2960("thematic", "bn_shield"));
                if (shieldItem != null) {
                    class_1799 shieldStack = new class_1799(shieldItem);

                    // getOrCreateNbt gives the main-hand stack an empty compound if it had none;
                    // the shield receives a copy, so later edits to one stack do not change the
                    // other.
                    class_2487 shieldNbt = player.method_6118(class_1304.field_6173).method_7948();
                    shieldStack.method_7980(shieldNbt.method_10553());

                    player.method_5673(class_1304.field_6171, shieldStack);
                }
            }

            class_1792 shieldItem = ItemRegistry.getShield(new class_2960("thematic", "bn_shield"));
            // inventoryTick runs for the axe in any slot, so once it leaves the main hand, the
            // off-hand shield is cleared on the next tick while the axe stays in the inventory; a
            // shield stored elsewhere is left alone.
            if (shieldItem != null && !isInMainHand && player.method_6118(class_1304.field_6171).method_7909() == shieldItem) {
                player.method_5673(class_1304.field_6171, class_1799.field_8037);
            }
        }
    }
}
