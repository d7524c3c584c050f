// Stand-in for Minecraft's Pair (class_3545).
package net.minecraft;

public class class_3545<A, B> {
    public class_3545(A a, B b) { }

    public B method_15441() { return null; }
    public A method_15442() { return null; }
}
