// Stand-in for Minecraft's Goal (class_1352).
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    public class_1352() { }

    public boolean method_6264() { return false; }
    public void method_6265(EnumSet<class_1352.class_4134> enumSet) { }
    public boolean method_6266() { return false; }
    public void method_6268() { }
    public void method_6269() { }

    public enum class_4134 {
        field_18405,
        field_18406,
        field_18408;
    }
}
