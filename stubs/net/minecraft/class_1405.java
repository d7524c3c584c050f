// Stand-in for Minecraft's TrackTargetGoal (class_1405).
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    public class_1308 field_6660;

    public boolean method_6328(class_1309 entity, class_4051 targetPredicate) { return false; }
}
