// Stand-in for Minecraft's Position (class_2374): something with double x, y and z.
package net.minecraft;

public interface class_2374 {
    double method_10214();
    double method_10215();
    double method_10216();
}
