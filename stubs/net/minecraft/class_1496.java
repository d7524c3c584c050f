// Stand-in for Minecraft's AbstractHorseEntity (class_1496).
package net.minecraft;

import java.util.UUID;

public abstract class class_1496 extends class_1429 implements class_5146 {
    public class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    public void method_6732(UUID uuid) { }
}
