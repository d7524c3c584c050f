// Stand-in for Minecraft's RecipeMatcher (class_1662).
package net.minecraft;

/**
 * Empty here, unlike Minecraft's RecipeMatcher, which counts items against recipe inputs.
 */
public class class_1662 {
}
