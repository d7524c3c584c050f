// Stand-in for Minecraft's WallMountedBlock (class_2341).
package net.minecraft;

public abstract class class_2341 extends class_2383 {
    public class_2754<class_2738> field_11007;

    public class_2341(class_4970.class_2251 settings) { super(settings); }
}
