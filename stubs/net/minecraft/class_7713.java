// Stand-in for Minecraft's HangingSignBlock (class_7713): a ceiling-hung sign with a 16-step ROTATION and ATTACHED.
package net.minecraft;

public class class_7713 extends class_2478 {
    static final class_2746 ATTACHED = class_2746.method_11825("attached");

    public class_7713(class_4970.class_2251 settings, class_4719 woodType) {
        super(settings, woodType);
        defaultWith(ATTACHED, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(ROTATION, ATTACHED, class_2741.field_12508); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_7717(pos, state); }

    @Override
    public class_2680 method_9605(class_1750 context) { return facingPlacer(method_9564(), context); }
}
