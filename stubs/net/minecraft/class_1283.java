// Stand-in for Minecraft's DamageTracker (class_1283).
package net.minecraft;

public class class_1283 {
    public int method_5546() { return 0; }
}
