// Stand-in for Minecraft's BufferBuilderStorage (class_4599).
package net.minecraft;

public class class_4599 {
    public class_4597.class_4598 method_23001() { return null; }
}
