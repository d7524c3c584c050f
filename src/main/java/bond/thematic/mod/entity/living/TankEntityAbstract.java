package bond.thematic.mod.entity.living;

import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

/**
 * A slow, sturdy tank whose cannon lobs exploding shells (TankGrenadeAbstractEntity) along the
 * driver's aim; its own shells never go off on it or its driver.
 */
public class TankEntityAbstract extends DrivenVehicleEntity {

    /**
     * Both constructors end here, so every tank gets the cannon ability, including one the world
     * creates from its type.
     */
    public TankEntityAbstract(class_1299<? extends TankEntityAbstract> type, class_1937 world) {
        super(type, world);
        this.addAbility(VehicleAbilities.TANK_CANNON);
    }

    public TankEntityAbstract(class_1937 world) {
        this(ThematicEntities.TANK_ENTITY_TYPE, world);
    }

    @Override
    protected double getSpeed() {
        // This is the speed DrivenVehicleEntity drives with. The low value keeps the tank slow.
        return 0.25;
    }
}
