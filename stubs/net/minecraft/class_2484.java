// Stand-in for Minecraft's SkullBlock (class_2484): a floor head with a 16-step ROTATION.
package net.minecraft;

public class class_2484 extends class_2190 {
    static final class_2758 ROTATION = class_2758.method_11867("rotation", 0, 15);

    public class_2484(class_2484.class_2486 type, class_4970.class_2251 settings) {
        super(type, settings);
        defaultWith(ROTATION, 0);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(ROTATION);
    }

    public enum class_2486 {
        field_11510;
    }
}
