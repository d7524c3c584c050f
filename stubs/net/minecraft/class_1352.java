// Stand-in for Minecraft's Goal (class_1352): a unit of mob AI with the controls it claims.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_1352.class_4134> controls = EnumSet.noneOf(class_1352.class_4134.class);

    public class_1352() { }

    /**
     * Abstract in Minecraft; returns false here, so goals without an override never start.
     */
    public boolean method_6264() { return false; }
    public void method_6265(EnumSet<class_1352.class_4134> enumSet) {
        controls.clear();
        controls.addAll(enumSet);
    }
    public EnumSet<class_1352.class_4134> method_6271() { return controls; }
    public boolean method_6266() { return method_6264(); }
    public boolean method_6267() { return true; }
    public void method_6268() { }
    public void method_6269() { }
    public void method_6270() { }
    public boolean method_38846() { return false; }

    public enum class_4134 {
        field_18405,
        field_18406,
        field_18408;
    }
}
