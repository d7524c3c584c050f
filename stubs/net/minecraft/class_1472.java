// Stand-in for Minecraft's SheepEntity (class_1472).
package net.minecraft;

public class class_1472 extends class_1429 {
    public class_1472(class_1299<? extends class_1472> type, class_1937 world) { super(type, world); }
}
