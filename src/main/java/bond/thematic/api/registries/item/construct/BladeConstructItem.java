/*
 * Makes every hit play a sound at the target's position, then leaves knockback, durability wear
 * and the hit result to the construct base.
 */
package bond.thematic.api.registries.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * A cutting construct (sword, scythe): every hit rings with its own sound.
 */
public class BladeConstructItem extends ConstructItem {
    public BladeConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    /**
     * A subclass may override this to change the hit sound; the base gives one fixed sound event.
     */
    public class_3414 getSoundEvent() {
        return class_3417.field_14706;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Passing null as the first argument leaves no player out of those who hear it.
        attacker.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                getSoundEvent(), class_3419.field_15248, 1.0F, 1.0F);
        return super.method_7873(stack, target, attacker);
    }
}
