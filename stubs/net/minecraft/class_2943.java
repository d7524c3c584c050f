// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943).
package net.minecraft;

import java.util.OptionalInt;

public class class_2943 {
    public static class_2941<Float> field_13320;
    public static class_2941<String> field_13326;
    public static class_2941<OptionalInt> field_17910;
}
