// Stand-in for Minecraft's LootTableEntry (class_83).
package net.minecraft;

public class class_83 extends class_85 {
    public static class_85.class_86 method_428(class_2960 id) { return null; }
}
