// Stand-in for Minecraft's DamageTypeTags (class_8103): the damage type tags the code reads, with vanilla contents.
// field_42255's id is inferred.
package net.minecraft;

public interface class_8103 {
    class_6862<class_8110> field_42250 = class_2370.builtinTag(class_7924.field_42534, "is_fall", "fall", "stalagmite");
    class_6862<class_8110> field_42255 = class_2370.builtinTag(class_7924.field_42534, "no_impact", "drown");
}
