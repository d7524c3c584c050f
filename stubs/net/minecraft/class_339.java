// Stand-in for Minecraft's ClickableWidget (class_339).
package net.minecraft;

public abstract class class_339 implements class_364, class_8021 {
    public boolean field_22763;
    public float field_22765;

    public class_339(int i1, int i2, int i3, int i4, class_2561 text) { }

    public void method_25355(class_2561 text) { }
    public class_2561 method_25369() { return null; }
}
