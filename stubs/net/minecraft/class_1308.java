// Stand-in for Minecraft's MobEntity (class_1308): goals, target, navigation, look control and baby flag.
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_8152 {
    public class_1355 field_6185 = new class_1355();
    public class_1355 field_6201 = new class_1355();
    public class_1335 field_6207;
    private final class_1333 lookControl;
    private final class_1408 navigation;
    private class_1309 target;
    private boolean baby;
    private int ambientSoundChance;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.lookControl = new class_1333(this);
        this.navigation = new class_1408(this, world) { };
        if (world != null && !world.field_9236) this.method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() { }

    // The ambient sound (null: none), played now and then as the game does: never within 80 ticks of the last, then ever likelier.
    protected class_3414 method_5994() { return null; }

    @Override
    public void method_5670() {
        super.method_5670();
        if (this.method_5805() && this.field_5974.method_43048(1000) < this.ambientSoundChance++) {
            this.ambientSoundChance = -80;
            class_3414 sound = this.method_5994();
            if (sound != null) this.method_5783(sound, 1.0f, this.method_6017());
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = this.method_37908();
        if (world != null && !world.field_9236 && !this.method_31481() && this.method_5805()) {
            // The game also ticks the move control (field_6207) and the jump control on each AI
            // step; here the move control is never ticked.
            this.field_6185.tick();
            this.field_6201.tick();
            this.navigation.tick();
            this.lookControl.tick();
        }
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 entity) { this.target = entity; }

    // Damages the target with the mob's attack damage attribute.
    public boolean method_6121(class_1297 target) {
        // Unlike the game, the attack adds no enchantment damage, knockback or fire, and it does
        // not call method_6114.
        float damage = (float) attributeValue(class_5134.field_23721, 2.0);
        return target.method_5643(this.method_48923().method_48812(this), damage);
    }

    public void method_5951(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.method_23317() - this.method_23317();
        double dz = entity.method_23321() - this.method_23321();
        double dy = entity.method_23320() - this.method_23320();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        this.method_36457(class_1333.changeAngle(this.method_36455(), pitch, maxPitchChange));
        this.method_36456(class_1333.changeAngle(this.method_36454(), yaw, maxYawChange));
        this.field_6241 = this.method_36454();
    }

    public int method_5978() { return 40; }
    public int method_5986() { return 75; }

    public void method_7217(boolean b) { this.baby = b; }
    @Override
    public boolean method_6109() { return baby; }

    double attributeValue(class_1320 attribute, double fallback) {
        class_1324 instance = this.method_5996(attribute);
        return instance != null ? instance.method_6194() : fallback;
    }

}
