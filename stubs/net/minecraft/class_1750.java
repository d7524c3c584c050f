// Stand-in for Minecraft's ItemPlacementContext (class_1750): where a held block would go.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.placementPos = hit.method_17777().method_10093(hit.method_17780());
        this.canReplaceExisting = replaceable(world.method_8320(hit.method_17777()));
    }

    private boolean replaceable(class_2680 state) {
        return state == null || state.method_26215() || state.method_26166(this);
    }

    // The clicked block itself when it can be replaced, else the block in front of the clicked face.
    public class_2338 method_8037() { return canReplaceExisting ? super.method_8037() : placementPos; }
    public boolean method_7716() { return canReplaceExisting || replaceable(method_8045().method_8320(method_8037())); }
    public boolean method_7717() { return canReplaceExisting; }
}
