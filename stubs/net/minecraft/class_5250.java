// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    public class_5250 method_10852(class_2561 text) { return this; }
    public class_5250 method_10862(class_2583 style) { return this; }
    public class_5250 method_27692(class_124 formatting) { return this; }
    public class_5250 method_27693(String s) { return this; }
    public class_5250 method_27694(UnaryOperator<class_2583> unaryOperator) { return this; }
    public class_5250 method_27695(class_124... formatting) { return this; }
}
