/*
 * Pressing the key gives a DrivenVehicleEntity a timed boost and, on the server, spawns a burst of
 * particles at the vehicle. The cooldown comes from getDefaultData.
 */
package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.living.DrivenVehicleEntity;

import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Afterburner: the vehicle drives forward at boosted speed for two seconds.
 */
public class VehicleBoostAbility extends AbstractVehicleAbility {
    /**
     * Passed to boost as a tick count; 40 ticks at twenty ticks per second is two seconds.
     */
    private static final int BOOST_TICKS = 40;

    public VehicleBoostAbility(String abilityId, String keybind) {
        super(abilityId, IAbilityLike.AbilityType.PRESS, keybind);
    }

    @Override
    protected void onPress(class_1657 player, AbstractVehicleEntity vehicle) {
        // Any other vehicle type gets no boost, but the particle burst below still plays.
        if (vehicle instanceof DrivenVehicleEntity driven) {
            driven.boost(BOOST_TICKS);
        }
        // Particles are spawned only through a server world, so on a client this check fails and
        // nothing is emitted here.
        if (vehicle.method_37908() instanceof class_3218 world) {
            // Twenty particles centred 0.3 of the vehicle's height up, spread 0.5 sideways and 0.2
            // vertically.
            world.method_14199(class_2398.field_11240, vehicle.method_23317(), vehicle.method_23323(0.3), vehicle.method_23321(), 20, 0.5, 0.2, 0.5, 0.05);
        }
    }

    @Override
    public @Nullable DefaultOptions getDefaultData() {
        // Only a cooldown is set, with no damage, unlike the missile.
        return new DefaultOptions.Builder().cooldown(8).build();
    }
}
