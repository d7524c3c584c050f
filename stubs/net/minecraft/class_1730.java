// Stand-in for Minecraft's EnderChestInventory (class_1730): a player's 27 ender chest slots.
package net.minecraft;

public class class_1730 extends class_1277 {
    /**
     * Minecraft's also tracks the open chest and saves its slots.
     */
    public class_1730() { super(27); }
}
