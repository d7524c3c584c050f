// Stand-in for Minecraft's DamageTypeTags (class_8103).
package net.minecraft;

public interface class_8103 {
    class_6862<class_8110> field_42250 = null;
    class_6862<class_8110> field_42255 = null;
}
