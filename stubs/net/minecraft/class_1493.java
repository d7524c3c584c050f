// Stand-in for Minecraft's WolfEntity (class_1493): a tameable, angerable melee mob.
package net.minecraft;

import java.util.UUID;

public class class_1493 extends class_1321 implements class_5354 {
    private int angerTime;
    private UUID angryAt;

    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(5, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(8, new class_1379(this, 1.0));
        this.field_6201.method_6277(10, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(10, new class_1376(this));
        // Only revenge targeting is set; Minecraft's wolf also sits, follows its owner and attacks
        // what its owner fights.
        this.field_6185.method_6277(3, new class_1399(this));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (angerTime > 0 && --angerTime == 0) angryAt = null;
    }

    @Override
    public void method_29513(UUID uuid) { this.angryAt = uuid; }
    @Override
    public void method_29514(int i) { this.angerTime = i; }
    @Override
    public int method_29507() { return angerTime; }
    @Override
    public UUID method_29508() { return angryAt; }
}
