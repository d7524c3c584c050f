// Stand-in for Minecraft's ModelPartData (class_5610).
package net.minecraft;

public class class_5610 {
    public class_5610 method_32117(String s, class_5606 modelPartBuilder, class_5603 modelTransform) { return null; }
}
