// Stand-in for Minecraft's VoxelShape (class_265).
package net.minecraft;

import java.util.List;

public abstract class class_265 {
    public List<class_238> method_1090() { return null; }
    public class_238 method_1107() { return null; }
    public boolean method_1110() { return false; }
}
