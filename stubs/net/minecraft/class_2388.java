// Stand-in for Minecraft's BlockStateParticleEffect (class_2388).
package net.minecraft;

public class class_2388 implements class_2394 {
    public class_2388(class_2396<class_2388> particleType, class_2680 state) { }
}
