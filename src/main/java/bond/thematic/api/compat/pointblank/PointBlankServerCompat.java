/*
 * Checks whether a damage source comes from a player holding a PointBlank GunItem in slot
 * field_6173. For such sources, adjustDamage scales the amount by the GUN_MODIFIER game rule of
 * the attacker's world. isPointBlank applies the same test without touching the amount.
 */
package bond.thematic.api.compat.pointblank;

import bond.thematic.mod.world.ThematicGameRules;

import com.vicmatskiv.pointblank.item.GunItem;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1657;

public class PointBlankServerCompat {

    public static void init() {
    }

    public static float adjustDamage(class_1282 source, float amount) {
        if (source.method_5526() != null
                && source.method_5526() instanceof class_1657 playerEntity
                && playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem) {

            // The rule is read as a DoubleRule and narrowed to float, so with amount 10 and a rule
            // value of 1.5 the result is 15.
            return amount *
                    (float) ((DoubleRule) playerEntity.method_37908().method_8450()
                            .method_20746(ThematicGameRules.GUN_MODIFIER))
                            .get();
        }
        return amount;
    }

    public static boolean isPointBlank(class_1282 source) {
        return source.method_5526() != null
                && source.method_5526() instanceof class_1657 playerEntity
                && playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem;
    }
}
