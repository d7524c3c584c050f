// Stand-in for Minecraft's DustColorTransitionParticleEffect (class_5743).
package net.minecraft;

import org.joml.Vector3f;

public class class_5743 extends class_5744 {
    public static Vector3f field_28267;

    public class_5743(Vector3f vector1, Vector3f vector2, float f) { }
}
