// Stand-in for Minecraft's SignBlockEntity (class_2625): a sign's block entity; its text is not modelled.
package net.minecraft;

public class class_2625 extends class_2586 {
    public class_2625(class_2591 type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    public class_2622 method_38249() { return class_2622.method_38585(this); }
    public class_2596<class_2602> method_38235() { return method_38249(); }
    public class_2487 method_16887() { return method_38244(); }
}
