// Stand-in for Minecraft's MeleeAttackGoal (class_1366): walks to the target and hits it once it is in reach.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;

    public class_1366(class_1314 pathAwareEntity, double speed, boolean pauseWhenMobIdle) {
        this.mob = pathAwareEntity;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Starts whenever a live target exists; Minecraft checks at most every 20 ticks and also
        // needs a path to the target or the target within reach.
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && !target.method_31481();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805() || target.method_31481()) return false;
        return !(target instanceof class_1657 player) || !(player.method_7337() || player.method_7325());
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) mob.method_5980(null);
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        mob.method_5988().method_6226(target, 30.0F, 30.0F);
        if (!mob.method_5942().method_23966() && (!pauseWhenMobIdle || mob.method_5858(target) > getSquaredMaxAttackDistance(target))) {
            mob.method_5942().method_6335(target, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        if (cooldown <= 0 && mob.method_5858(target) <= getSquaredMaxAttackDistance(target)) {
            cooldown = 20;
            mob.method_23667(class_1268.field_5808, false);
            mob.method_6121(target);
        }
    }

    protected double getSquaredMaxAttackDistance(class_1309 target) {
        double reach = mob.method_17681() * 2.0F;
        return reach * reach + target.method_17681();
    }
}
