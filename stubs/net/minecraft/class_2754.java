// Stand-in for Minecraft's EnumProperty (class_2754).
package net.minecraft;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String s, Class<T> clazz) { return null; }
}
