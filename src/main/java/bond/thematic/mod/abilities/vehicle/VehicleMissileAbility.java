/*
 * On the server, a press builds a MissileEntity that carries the explosive effect and the player's
 * ability damage. The missile is placed just ahead of the vehicle's top and launched along the
 * driver's aim. It locks onto a target if one is found, and is then added to the world.
 */
package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.MissileEntity;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;

/**
 * Fires an explosive missile from the vehicle's nose along the driver's aim, guided onto whatever
 * the driver is aiming at.
 */
public class VehicleMissileAbility extends AbstractVehicleAbility {
    /**
     * Launch speed, also handed to selectTarget so target picking uses the missile's own pace.
     */
    private static final float SPEED = 2.5f;
    private static final double TARGET_RANGE = 64.0;

    public VehicleMissileAbility(String abilityId, String keybind) {
        super(abilityId, IAbilityLike.AbilityType.PRESS, keybind);
    }

    @Override
    protected void onPress(class_1657 player, AbstractVehicleEntity vehicle) {
        // Only the server spawns the missile; clients then see it as an ordinary entity.
        if (player.method_37908().field_9236) return;
        MissileEntity missile = new MissileEntity(player.method_37908(), player, (float) damage(player), List.of(AbilityEffects.EXPLOSIVE_EFFECT));
        // A horizontal unit vector built from the vehicle's yaw alone, so pitch never tilts the
        // spawn offset.
        class_243 forward = class_243.method_1030(0, vehicle.method_36454());
        // The spawn point is the vehicle's position raised by its height and pushed forward by its
        // width, which keeps the missile clear of the vehicle's box; a width of 3 puts it 3 blocks
        // ahead.
        missile.method_33574(vehicle.method_19538().method_1031(0, vehicle.method_17682(), 0).method_1019(forward.method_1021(vehicle.method_17681())));
        // Velocity follows the driver's pitch and yaw, not the vehicle's, with no roll offset and
        // no spread.
        missile.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, SPEED, 0.0f);
        // When no target is found within 64 blocks, the missile flies straight on its launch
        // velocity.
        class_1309 target = AbilityUtils.selectTarget(player, TARGET_RANGE, SPEED, 1.5, true);
        if (target != null) missile.setTarget(target);
        player.method_37908().method_8649(missile);
    }

    @Override
    public @Nullable DefaultOptions getDefaultData() {
        // The damage of 12 is read back through damage(player) when the missile is built.
        return new DefaultOptions.Builder().cooldown(4).damage(12).build();
    }
}
