// Stand-in for Minecraft's BlockItem (class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); }

    public class_2248 method_7711() { return null; }
    public static class_2487 method_38072(class_1799 stack) { return null; }
}
