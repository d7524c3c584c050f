/*
 * Ability effect that deals damageModifier as damage to the target, and only on the server side.
 */
package bond.thematic.api.registries.armors.effect;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

public class LaserEffect implements AbilityEffect{

    public LaserEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "laser");
    }

    @Override
    public void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        // Player shooters must pass thematic$canHit and get a damage source from method_48802. Any
        // other non-null shooter skips that check and uses method_48812, and a null shooter deals
        // no damage.
        if(target.method_37908().field_9236)
            return;

        if(shooter instanceof class_1657 player) {
            if(!target.thematic$canHit(player))
                return;

            target.method_5643(target.method_48923().method_48802(player), damageModifier);
        }else if(shooter != null) {
            target.method_5643(target.method_48923().method_48812(shooter), damageModifier);
        }
    }
}
