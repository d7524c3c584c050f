// Stand-in for Minecraft's RangedWeaponItem (class_1811): a held weapon drawn for a while before it fires.
package net.minecraft;

public abstract class class_1811 extends class_1792 {
    /**
     * Minecraft's class also declares abstract projectile and range methods; this one has none.
     */
    public class_1811(class_1792.class_1793 settings) { super(settings); }
}
