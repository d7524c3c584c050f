/*
 * Runs on each living-entity death and may put a witch-type entity in a dead villager's place.
 * init registers the listener, isFrightened checks the villager's persistent data for the fear
 * key, and tryConvert rolls against the game rule, builds the entity from its id, places it where
 * the villager was and adds it to the world.
 */
package bond.thematic.api.event;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.EmbraceFearAbility;
import bond.thematic.mod.world.ThematicGameRules;

import java.util.Optional;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1937;

/**
 * A villager that dies in the grip of fear (still under the fear of EmbraceFearAbility) comes
 * back as a witch, with the chance the fearConversionChance game rule gives.
 */
public class VillagerConversionHandler {
    /**
     * Resolved by id on each conversion; if no type has this id, nothing spawns and a debug line
     * is logged.
     */
    static final String CONVERTED_TYPE = "minecraft:witch";

    public static void init() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_1646 villager && isFrightened(villager)) tryConvert(villager);
        });
    }

    static boolean isFrightened(class_1309 entity) {
        PersistentDataComponent data = EntityComponents.PERSISTENT_DATA_COMPONENT.getNullable(entity);
        // A missing component and a missing fear entry both count as not frightened.
        return data != null && data.get(EmbraceFearAbility.FEAR_EFFECT_KEY) != null;
    }

    static void tryConvert(class_1646 villager) {
        class_1937 world = villager.method_37908();
        if (world.field_9236) return;
        double chance = world.method_8450().method_20746(ThematicGameRules.FEAR_CONVERSION_CHANCE).get();
        // A draw at or above chance ends here: with chance 0.25, a draw of 0.3 returns and 0.1
        // converts.
        if (world.field_9229.method_43057() >= chance) return;

        Optional<class_1299<?>> type = class_1299.method_5898(CONVERTED_TYPE);
        class_1297 converted = type.isPresent() ? type.get().method_5883(world) : null;
        if (converted == null) {
            Thematic.LOGGER.debug("No {} to convert a frightened villager into", CONVERTED_TYPE);
            return;
        }
        converted.method_5808(villager.method_23317(), villager.method_23318(), villager.method_23321(), villager.method_36454(), villager.method_36455());
        // The name carries over only when method_16914 holds; the villager itself is not removed
        // here.
        if (villager.method_16914()) converted.method_5665(villager.method_5797());
        world.method_8649(converted);
    }
}
