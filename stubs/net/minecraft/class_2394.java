// Stand-in for Minecraft's ParticleEffect (class_2394).
package net.minecraft;

public interface class_2394 {
    default class_2396<?> method_10295() { return null; }
}
