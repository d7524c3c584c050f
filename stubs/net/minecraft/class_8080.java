// Stand-in for Minecraft's LimbAnimator (class_8080).
package net.minecraft;

public class class_8080 {
    public float method_48570(float f) { return 0; }
}
