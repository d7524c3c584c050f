// Stand-in for Minecraft's HangingSignBlockEntityRenderer (class_7761): draws a hanging sign and its text; drawing does nothing here.
package net.minecraft;

public class class_7761 extends class_837 {
    public class_7761(class_5614.class_5615 ctx) { super(ctx); }
}
