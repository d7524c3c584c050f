// Stand-in for Minecraft's JukeboxBlock (class_2387).
package net.minecraft;

public class class_2387 extends class_2237 {
    public class_2387(class_4970.class_2251 settings) { super(settings); }
}
