// Stand-in for Minecraft's DrownedEntity (class_1551): a hostile melee mob that hunts players.
package net.minecraft;

public class class_1551 extends class_1314 {
    public class_1551(class_1299<? extends class_1551> type, class_1937 world) { super(type, world); }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(7, new class_1379(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        // Minecraft's drowned also targets villagers, iron golems and baby turtles; here only
        // players.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }
}
