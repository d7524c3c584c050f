// Stand-in for Minecraft's SaplingGenerator (class_2647).
package net.minecraft;

public abstract class class_2647 {
    public class_2647() { }

    protected class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean b) { return null; }
}
