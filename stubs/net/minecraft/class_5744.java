// Stand-in for Minecraft's AbstractDustParticleEffect (class_5744).
package net.minecraft;

import org.joml.Vector3f;

public abstract class class_5744 implements class_2394 {
    public Vector3f method_33119() { return null; }
    public float method_33120() { return 0; }
}
