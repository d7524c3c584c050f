// Stand-in for Minecraft's JukeboxBlockEntity (class_2619).
package net.minecraft;

public class class_2619 extends class_2586 implements class_3829, class_8181 {
    public class_2619(class_2338 pos, class_2680 state) { super(null, pos, state); }

    public boolean method_44373() { return false; }
    public void method_49213() { }
}
