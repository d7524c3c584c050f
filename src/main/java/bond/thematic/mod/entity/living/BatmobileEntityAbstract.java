/*
 * Makes the Batmobile a ground DrivenVehicleEntity with boost and missile abilities, passing 0.6
 * to the base vehicle as its speed through getSpeed.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

/**
 * The Batmobile: a fast ground vehicle with a boost and guided missiles.
 */
public class BatmobileEntityAbstract extends DrivenVehicleEntity {

    public BatmobileEntityAbstract(class_1299<? extends BatmobileEntityAbstract> type, class_1937 world) {
        super(type, world);
        this.addAbility(VehicleAbilities.BOOST);
        this.addAbility(VehicleAbilities.MISSILES);
    }

    public BatmobileEntityAbstract(class_1937 world) {
        this(ThematicEntities.BATMOBILE_ENTITY_TYPE, world);
    }

    /**
     * The Batwing returns 0.8 here, so the Batmobile is the slower of the two.
     */
    @Override
    protected double getSpeed() {
        return 0.6;
    }
}
