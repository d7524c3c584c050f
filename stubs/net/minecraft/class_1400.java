// Stand-in for Minecraft's ActiveTargetGoal (class_1400).
package net.minecraft;

import java.util.function.Predicate;

public class class_1400<T extends class_1309> extends class_1405 {
    public class_1400(class_1308 mobEntity, Class<T> clazz, boolean b) { }
    public class_1400(class_1308 mobEntity, Class<T> clazz, int i, boolean b1, boolean b2, Predicate<class_1309> predicate) { }
}
