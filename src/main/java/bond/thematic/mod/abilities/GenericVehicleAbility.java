package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Calls the wearer's vehicle: the one linked to them ("linkedEntity") is brought alongside and
 * boarded; without one, a new vehicle of the given type is built and linked, which starts the
 * cooldown.
 */
public class GenericVehicleAbility extends ThematicAbility {
    protected final class_1299<?> vehicleType;

    public GenericVehicleAbility(String abilityId, IAbilityLike.AbilityType type, class_1299<?> vehicleType) {
        super(abilityId, type);
        this.vehicleType = vehicleType;
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 stack) {
        super.press(playerEntity, stack);
        // Only the server spawns, links and moves the vehicle; on the client the press ends here,
        // after the base press.
        if (playerEntity.method_37908().field_9236) return;
        class_1297 linked = AbilityUtils.getEntity(playerEntity, "linkedEntity", playerEntity.method_37908());
        if (linked instanceof AbstractVehicleEntity vehicle) {
            vehicle.callVehicleToPlayer(playerEntity);
            return;
        }
        // Calling a vehicle that already exists ignores the cooldown. Only building a new one
        // waits for the cooldown and restarts it.
        if (getCooldown(playerEntity) > 0) return;
        // If the type does not build an AbstractVehicleEntity, nothing happens and no cooldown
        // starts.
        if (!(vehicleType.method_5883(playerEntity.method_37908()) instanceof AbstractVehicleEntity vehicle)) return;
        AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
        AbilityUtils.storeEntity(playerEntity, "linkedEntity", vehicle);
        vehicle.callVehicleToPlayer(playerEntity);
    }
}
