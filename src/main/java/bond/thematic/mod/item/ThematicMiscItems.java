/*
 * Creates spawn eggs, tools and plain items as static fields when the class initialises, and
 * registers them under the "thematic" namespace when init runs. Each of the nine fields is
 * registered exactly once in init. The items therefore exist before init but stay unregistered
 * until it is called.
 */
package bond.thematic.mod.item;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.PropItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2960;

public class ThematicMiscItems {

    /**
     * Each egg pairs an entity type from ThematicEntities with two integer values. The entity type
     * is read when this class initialises, so ThematicEntities must already hold it by then.
     */
    public static final class_1792 SENTINEL_SPAWN_EGG = new class_1826(ThematicEntities.SENTINEL_ENTITY_TYPE, 0x470A22, 0x261242, new FabricItemSettings());
    public static final class_1792 SCIENTIST_ENTITY_SPAWN_EGG = new class_1826(ThematicEntities.SCIENTIST_ENTITY_ENTITY_TYPE, 0xFAF9F6, 0xF0E68C, new FabricItemSettings());
    public static final class_1792 MANHUNTER_SPAWN_EGG = new class_1826(ThematicEntities.MANHUNTER_ENTITY_TYPE, 0x3F0D07, 0x525262, new FabricItemSettings());
    public static final class_1792 ARKILLO_SPAWN_EGG = new class_1826(ThematicEntities.ARKILLO_ENTITY_TYPE, 0xFFFF00, 0x000000, new FabricItemSettings());

    public static final class_1792 OLD_MAN_FLASH_SPAWN_EGG = new class_1826(ThematicEntities.OLD_FLASH_ENTITY_TYPE, 0xFF0000, 0xFFD700, new FabricItemSettings());

    public static final class_1792 BATNOCULARS = new Batnoculars(new FabricItemSettings().maxCount(1));

    /**
     * A bare class_1792 with no subclass, so the only trait set for it here is the stack limit of
     * one.
     */
    public static final class_1792 ICE_BALL = new class_1792(new FabricItemSettings().maxCount(1));


    /**
     * PropItem takes settings first and a name second, the reverse of the name-first weapon
     * constructors. Its name matches the path used for it in init.
     */
    public static final class_1792 COMMS_DEVICE = new PropItem(new FabricItemSettings().maxCount(1), "comms_device");

    /**
     * A plain item, caught by fishing (loot_tables/fishing/fish).
     */
    public static final class_1792 LOBSTER_THERMIDOR = new class_1792(new FabricItemSettings());


    public static void init() {

        //Other

        ItemRegistry.registerItem(SENTINEL_SPAWN_EGG, class_2960.method_43902("thematic", "sentinel_spawn_egg"));
        ItemRegistry.registerItem(MANHUNTER_SPAWN_EGG, class_2960.method_43902("thematic", "manhunter_spawn_egg"));
        ItemRegistry.registerItem(ARKILLO_SPAWN_EGG, class_2960.method_43902("thematic", "arkillo_spawn_egg"));
        // The scientist field is registered under "scientist_spawn_egg", which drops the ENTITY
        // part of the field name.
        ItemRegistry.registerItem(SCIENTIST_ENTITY_SPAWN_EGG, class_2960.method_43902("thematic", "scientist_spawn_egg"));

        ItemRegistry.registerItem(OLD_MAN_FLASH_SPAWN_EGG, class_2960.method_43902("thematic", "old_man_flash_spawn_egg"));

        ItemRegistry.registerItem(BATNOCULARS, class_2960.method_43902("thematic", "batnoculars"));

        ItemRegistry.registerItem(ICE_BALL, class_2960.method_43902("thematic", "ice_ball"));

        ItemRegistry.registerItem(COMMS_DEVICE, class_2960.method_43902("thematic", "comms_device"));

        ItemRegistry.registerItem(LOBSTER_THERMIDOR, class_2960.method_43902("thematic", "lobster_thermidor"));

    }
}
