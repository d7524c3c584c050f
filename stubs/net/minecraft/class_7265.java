// Stand-in for Minecraft's VehicleInventory (class_7265).
package net.minecraft;

public interface class_7265 extends class_1263, class_3908 {
}
