/*
 * On the server, applies the ability's prebuilt effect instances, then one new instance per
 * status-effect type built from truncated duration and amplifier.
 */
package bond.thematic.api.ability;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

public interface IPressStatusEffect {

    default void onPress(class_1309 livingEntity, ThematicAbility ability) {
        if (livingEntity.method_37908().field_9236) return;
        ability.appliedEffects().forEach(livingEntity::method_6092);
        ability.statusEffects().forEach(type -> livingEntity.method_6092(new class_1293(type, (int) ability.duration(livingEntity), (int) ability.amplifier(livingEntity), false, false, true)));
    }
}
