// Stand-in for Minecraft's FlyingItemEntityRenderer (class_953): renders an entity as its item; draws nothing.
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    private final float scale;
    private final boolean lit;

    public class_953(class_5617.class_5618 ctx, float f, boolean b) {
        super(ctx);
        this.scale = f;
        this.lit = b;
    }

    @Override
    protected int method_24087(T t, class_2338 pos) { return lit ? 15 : super.method_24087(t, pos); }
}
