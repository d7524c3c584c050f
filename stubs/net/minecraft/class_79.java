// Stand-in for Minecraft's LootPoolEntry (class_79).
package net.minecraft;

public abstract class class_79 {
    public static abstract class class_80<T extends class_79.class_80<T>> {
    }
}
