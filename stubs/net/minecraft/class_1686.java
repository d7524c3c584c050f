// Stand-in for Minecraft's PotionEntity (class_1686).
package net.minecraft;

public class class_1686 extends class_3857 implements class_3856 {
    public class_1686(class_1937 world, class_1309 entity) { }
}
