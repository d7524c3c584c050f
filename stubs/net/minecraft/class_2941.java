// Stand-in for Minecraft's TrackedDataHandler (class_2941): the kind of value a tracked data key holds.
package net.minecraft;

public interface class_2941<T> {
    /**
     * Gives an empty handler; vanilla handlers also copy and serialize values.
     */
    static <T> class_2941<T> of() { return new class_2941<>() { }; }
}
