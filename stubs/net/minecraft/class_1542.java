// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack that falls, ages and is picked up by touching players.
package net.minecraft;

public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;
    private int itemAge;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double d1, double d2, double d3, class_1799 stack) {
        this(class_1299.field_6052, world);
        this.method_5814(d1, d2, d3);
        this.method_36456(this.field_5974.method_43057() * 360.0F);
        this.method_18800(this.field_5974.method_43058() * 0.2 - 0.1, 0.2, this.field_5974.method_43058() * 0.2 - 0.1);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }
    public void method_6979(class_1799 stack) { this.stack = stack; }
    public void method_6982(int ticks) { this.pickupDelay = ticks; }

    @Override
    public void method_5773() {
        if (stack.method_7960()) {
            this.method_31472();
            return;
        }
        super.method_5773();
        // Unlike Minecraft, a delay of 32767 still counts down here instead of meaning never.
        if (pickupDelay > 0) pickupDelay--;
        class_243 v = this.method_18798();
        // Only gravity applies; Minecraft also makes items float in water and lava.
        if (!this.method_5740()) v = v.method_1031(0.0, -0.04, 0.0);
        this.method_18799(v);
        this.method_5784(class_1313.field_6308, v);
        double friction = this.method_24828() ? 0.98 * 0.6 : 0.98;
        v = this.method_18798().method_18805(friction, 0.98, friction);
        if (this.method_24828() && v.field_1351 < 0.0) v = new class_243(v.field_1352, 0.0, v.field_1350);
        this.method_18799(v);
        // Unlike Minecraft, an age of -32768 still counts up, so such items despawn too.
        if (!this.method_37908().field_9236 && ++itemAge >= 6000) this.method_31472();
    }

    @Override
    public void method_5694(class_1657 player) {
        if (this.method_37908().field_9236 || pickupDelay > 0) return;
        int count = stack.method_7947();
        if (player.method_31548().method_7394(stack)) {
            player.method_6103(this, count);
            if (stack.method_7960()) this.method_31472();
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", itemAge);
        nbt.method_10569("PickupDelay", pickupDelay);
        if (!stack.method_7960()) nbt.method_10566("Item", stack.method_7953(new class_2487()));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        itemAge = nbt.method_10550("Age");
        pickupDelay = nbt.method_10550("PickupDelay");
        stack = nbt.method_10545("Item") ? class_1799.method_7915(nbt.method_10562("Item")) : class_1799.field_8037;
    }
}
