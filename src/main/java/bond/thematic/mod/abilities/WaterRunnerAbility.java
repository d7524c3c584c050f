/*
 * Lets living entities run across water: the constructor registers the instance for the
 * water-state, swim-height and water-touch checks, and each check goes through canRunOnWater. That
 * test needs the entity's speed component to allow water running, plus either this ability or the
 * SPEED_FORCE status effect.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.callbacks.EntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class WaterRunnerAbility extends PassiveAbility implements EntityEvents.WaterStateCallback, EntityEvents.SwimHeightCallback, EntityEvents.WaterTouchCallback {
    public WaterRunnerAbility(String abilityId) {
        super(abilityId);
        // Registration happens on each construction, so every instance built adds three more
        // listeners.
        EventBus.registerWaterStateListener(this);
        EventBus.registerSwimHeightListener(this);
        EventBus.registerWaterTouchListener(this);
    }

    public static boolean canRunOnWater(class_1309 livingEntity) {
        // Check if entity has speed component that allows water running
        if (!EntityComponents.SPEED.get(livingEntity).canRunOnWater()) {
            return false;
        }

        // Check if entity has the water runner ability
        if (ThematicHelper.hasInstance(livingEntity, WaterRunnerAbility.class)) {
            return true;
        }

        // Check if entity has speed force status effect which allows water running
        return livingEntity.method_6059(ThematicStatusEffects.SPEED_FORCE);
    }

    @Override
    public boolean onWaterStateCheck(class_1297 entity) {
        if (entity instanceof class_1309 living) {
            return canRunOnWater(living);
        }
        return false;
    }

    @Override
    public Double onSwimHeightCheck(class_1297 entity) {
        // For entities that qualify, the swim height is reported as the entity's method_5751
        // value; null is returned for all other entities.
        if (entity instanceof class_1309 living && canRunOnWater(living)) {
            return (double) entity.method_5751();
        }
        return null;

    }

    @Override
    public boolean onWaterTouchCheck(class_1297 entity) {
        if (entity instanceof class_1309 living && canRunOnWater(living)) {
            return false;
        }
        return false;
    }

}
