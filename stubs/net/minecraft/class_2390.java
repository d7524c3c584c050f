// Stand-in for Minecraft's DustParticleEffect (class_2390): dust of one colour.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 extends class_5744 {
    public class_2390(Vector3f color, float scale) { super(color, scale); }

    public class_2396<?> method_10295() { return class_2398.field_11212; }
}
