// Stand-in for Minecraft's TrackTargetGoal (class_1405): base of the goals that pick the mob's target.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    public class_1308 field_6660;
    protected final boolean checkVisibility;
    protected class_1309 target;

    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.checkVisibility = checkVisibility;
    }

    @Override
    public boolean method_6266() {
        class_1309 current = field_6660.method_5968();
        if (current == null) current = target;
        // Unlike Minecraft, this never drops a target for staying unseen too long or for sharing
        // the mob's team.
        if (current == null || !current.method_5805() || current.method_31481()) return false;
        if (current instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        double range = getFollowRange();
        if (field_6660.method_5858(current) > range * range) return false;
        field_6660.method_5980(current);
        return true;
    }

    @Override
    public void method_6269() { }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
        target = null;
    }

    protected double getFollowRange() { return field_6660.attributeValue(class_5134.field_23717, 16.0); }

    public boolean method_6328(class_1309 entity, class_4051 targetPredicate) {
        if (entity == null || !targetPredicate.method_18419(field_6660, entity)) return false;
        return !checkVisibility || field_6660.method_6057(entity);
    }
}
