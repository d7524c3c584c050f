// Stand-in for Minecraft's Inventory (class_1263): numbered item slots.
package net.minecraft;

import java.util.function.Predicate;

public interface class_1263 extends class_3829 {
    /**
     * Minecraft's Inventory leaves the slot count, slot access, markDirty and canPlayerUse
     * abstract; with these stub defaults, an inventory that overrides none of them has no slots
     * and ignores writes.
     */
    default int method_5439() { return 0; }
    default class_1799 method_5438(int slot) { return class_1799.field_8037; }
    default void method_5447(int slot, class_1799 stack) { }
    default class_1799 method_5434(int slot, int amount) { return class_1799.field_8037; }
    default class_1799 method_5441(int slot) { return class_1799.field_8037; }
    default void method_5431() { }
    default boolean method_5443(class_1657 player) { return true; }
    default void method_5435(class_1657 player) { }
    default void method_5432(class_1657 player) { }
    default boolean method_5437(int slot, class_1799 stack) { return true; }
    default int method_5444() { return 64; }

    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (world == null || world.method_8321(pos) != blockEntity) return false;
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }

    default boolean method_5442() {
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) return false;
        }
        return true;
    }

    default boolean method_43256(Predicate<class_1799> predicate) {
        for (int i = 0; i < method_5439(); i++) {
            if (predicate.test(method_5438(i))) return true;
        }
        return false;
    }
}
