/*
 * When the driver presses the key on the server, it creates a grenade shell owned by the player
 * and places it ahead of the vehicle's upper body along the driver's look direction. It then
 * launches the shell at SPEED with some spread and plays a sound at the vehicle. The default data
 * gives a cooldown of 3.
 */
package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.living.TankGrenadeAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * The tank's cannon: lobs an exploding shell from the turret along the driver's aim.
 */
public class TankCannonAbility extends AbstractVehicleAbility {
    private static final float SPEED = 2.0f;

    public TankCannonAbility(String abilityId, String keybind) {
        super(abilityId, IAbilityLike.AbilityType.PRESS, keybind);
    }

    @Override
    protected void onPress(class_1657 player, AbstractVehicleEntity vehicle) {
        if (player.method_37908().field_9236) return;
        TankGrenadeAbstractEntity shell = new TankGrenadeAbstractEntity(player.method_37908(), player);
        // Unit direction built from the player's pitch and yaw.
        class_243 aim = class_243.method_1030(player.method_36455(), player.method_36454());
        // The shell starts at 0.8 of the vehicle's height, pushed forward by 0.75 of its width.
        // For a vehicle 4 blocks wide, that is 3 blocks out along the aim, clear of the hull.
        shell.method_33574(vehicle.method_19538().method_1031(0, vehicle.method_17682() * 0.8, 0).method_1019(aim.method_1021(vehicle.method_17681() * 0.75)));
        // Launched along the player's pitch and yaw with no roll, at speed 2.0 and divergence 0.5.
        shell.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, SPEED, 0.5f);
        player.method_37908().method_8649(shell);
        // Played at the vehicle's position, loud at volume 1.5 and deep at pitch 0.6.
        player.method_37908().method_43128(null, vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321(), class_3417.field_15152, class_3419.field_15245, 1.5f, 0.6f);
    }

    @Override
    public @Nullable DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().cooldown(3).build();
    }
}
