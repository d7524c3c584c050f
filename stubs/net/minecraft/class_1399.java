// Stand-in for Minecraft's RevengeGoal (class_1399).
package net.minecraft;

public class class_1399 extends class_1405 {
    public class_1399(class_1314 pathAwareEntity, Class<?>... clazz) { }
}
