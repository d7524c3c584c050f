/*
 * Makes the Batwing a DrivenVehicleEntity with boost and missiles, a speed of 0.8, and flight
 * turned on by overriding flies().
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

/**
 * The Batwing: a flying vehicle steered by the driver's look, with a boost and guided missiles.
 */
public class BatwingEntityAbstract extends DrivenVehicleEntity {

    public BatwingEntityAbstract(class_1299<? extends BatwingEntityAbstract> type, class_1937 world) {
        super(type, world);
        this.addAbility(VehicleAbilities.BOOST);
        this.addAbility(VehicleAbilities.MISSILES);
    }

    public BatwingEntityAbstract(class_1937 world) {
        this(ThematicEntities.BATWING_ENTITY_TYPE, world);
    }

    @Override
    protected double getSpeed() {
        return 0.8;
    }

    /**
     * Overriding flies() to true is the only thing that separates this vehicle's flight from the
     * ground-driving Batmobile.
     */
    @Override
    protected boolean flies() {
        return true;
    }
}
