// Stand-in for Minecraft's CollisionView (class_1941): block collisions; the world implements it.
package net.minecraft;

public interface class_1941 extends class_1922 {
    default boolean method_8587(class_1297 entity, class_238 box) { return !method_20812(entity, box).iterator().hasNext(); }
    /**
     * Gives null here, so method_8587 throws; Minecraft returns the colliding shapes.
     */
    default Iterable<class_265> method_20812(class_1297 entity, class_238 box) { return null; }
}
