package bond.thematic.api.registries.entity;

import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1657;

/**
 * An ability of a vehicle rather than of a suit. Its key is fixed in code, and its cooldown is
 * kept on the vehicle, so it survives a change of driver.
 */
public abstract class AbstractVehicleAbility extends ThematicAbility {
    /**
     * Fixed when the ability is built; unlike a suit ability, nothing reads it from the player.
     */
    private final String keybind;

    public AbstractVehicleAbility(String abilityId, AbilityType type, String keybind) {
        super(abilityId, type);
        this.keybind = keybind;
    }

    @Override
    public String getKeybind() {
        return keybind;
    }

    /**
     * Runs the ability for the driver and puts it on the vehicle's cooldown; does nothing while
     * that cooldown lasts.
     */
    public void press(class_1657 player, AbstractVehicleEntity vehicle) {
        if (getCooldown(vehicle) > 0) return;
        onPress(player, vehicle);
        // The length comes from the player pressing. It is set only after onPress returns, so an
        // onPress that throws leaves no cooldown.
        setCooldown(vehicle, cooldown(player));
    }

    /**
     * Called only while the vehicle's cooldown for this ability is zero or less.
     */
    protected abstract void onPress(class_1657 player, AbstractVehicleEntity vehicle);
}
