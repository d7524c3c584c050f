// Stand-in for Minecraft's WitherSkullEntity (class_1687): a gravity-less skull that withers what it hits and explodes.
package net.minecraft;

public class class_1687 extends class_1676 {
    public class_1687(class_1299<? extends class_1687> type, class_1937 world) { super(type, world); }

    @Override
    float flightGravity() { return 0.0F; }
    @Override
    float flightDrag() { return 0.95F; }

    @Override
    protected void method_7454(class_3966 hit) {
        if (this.method_37908().field_9236) return;
        class_1297 target = hit.method_17782();
        class_1297 owner = this.method_24921();
        class_1282 source = owner instanceof class_1309 living
                ? this.method_48923().method_48800(this, living)
                : this.method_48923().method_48831();
        // Deals 8 even without a living owner, where Minecraft deals 5; no kill heals the owner,
        // and wither ignores difficulty.
        if (target.method_5643(source, 8.0F) && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5920, 200, 1), owner);
        }
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        if (!this.method_37908().field_9236) {
            this.method_37908().method_8537(this, this.method_23317(), this.method_23318(), this.method_23321(), 1.0F, false, class_1937.class_7867.field_40890);
            this.method_31472();
        }
    }
}
