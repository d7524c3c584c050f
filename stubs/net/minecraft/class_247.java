// Stand-in for Minecraft's BooleanBiFunction (class_247).
package net.minecraft;

public interface class_247 {
    class_247 field_1366 = null;

    boolean apply(boolean b1, boolean b2);
}
