// Stand-in for Minecraft's LootTable (class_52): its pools, built by a builder mods may add pools to.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.loot.v2.FabricLootTableBuilder;

/**
 * Tables hold only pools, unlike Minecraft's, which also carry a context type and item functions.
 */
public class class_52 {
    public static final class_52 field_948 = new class_52(List.of());

    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = pools;
    }

    public List<class_55> getPools() {
        return pools;
    }

    public static class class_53 implements FabricLootTableBuilder {
        private final List<class_55> pools = new ArrayList<>();

        public class_52.class_53 pool(class_55 pool) {
            pools.add(pool);
            return this;
        }

        public class_52 method_338() {
            return new class_52(List.copyOf(pools));
        }
    }
}
