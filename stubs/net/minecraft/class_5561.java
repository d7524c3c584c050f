// Stand-in for Minecraft's ViewerCountManager (class_5561).
package net.minecraft;

public abstract class class_5561 {
    public class_5561() { }

    protected boolean method_31679(class_1657 player) { return false; }
    protected void method_31681(class_1937 world, class_2338 pos, class_2680 state) { }
    protected void method_31682(class_1937 world, class_2338 pos, class_2680 state, int i1, int i2) { }
    protected void method_31683(class_1937 world, class_2338 pos, class_2680 state) { }
    public void method_31684(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) { }
    public void method_31685(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) { }
    public void method_31686(class_1937 world, class_2338 pos, class_2680 state) { }
}
