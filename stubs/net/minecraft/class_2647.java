// Stand-in for Minecraft's SaplingGenerator (class_2647): picks the configured tree feature a sapling grows into.
package net.minecraft;

public abstract class class_2647 {
    public class_2647() { }

    protected abstract class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees);
}
