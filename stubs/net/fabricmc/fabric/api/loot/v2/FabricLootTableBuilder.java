// Stand-in for Fabric API's FabricLootTableBuilder: lets a mod add pools to a loot table builder.
package net.fabricmc.fabric.api.loot.v2;

import net.minecraft.class_55;

public interface FabricLootTableBuilder {
    FabricLootTableBuilder pool(class_55 pool);
}
