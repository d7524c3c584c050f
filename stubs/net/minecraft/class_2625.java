// Stand-in for Minecraft's SignBlockEntity (class_2625): a sign's block entity; its text is kept as saved data.
package net.minecraft;

public class class_2625 extends class_2586 {
    // The text of both sides and the wax, kept as saved (front_text, back_text, is_waxed).
    private final class_2487 text = new class_2487();

    public class_2625(class_2591 type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        for (String key : text.method_10541()) nbt.method_10566(key, text.method_10580(key).method_10707());
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        for (String key : new String[]{"front_text", "back_text", "is_waxed"}) {
            if (nbt.method_10545(key)) text.method_10566(key, nbt.method_10580(key).method_10707());
        }
    }

    public class_2622 method_38249() { return class_2622.method_38585(this); }
    public class_2596<class_2602> method_38235() { return method_38249(); }
    public class_2487 method_16887() { return method_38244(); }
}
