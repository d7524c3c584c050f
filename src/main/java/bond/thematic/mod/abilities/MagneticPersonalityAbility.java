package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1296;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_238;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every second, draws nearby adult farm animals within range towards the player.
 */
public class MagneticPersonalityAbility extends ThematicAbility implements ITickableAbility {
    /**
     * Unused here; the actual reach comes from range(player).
     */
    private static final double DEFAULT_RANGE = 16.0; // Default range for pulling in animals

    // Map of animal types to their corresponding food items
    private static final Map<Class<? extends class_1296>, class_1856> ANIMAL_FOODS = new HashMap<>();

    static {
        ANIMAL_FOODS.put(class_1430.class, class_1856.method_8091(new class_1935[]{class_1802.field_8861}));
        ANIMAL_FOODS.put(class_1472.class, class_1856.method_8091(new class_1935[]{class_1802.field_8861}));
        ANIMAL_FOODS.put(class_1452.class, class_1856.method_8091(new class_1935[]{class_1802.field_8179, class_1802.field_8567, class_1802.field_8186}));
        ANIMAL_FOODS.put(class_1428.class, class_1856.method_8091(new class_1935[]{class_1802.field_8317, class_1802.field_8188, class_1802.field_8706, class_1802.field_8309}));
        ANIMAL_FOODS.put(class_1463.class, class_1856.method_8091(new class_1935[]{class_1802.field_8179, class_1802.field_8071, class_1802.field_8491}));
    }

    public MagneticPersonalityAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // Only apply magnetic personality once per second (every 20 ticks)
        if (playerEntity.field_6012 % 20 != 0) return;

        // Check if the player has this ability
        if (AbilityUtils.hasAbility(playerEntity, this.getId())) {
            this.attractNearbyAnimals(playerEntity);
        }
    }

    private void attractNearbyAnimals(@NotNull class_1657 player) {
        // Client worlds are skipped; the entity search and navigation run on the server only.
        if (player.method_37908() == null || player.method_37908().field_9236) return;

        // Calculate the appropriate range based on ability options
        double range = this.range(player);

        // Create a box for finding animals
        class_238 searchBox = player.method_5829().method_1014(range);

        // Find all passive entities in the area
        List<class_1296> nearbyAnimals = player.method_37908().method_18023(
                class_5575.method_31795(class_1296.class),
                searchBox,
                this::isAttractableAnimal
        );

        // Attract each animal to the player
        for (class_1296 animal : nearbyAnimals) {
            this.attemptToAttractAnimal(player, animal);
        }
    }

    private boolean isAttractableAnimal(@Nullable class_1296 entity) {
        // Removed and baby entities are skipped, so only adults are pulled.
        if (entity == null || entity.method_31481() || entity.method_6109()) return false;

        // Check if this animal type is in our map of attractable animals
        for (Class<? extends class_1296> animalClass : ANIMAL_FOODS.keySet()) {
            if (animalClass.isInstance(entity)) {
                return true;
            }
        }

        return false;
    }

    private void attemptToAttractAnimal(@NotNull class_1657 player, @NotNull class_1296 animal) {
        if (!animal.method_5805()) return;

        // Get the appropriate food for this animal type
        class_1856 food = null;
        // HashMap order is unspecified, so an entity matching two keys could get either food.
        for (Map.Entry<Class<? extends class_1296>, class_1856> entry : ANIMAL_FOODS.entrySet()) {
            if (entry.getKey().isInstance(animal)) {
                food = entry.getValue();
                break;
            }
        }

        // food is never read afterwards; it only acts as a match check.
        if (food == null) return;

        boolean hasTemptGoal = false;
        if (animal instanceof class_1429 animalEntity) {
            // An entity already navigating keeps its current path.
            if (animalEntity.method_5942().method_23966()) return; // Don't interrupt if already following

            double speed = 1.25d; // Slightly faster than normal

            // Turn towards the player and walk over unless already close
            animalEntity.method_5988().method_6226(player, animalEntity.method_5986() + 20, animalEntity.method_5978());

            // Compares squared distance: 6.25 is 2.5 squared.
            if (animalEntity.method_5858(player) > 6.25d) { // More than 2.5 blocks away
                animalEntity.method_5942().method_6335(player, speed);
            } else {
                // Within 2.5 blocks navigation stops so the animal does not press into the player.
                animalEntity.method_5942().method_6340();
            }
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return AbilityUtils.hasAbility(player, getId());
    }
}
