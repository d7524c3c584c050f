package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.List;

/**
 * The abilities of the mod's vehicles. Each vehicle adds the ones it has when it is built; the
 * instances are shared, and their cooldowns are kept on each vehicle.
 */
public class VehicleAbilities {
    /**
     * Must be declared before the fields below: static fields initialise in order, and register
     * would otherwise find the list null.
     */
    private static final List<AbstractVehicleAbility> ABILITIES = new ArrayList<>();

    /**
     * Abilities of different vehicles share a key.
     */
    public static final AbstractVehicleAbility BOOST = register(new VehicleBoostAbility("vehicle_boost", "key.thematic.ability_0"));
    public static final AbstractVehicleAbility MISSILES = register(new VehicleMissileAbility("vehicle_missile", "key.thematic.ability_1"));
    public static final AbstractVehicleAbility TANK_CANNON = register(new TankCannonAbility("tank_cannon", "key.thematic.ability_0"));

    private static AbstractVehicleAbility register(AbstractVehicleAbility ability) {
        ABILITIES.add(ability);
        return ability;
    }

    /**
     * Loading the class builds the abilities; this only reports them.
     */
    public static void init() {
        // Lists the ids of the registered abilities.
        Thematic.LOGGER.info("Thematic vehicle abilities: {}", ABILITIES.stream().map(AbstractVehicleAbility::getId).toList());
    }
}
