// Stand-in for Minecraft's ShapeContext (class_3726): who a shape is asked for; carries nothing here.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() { return Absent.INSTANCE; }

    final class Absent implements class_3726 {
        static final Absent INSTANCE = new Absent();
    }
}
