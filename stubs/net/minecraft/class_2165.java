// Stand-in for Minecraft's CommandOutput (class_2165): where command messages go (entities, the server console).
package net.minecraft;

public interface class_2165 {
    /**
     * Drops the message; in Minecraft this method is abstract.
     */
    default void method_43496(class_2561 message) { }
}
