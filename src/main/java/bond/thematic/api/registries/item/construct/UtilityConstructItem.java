/*
 * Makes a construct that begins continuous use on right click instead of acting at once; with its
 * very long use time, use runs until the player releases the button.
 */
package bond.thematic.api.registries.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

/**
 * A construct that is used rather than swung (flamethrower): holding use keeps it running until
 * the player lets go.
 */
public class UtilityConstructItem extends ConstructItem {
    public UtilityConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Starting use here, before returning, is what begins the hold; the stack itself comes
        // back untouched, so starting costs nothing from it.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }
}
