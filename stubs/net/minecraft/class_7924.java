// Stand-in for Minecraft's RegistryKeys (class_7924).
package net.minecraft;

public class class_7924 {
    public static class_5321<class_2378<class_1792>> field_41197;
}
