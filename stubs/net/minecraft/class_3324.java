// Stand-in for Minecraft's PlayerManager (class_3324).
package net.minecraft;

import java.util.List;
import java.util.UUID;

public abstract class class_3324 {
    public List<class_3222> method_14571() { return null; }
    public class_3222 method_14602(UUID uuid) { return null; }
    public void method_14605(class_1657 player, double d1, double d2, double d3, double d4, class_5321<class_1937> key, class_2596<?> packet) { }
}
