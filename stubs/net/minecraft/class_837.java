// Stand-in for Minecraft's SignBlockEntityRenderer (class_837): draws a sign and its text; drawing does nothing here.
package net.minecraft;

public class class_837 implements class_827<class_2625> {
    public class_837(class_5614.class_5615 ctx) { }
}
