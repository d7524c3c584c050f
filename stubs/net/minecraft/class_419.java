// Stand-in for Minecraft's DisconnectedScreen (class_419): shows the disconnect reason and a button back to the parent.
package net.minecraft;

public class class_419 extends class_437 {
    public class_437 field_2456;
    public class_2561 field_2457;
    public class_7845 field_44552 = new class_7845();

    public class_419(class_2561 text) { this(null, text, class_2561.method_30163("")); }

    public class_419(class_437 parent, class_2561 title, class_2561 reason) {
        super(title);
        this.field_2456 = parent;
        this.field_2457 = reason;
    }

    @Override
    protected void method_25426() {
        field_44552.method_46458().method_46467().method_46464(10);
        class_7845.class_7939 adder = field_44552.method_47610(1);
        adder.method_47612(new class_7842(field_22785, field_22793));
        adder.method_47612(new class_7940(field_2457, field_22793).method_48984(field_22789 - 50).method_48981(true));
        adder.method_47612(class_4185.method_46430(class_2561.method_43471("gui.toMenu"), button -> field_22787.method_1507(field_2456)).method_46431());
        field_44552.method_48222();
        field_44552.method_48206(this::method_37063);
        // The screen stub leaves this hook empty, so the grid is never centred. Vanilla's
        // disconnected screen positions the grid on screen here.
        method_48640();
    }

    @Override
    public boolean method_25422() { return false; }
}
