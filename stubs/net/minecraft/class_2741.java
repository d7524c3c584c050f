// Stand-in for Minecraft's Properties (class_2741): the shared vanilla block-state properties.
package net.minecraft;

public class class_2741 {
    public static final class_2753 field_12481 = class_2753.method_11843("facing",
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2753 field_12525 = class_2753.method_11843("facing",
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039,
            class_2350.field_11036, class_2350.field_11033);
    public static final class_2746 field_12526 = class_2746.method_11825("drag");
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2758 field_12538 = class_2758.method_11867("level", 0, 15);
    public static final class_2758 field_12543 = class_2758.method_11867("pickles", 1, 4);
    public static final class_2746 field_12544 = class_2746.method_11825("has_record");
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
}
