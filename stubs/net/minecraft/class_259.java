// Stand-in for Minecraft's VoxelShapes (class_259).
package net.minecraft;

public final class class_259 {
    public static class_265 method_1072(class_265 voxelShape1, class_265 voxelShape2, class_247 booleanBiFunction) { return null; }
    public static class_265 method_1077() { return null; }
    public static class_265 method_1084(class_265 voxelShape1, class_265 voxelShape2) { return null; }
}
