// Stand-in for Minecraft's EnderChestInventory (class_1730).
package net.minecraft;

public class class_1730 implements class_1263 {
}
