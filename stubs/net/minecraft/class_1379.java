// Stand-in for Minecraft's WanderAroundGoal (class_1379).
package net.minecraft;

public class class_1379 extends class_1352 {
    public class_1379(class_1314 pathAwareEntity, double d) { }
}
