// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742).
package net.minecraft;

public abstract class class_742 extends class_1657 {
    public class_742(class_1299<? extends class_742> type, class_1937 world) { super(type, world); }

    public boolean method_7325() { return false; }
    public boolean method_7337() { return false; }
}
