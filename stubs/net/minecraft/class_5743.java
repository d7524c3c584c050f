// Stand-in for Minecraft's DustColorTransitionParticleEffect (class_5743): dust fading from one colour to another.
package net.minecraft;

import org.joml.Vector3f;

public class class_5743 extends class_5744 {
    public static final Vector3f field_28267 = class_243.method_24457(3790560).method_46409();

    private final Vector3f toColor;

    public class_5743(Vector3f fromColor, Vector3f toColor, float scale) {
        super(fromColor, scale);
        this.toColor = toColor;
    }

    public class_2396<?> method_10295() { return class_2398.DUST_COLOR_TRANSITION; }
}
