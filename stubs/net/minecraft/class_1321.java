// Stand-in for Minecraft's TameableEntity (class_1321).
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 {
    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public void method_6170(class_1657 player) { }
    public void method_6173(boolean b) { }
    public void method_6174(UUID uuid) { }
    public boolean method_6181() { return false; }
}
