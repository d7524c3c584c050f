// Stand-in for Minecraft's AbstractSkullBlock (class_2190): a head block of a skull type, POWERED by redstone.
package net.minecraft;

public abstract class class_2190 extends class_2237 {
    static final class_2746 POWERED = class_2741.field_12484;

    /**
     * The skull type is ignored.
     */
    public class_2190(class_2484.class_2486 type, class_4970.class_2251 settings) {
        super(settings);
        defaultWith(POWERED, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(POWERED); }

    // No skull block entity is modelled.
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
}
