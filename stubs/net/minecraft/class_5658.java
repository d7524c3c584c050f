// Stand-in for Minecraft's LootNumberProvider (class_5658): how many times a pool rolls.
package net.minecraft;

/**
 * Empty here; Minecraft's declares how the number is drawn.
 */
public interface class_5658 {
}
