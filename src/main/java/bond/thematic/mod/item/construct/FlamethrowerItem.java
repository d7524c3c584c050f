/*
 * Makes the item a held-use flamethrower. method_7836 starts use in the given hand and returns the
 * stack, and method_7852 then fires AbilityUtils.shootParticle and charges one durability point on
 * each call. method_7881 caps the use at 72000 ticks, and method_7853 reports
 * class_1839.field_8949.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.item.construct.UtilityConstructItem;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2960;

public class FlamethrowerItem extends UtilityConstructItem {
    /**
     * Returned by method_7881 as the use length in ticks.
     */
    private static final int USE_DURATION = 72000;

    public FlamethrowerItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    /**
     * Only delegates to super; no hit behaviour is added.
     */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Use is started before the stack is returned through method_22428, which is what leads to
        // the repeated method_7852 calls.
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        super.method_7852(world, user, stack, remainingUseTicks);
        AbilityUtils.shootParticle(user, class_2398.field_11240, 0.01f, 0.05f, 60, 1.45f, AbilityEffects.GENERIC_EFFECT, AbilityEffects.FIRE_EFFECT);
        // Costs one durability point per call, so a stack with maxDurability 500 runs out after
        // 500 calls. The callback passes class_1304.field_6173 to method_20235 on the user.
        stack.method_7956(1, user, e -> e.method_20235(class_1304.field_6173));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8949;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return USE_DURATION;
    }
}
