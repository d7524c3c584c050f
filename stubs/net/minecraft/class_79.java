// Stand-in for Minecraft's LootPoolEntry (class_79): one choice of a loot pool.
package net.minecraft;

public abstract class class_79 {
    public static abstract class class_80<T extends class_79.class_80<T>> {
        public abstract class_79 method_419();
    }
}
