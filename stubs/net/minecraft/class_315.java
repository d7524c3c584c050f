// Stand-in for Minecraft's GameOptions (class_315).
package net.minecraft;

public class class_315 {
    public class_5498 method_31044() { return null; }
    public class_7172<Integer> method_41808() { return null; }
}
