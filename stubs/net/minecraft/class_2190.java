// Stand-in for Minecraft's AbstractSkullBlock (class_2190).
package net.minecraft;

public abstract class class_2190 extends class_2237 {
    public class_2190(class_2484.class_2486 type, class_4970.class_2251 settings) { super(settings); }

    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
}
