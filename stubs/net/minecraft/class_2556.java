// Stand-in for Minecraft's MessageType (class_2556).
package net.minecraft;

/**
 * Fieldless, unlike Minecraft's.
 */
public record class_2556() {
    public record class_7602() {
    }
}
