/*
 * On the server, gives the entity one new status effect per listed type, with duration and
 * amplifier truncated from the ability's values.
 */
package bond.thematic.api.ability;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;

public interface IApplyStatusEffects {

    default void apply(class_1309 livingEntity, ThematicAbility ability) {
        if (livingEntity.method_37908().field_9236) return;
        for (class_1291 type : ability.statusEffects()) {
            livingEntity.method_6092(new class_1293(type, (int) ability.duration(livingEntity), (int) ability.amplifier(livingEntity), false, true, true));
        }
    }
}
