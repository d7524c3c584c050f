// Stand-in for Minecraft's ArrowEntity (class_1667): the plain arrow.
package net.minecraft;

/**
 * Only constructors here: unlike Minecraft's arrow, it gives no arrow item and carries no potion
 * effects.
 */
public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) { super(type, world); }
}
