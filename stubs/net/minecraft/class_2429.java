// Stand-in for Minecraft's ConnectingBlock (class_2429).
package net.minecraft;

import java.util.Map;

public class class_2429 extends class_2248 {
    public class_2746 field_11327;
    public class_2746 field_11328;
    public Map<class_2350, class_2746> field_11329;
    public class_2746 field_11330;
    public class_2746 field_11331;
    public class_2746 field_11332;
    public class_2746 field_11335;

    public class_2429(float f, class_4970.class_2251 settings) { super(settings); }
}
