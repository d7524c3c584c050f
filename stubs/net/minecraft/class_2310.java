// Stand-in for Minecraft's HorizontalConnectingBlock (class_2310).
package net.minecraft;

import java.util.Map;

public class class_2310 extends class_2248 implements class_3737 {
    public class_2746 field_10900;
    public Map<class_2350, class_2746> field_10902;
    public class_2746 field_10903;
    public class_2746 field_10904;
    public class_2746 field_10905;
    public class_265[] field_10906;
    public class_2746 field_10907;

    public class_2310(float f1, float f2, float f3, float f4, float f5, class_4970.class_2251 settings) { super(settings); }

    public int method_9987(class_2680 state) { return 0; }
}
