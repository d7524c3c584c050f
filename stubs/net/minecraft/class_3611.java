// Stand-in for Minecraft's Fluid (class_3611): a fluid kind with its own states.
package net.minecraft;

public abstract class class_3611 {
    final class_2689<class_3611, class_3610> stateManager;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        appendProperties(builder);
        stateManager = builder.build(class_3610::new);
    }

    protected void appendProperties(class_2689.class_2690<class_3611, class_3610> builder) { }

    public class_3610 method_15785() { return stateManager.method_11664(); }
    /**
     * 0 here; abstract in Minecraft's Fluid.
     */
    public int method_15789(class_4538 world) { return 0; }

    boolean isEmpty() { return false; }
}
