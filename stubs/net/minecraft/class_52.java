// Stand-in for Minecraft's LootTable (class_52).
package net.minecraft;

import net.fabricmc.fabric.api.loot.v2.FabricLootTableBuilder;

public class class_52 {
    public static class class_53 implements FabricLootTableBuilder {
        public FabricLootTableBuilder pool(class_55 lootPool) { return null; }
    }
}
