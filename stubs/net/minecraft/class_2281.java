// Stand-in for Minecraft's ChestBlock (class_2281).
package net.minecraft;

import java.util.function.Supplier;

public class class_2281 extends class_2237 implements class_3737 {
    public class_2281(class_4970.class_2251 settings, Supplier<class_2591<?>> supplier) { super(settings); }
}
