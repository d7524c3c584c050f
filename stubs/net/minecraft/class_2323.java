// Stand-in for Minecraft's DoorBlock (class_2323).
package net.minecraft;

public class class_2323 extends class_2248 {
    public class_2753 field_10938;
    public class_2754<class_2750> field_10941;
    public class_2746 field_10945;

    public class_2323(class_4970.class_2251 settings, class_8177 blockSetType) { super(settings); }
}
