// Stand-in for Minecraft's ClientPlayerEntity (class_746).
package net.minecraft;

public class class_746 extends class_742 {
    public class_744 field_3913;

    public class_746(class_1299<? extends class_746> type, class_1937 world) { super(type, world); }

    public boolean method_3144() { return false; }
}
