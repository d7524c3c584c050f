package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.BatmobileEntityAbstract;
import bond.thematic.mod.entity.living.BatwingEntityAbstract;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Summons a linked vehicle: a ground vehicle when on the ground, an air vehicle otherwise.
 */
public class BatVehiclesAbility extends GenericVehicleAbility implements IPressableAbility {

    public BatVehiclesAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type, ThematicEntities.BATMOBILE_ENTITY_TYPE);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Check if we're on the server side
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Check if a vehicle is already linked with the player's entity
        class_1297 vehicleEntity = AbilityUtils.getEntity(playerEntity, "linkedEntity", playerEntity.method_37908());

        // If a vehicle is already linked, call it to the player
        if (vehicleEntity instanceof AbstractVehicleEntity thematicVehicle) {
            thematicVehicle.callVehicleToPlayer(playerEntity);
        }
        // If no vehicle is linked and the ability is not on cooldown, spawn a new vehicle
        else if (!playerEntity.method_37908().field_9236 && (getCooldown(playerEntity) <= 0)) {
            // Put the ability on cooldown
            AbilityUtils.setActive(playerEntity, this.getId(), cooldown(playerEntity),false);

            // Check if the player is on the ground to decide which vehicle to spawn
            if (playerEntity.method_24828()) {
                // Spawn a Batmobile if the player is on the ground
                vehicleEntity = new BatmobileEntityAbstract(playerEntity.method_37908());
            } else {
                // Spawn a Batwing if the player is in the air
                vehicleEntity = new BatwingEntityAbstract(playerEntity.method_37908());
            }

            // Store the vehicle entity in the player's entity data as a linked entity
            AbilityUtils.storeEntity(playerEntity, "linkedEntity", vehicleEntity);
            // Call the newly spawned vehicle to the player's location
            ((AbstractVehicleEntity) vehicleEntity).callVehicleToPlayer(playerEntity);
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Presses are refused while on cooldown, even when a linked vehicle could just be
        // recalled.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean isUltimate() {
        return false;
    }

}
