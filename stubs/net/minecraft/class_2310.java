// Stand-in for Minecraft's HorizontalConnectingBlock (class_2310): a post with arms towards connected horizontal sides.
package net.minecraft;

import java.util.Map;

public class class_2310 extends class_2248 implements class_3737 {
    public static final class_2746 field_10905 = class_2746.method_11825("north");
    public static final class_2746 field_10907 = class_2746.method_11825("east");
    public static final class_2746 field_10904 = class_2746.method_11825("south");
    public static final class_2746 field_10903 = class_2746.method_11825("west");
    public static final class_2746 field_10900 = class_2741.field_12508;
    public static final Map<class_2350, class_2746> field_10902 = Map.of(
            class_2350.field_11043, field_10905, class_2350.field_11034, field_10907,
            class_2350.field_11035, field_10904, class_2350.field_11039, field_10903);
    private static final class_2746[] SIDES = {field_10905, field_10907, field_10904, field_10903};

    // Indexed by getShapeIndex: bit 1 north, 2 east, 4 south, 8 west.
    public final class_265[] field_10906;
    private final class_265[] collisionShapes;

    public class_2310(float radius1, float radius2, float boundingHeight1, float boundingHeight2, float collisionHeight, class_4970.class_2251 settings) {
        super(settings);
        field_10906 = createShapes(radius1, radius2, boundingHeight1, boundingHeight2);
        collisionShapes = createShapes(radius1, radius2, collisionHeight, collisionHeight);
    }

    private static class_265[] createShapes(float radius1, float radius2, float postHeight, float armHeight) {
        float a = 8 - radius1, b = 8 + radius1, c = 8 - radius2, d = 8 + radius2;
        class_265 post = class_2248.method_9541(a, 0, a, b, postHeight, b);
        class_265[] arms = {
                class_2248.method_9541(c, 0, 0, d, armHeight, d),
                class_2248.method_9541(c, 0, c, 16, armHeight, d),
                class_2248.method_9541(c, 0, c, d, armHeight, 16),
                class_2248.method_9541(0, 0, c, d, armHeight, d)};
        class_265[] shapes = new class_265[16];
        for (int i = 0; i < 16; i++) {
            class_265 shape = post;
            for (int side = 0; side < 4; side++) {
                if ((i & (1 << side)) != 0) shape = class_259.method_1084(shape, arms[side]);
            }
            shapes[i] = shape;
        }
        return shapes;
    }

    /**
     * The game sets bit 1 << the direction's horizontal index (south 1, west 2, north 4, east 8),
     * so for the same state this index differs from the game's, and so does any lookup into
     * field_10906 that uses the game's numbering.
     */
    public int method_9987(class_2680 state) {
        int index = 0;
        for (int side = 0; side < 4; side++) {
            if (state.method_28498(SIDES[side]) && state.method_11654(SIDES[side])) index |= 1 << side;
        }
        return index;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return field_10906[method_9987(state)]; }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return collisionShapes[method_9987(state)]; }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }

    // Connection rule of the fence/pane kinds: a neighbour of a matching kind, or a full solid face.
    boolean connectsTo(class_2680 neighbor, boolean solidFace) { return solidFace; }

    class_2680 withConnections(class_2680 state, class_1922 world, class_2338 pos) {
        for (class_2350 direction : field_10902.keySet()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = world.method_8320(neighborPos);
            state = state.method_11657(field_10902.get(direction), connectsTo(neighbor, neighbor.method_26206(world, neighborPos, direction.method_10153())));
        }
        return state;
    }

    class_2680 updateConnection(class_2680 state, class_2350 direction, class_2680 neighbor, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(field_10900)) world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        class_2746 side = field_10902.get(direction);
        return side == null ? state : state.method_11657(side, connectsTo(neighbor, neighbor.method_26206(world, neighborPos, direction.method_10153())));
    }
}
