// Stand-in for Minecraft's KeyBinding (class_304).
package net.minecraft;

public class class_304 implements Comparable<class_304> {
    public class_304(String s1, class_3675.class_307 type, int i, String s2) { }

    public String method_1431() { return null; }
    public boolean method_1434() { return false; }
    public boolean method_1436() { return false; }
    public int compareTo(class_304 keyBinding) { return 0; }
}
