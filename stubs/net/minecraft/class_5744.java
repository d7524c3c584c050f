// Stand-in for Minecraft's AbstractDustParticleEffect (class_5744): a coloured, scaled dust particle.
package net.minecraft;

import org.joml.Vector3f;

public abstract class class_5744 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    protected class_5744(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    public Vector3f method_33119() { return color; }
    public float method_33120() { return scale; }
}
