// Stand-in for Minecraft's Style (class_2583).
package net.minecraft;

public class class_2583 {
    public static class_2583 field_24360;

    public class_2583 method_36139(int i) { return null; }
}
