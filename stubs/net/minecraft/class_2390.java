// Stand-in for Minecraft's DustParticleEffect (class_2390).
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 extends class_5744 {
    public class_2390(Vector3f vector, float f) { }
}
