// Stand-in for Minecraft's BlockSoundGroup (class_2498).
package net.minecraft;

public class class_2498 {
    public class_3414 method_10593() { return null; }
    public class_3414 method_10596() { return null; }
    public float method_10597() { return 0; }
    public float method_10599() { return 0; }
}
