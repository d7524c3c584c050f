/*
 * Adds one extra pool to the minecraft:gameplay/fishing/fish loot table as Fabric builds it, with
 * the pool built from the id thematic:fishing/fish.
 */
package bond.thematic.mod;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_83;

public class ThematicFishingLootInjector {
    private static final class_2960 FISHING_FISH = new class_2960("minecraft", "gameplay/fishing/fish");
    private static final class_2960 LOBSTER_THERMIDOR = new class_2960("thematic", "fishing/fish");

    public static void register() {
        // The handler runs for every loot table the event reports, and the id check limits the
        // change to the fishing fish table.
        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            if (id.equals(FISHING_FISH)) {
                class_55.class_56 poolBuilder = class_55.method_347()
                    .method_352(class_44.method_32448(1.0F))
                    .method_351(class_83.method_428(LOBSTER_THERMIDOR).method_437(1));
                // The pool is appended to the existing table, and the message prints each time
                // this id passes through the handler.
                tableBuilder.pool(poolBuilder.method_355());
                System.out.println("[Thematic] Injected lobster_thermidor into fishing fish loot!");
            }
        });
    }
}
