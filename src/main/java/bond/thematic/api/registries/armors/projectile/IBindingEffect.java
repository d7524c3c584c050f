/*
 * Applies two status effects to every hittable entity within radius() of the impact. If
 * shouldBindEquipment allows it, it also puts an enchanted copy of the binding item into the
 * target's preferred equipment slot. The four default methods are hooks that implementers can
 * override to change the item, slot, and binding or replacing rules.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;

public interface IBindingEffect extends IEffectLike {
    default void applyBindingEffect(class_1937 world, class_243 pos, class_1309 attacker, double radius, double duration) {
        if (world.field_9236) return;

        GadgetUtil.effectCircle(world, pos, (int)radius).forEach(target -> {
            if (attacker != target && attacker.thematic$canHit(target)) {
                // 基础效果：对目标施加状态效果
                target.method_6092(new class_1293(
                        class_1294.field_5909, (int)duration, (int)amplifier(), false, false));
                target.method_6092(new class_1293(
                        class_1294.field_5911, (int)duration, (int)amplifier(), false, false));

                // 装备绑定效果
                if (shouldBindEquipment()) {
                    bindTargetEquipment(target, duration);
                }
            }
        });
    }

    default void bindTargetEquipment(class_1309 target, double duration) {
        // A fresh stack is made on every call, so each target gets its own item.
        class_1799 bindingItem = new class_1799(getBindingItem());
        // The field_9113 enchantment is added at level 1.
        bindingItem.method_7978(class_1893.field_9113, 1);

        class_1304 slot = getPreferredBindingSlot();
        // By default the item goes in only when the slot is empty (method_7960), so existing
        // equipment is kept unless shouldReplaceEquipment returns true.
        if (target.method_6118(slot).method_7960() || shouldReplaceEquipment()) {
            target.method_5673(slot, bindingItem);
        }
    }

    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        applyBindingEffect(world, pos, attacker, radius(), duration());
    }

    default class_1792 getBindingItem() {
        // Looks up "thematic:bola_armor" in ItemRegistry on every call.
        return ItemRegistry.getItem(new class_2960("thematic", "bola_armor"));
    }

    default class_1304 getPreferredBindingSlot() {
        // The default slot is field_6169.
        return class_1304.field_6169;
    }

    default boolean shouldBindEquipment() {
        return true;
    }

    default boolean shouldReplaceEquipment() {
        // false keeps occupied slots untouched.
        return false;
    }
}
