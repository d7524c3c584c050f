// Stand-in for Minecraft's DisconnectedScreen (class_419).
package net.minecraft;

public class class_419 extends class_437 {
    public class_437 field_2456;
    public class_2561 field_2457;
    public class_7845 field_44552;

    public class_419(class_2561 text) { super(text); }
}
