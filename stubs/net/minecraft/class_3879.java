// Stand-in for Minecraft's Model (class_3879): knows how to pick its render layer; drawing is up to subclasses.
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879 {
    protected final Function<class_2960, class_1921> layerFactory;

    public class_3879(Function<class_2960, class_1921> function) { this.layerFactory = function; }

    public void method_2828(class_4587 matrices, class_4588 vertices, int i1, int i2, float f1, float f2, float f3, float f4) { }

    public class_1921 method_23500(class_2960 id) { return layerFactory.apply(id); }
}
