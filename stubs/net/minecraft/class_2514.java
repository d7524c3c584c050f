// Stand-in for Minecraft's AbstractNbtNumber (class_2514).
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public double method_10697() { return 0; }
    public byte method_10698() { return 0; }
    public int method_10701() { return 0; }
}
