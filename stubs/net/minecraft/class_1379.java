// Stand-in for Minecraft's WanderAroundGoal (class_1379): now and then walks to a random nearby spot.
package net.minecraft;

import java.util.EnumSet;

public class class_1379 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    private double targetX, targetY, targetZ;

    public class_1379(class_1314 pathAwareEntity, double speed) {
        this.mob = pathAwareEntity;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // Minecraft has no target check and searches for a reachable spot; this takes any spot
        // within 10 blocks.
        if (mob.method_5968() != null || mob.method_6051().method_43048(120) != 0) return false;
        targetX = mob.method_23317() + mob.method_6051().method_43048(21) - 10;
        targetY = mob.method_23318();
        targetZ = mob.method_23321() + mob.method_6051().method_43048(21) - 10;
        return true;
    }

    @Override
    public boolean method_6266() { return mob.method_5942().method_23966() && mob.method_5968() == null; }

    @Override
    public void method_6269() { mob.method_5942().method_6337(targetX, targetY, targetZ, speed); }

    @Override
    public void method_6270() { mob.method_5942().method_6340(); }
}
