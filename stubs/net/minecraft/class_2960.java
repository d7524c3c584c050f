// Stand-in for Minecraft's Identifier (class_2960).
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_2960 implements Comparable<class_2960> {
    public static Codec<class_2960> field_25139;

    public class_2960(String s) { }
    public class_2960(String s1, String s2) { }

    public static class_2960 method_12829(String s) { return null; }
    public String method_12832() { return null; }
    public String method_12836() { return null; }
    public static class_2960 method_43902(String s1, String s2) { return null; }
    public int compareTo(class_2960 id) { return 0; }
}
