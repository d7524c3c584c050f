/*
 * Defines a decorative piano block that plays a note when a player clicks one of its 24 keys. On
 * placement it faces the placing player and records whether the spot already holds water. The
 * facing then selects both the outline shape and the matching table of key boxes. On a server-side
 * click, the hit point is made relative to the block and tested against each key box in table
 * order. The first key hit is mapped through a reversed index to a pitch from a table filled once
 * at class load, and while waterlogged the block reports still water and schedules water ticks on
 * neighbor updates.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the waterloggable interface so the block can share its cell with water; both state
 * properties below are registered in method_9515, which the other methods need before they can
 * read or set them.
 */
public class BlockPiano extends class_2248 implements class_3737 {
    /**
     * Horizontal facing; one value drives both the key table used on click and the outline shape.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * True while the block holds water; read by the fluid, neighbor-update and placement methods.
     */
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    // Zones cliquables des 24 touches, une table par orientation
    public static final class_265[] KEY_SHAPES_NORTH = {
            class_2248.method_9541(-0.3, 14.65, -0.025, 0.7, 15.15, 6),
            class_2248.method_9541(0.3, 14.65, 2.5, 1.3, 15.35, 5.525),
            class_2248.method_9541(0.9, 14.65, -0.025, 1.9, 15.15, 6),
            class_2248.method_9541(1.5, 14.65, 2.5, 2.5, 15.35, 5.525),
            class_2248.method_9541(2.1, 14.65, -0.025, 3.1, 15.15, 6),
            class_2248.method_9541(3.3, 14.65, -0.025, 4.3, 15.15, 6),
            class_2248.method_9541(3.9, 14.65, 2.5, 4.9, 15.35, 5.525),
            class_2248.method_9541(4.5, 14.65, -0.025, 5.5, 15.15, 6),
            class_2248.method_9541(5.1, 14.65, 2.5, 6.1, 15.35, 5.525),
            class_2248.method_9541(5.7, 14.65, -0.025, 6.7, 15.15, 6),
            class_2248.method_9541(6.3, 14.65, 2.5, 7.3, 15.35, 5.525),
            class_2248.method_9541(6.9, 14.65, -0.025, 7.9, 15.15, 6),
            class_2248.method_9541(8.1, 14.65, -0.025, 9.1, 15.15, 6),
            class_2248.method_9541(8.7, 14.65, 2.5, 9.7, 15.35, 5.525),
            class_2248.method_9541(9.3, 14.65, -0.025, 10.3, 15.15, 6),
            class_2248.method_9541(9.9, 14.65, 2.5, 10.9, 15.35, 5.525),
            class_2248.method_9541(10.5, 14.65, -0.025, 11.5, 15.15, 6),
            class_2248.method_9541(11.7, 14.65, -0.025, 12.7, 15.15, 6),
            class_2248.method_9541(12.3, 14.65, 2.5, 13.3, 15.35, 5.525),
            class_2248.method_9541(12.9, 14.65, -0.025, 13.9, 15.15, 6),
            class_2248.method_9541(13.5, 14.65, 2.5, 14.5, 15.35, 5.525),
            class_2248.method_9541(14.1, 14.65, -0.025, 15.1, 15.15, 6),
            class_2248.method_9541(14.7, 14.65, 2.5, 15.7, 15.35, 5.525),
            class_2248.method_9541(15.3, 14.65, -0.025, 16.3, 15.15, 6)
    };

    /**
     * Same 24 keys for a south-facing piano, placed along the z = 16 edge and listed from high x
     * to low x, so index 0 sits at the opposite end from index 0 of the north table; the shorter,
     * higher-topped entries are the raised keys.
     */
    public static final class_265[] KEY_SHAPES_SOUTH = {
            class_2248.method_9541(15.3, 14.7, 10, 16.3, 15.2, 16),
            class_2248.method_9541(14.7, 14.7, 10.5, 15.7, 15.4, 13.5),
            class_2248.method_9541(14.1, 14.7, 10, 15.1, 15.2, 16),
            class_2248.method_9541(13.5, 14.7, 10.5, 14.5, 15.4, 13.5),
            class_2248.method_9541(12.9, 14.7, 10, 13.9, 15.2, 16),
            class_2248.method_9541(11.7, 14.7, 10, 12.7, 15.2, 16),
            class_2248.method_9541(11.1, 14.7, 10.5, 12.1, 15.4, 13.5),
            class_2248.method_9541(10.5, 14.7, 10, 11.5, 15.2, 16),
            class_2248.method_9541(9.9, 14.7, 10.5, 10.9, 15.4, 13.5),
            class_2248.method_9541(9.3, 14.7, 10, 10.3, 15.2, 16),
            class_2248.method_9541(8.7, 14.7, 10.5, 9.7, 15.4, 13.5),
            class_2248.method_9541(8.1, 14.7, 10, 9.1, 15.2, 16),
            class_2248.method_9541(6.9, 14.7, 10, 7.9, 15.2, 16),
            class_2248.method_9541(6.3, 14.7, 10.5, 7.3, 15.4, 13.5),
            class_2248.method_9541(5.7, 14.7, 10, 6.7, 15.2, 16),
            class_2248.method_9541(5.1, 14.7, 10.5, 6.1, 15.4, 13.5),
            class_2248.method_9541(4.5, 14.7, 10, 5.5, 15.2, 16),
            class_2248.method_9541(3.3, 14.7, 10, 4.3, 15.2, 16),
            class_2248.method_9541(2.7, 14.7, 10.5, 3.7, 15.4, 13.5),
            class_2248.method_9541(2.1, 14.7, 10, 3.1, 15.2, 16),
            class_2248.method_9541(1.5, 14.7, 10.5, 2.5, 15.4, 13.5),
            class_2248.method_9541(0.9, 14.7, 10, 1.9, 15.2, 16),
            class_2248.method_9541(0.3, 14.7, 10.5, 1.3, 15.4, 13.5),
            class_2248.method_9541(-0.3, 14.7, 10, 0.7, 15.2, 16)
    };

    /**
     * West-facing keys lie along the x = 0 edge, spread along z, with index 0 at the high-z end.
     */
    public static final class_265[] KEY_SHAPES_WEST = {
            class_2248.method_9541(0, 14.7, 15.3, 6, 15.2, 16.3),
            class_2248.method_9541(2.5, 14.7, 14.7, 5.5, 15.4, 15.7),
            class_2248.method_9541(0, 14.7, 14.1, 6, 15.2, 15.1),
            class_2248.method_9541(2.5, 14.7, 13.5, 5.5, 15.4, 14.5),
            class_2248.method_9541(0, 14.7, 12.9, 6, 15.2, 13.9),
            class_2248.method_9541(0, 14.7, 11.7, 6, 15.2, 12.7),
            class_2248.method_9541(2.5, 14.7, 11.1, 5.5, 15.4, 12.1),
            class_2248.method_9541(0, 14.7, 10.5, 6, 15.2, 11.5),
            class_2248.method_9541(2.5, 14.7, 9.9, 5.5, 15.4, 10.9),
            class_2248.method_9541(0, 14.7, 9.3, 6, 15.2, 10.3),
            class_2248.method_9541(2.5, 14.7, 8.7, 5.5, 15.4, 9.7),
            class_2248.method_9541(0, 14.7, 8.1, 6, 15.2, 9.1),
            class_2248.method_9541(0, 14.7, 6.9, 6, 15.2, 7.9),
            class_2248.method_9541(2.5, 14.7, 6.3, 5.5, 15.4, 7.3),
            class_2248.method_9541(0, 14.7, 5.7, 6, 15.2, 6.7),
            class_2248.method_9541(2.5, 14.7, 5.1, 5.5, 15.4, 6.1),
            class_2248.method_9541(0, 14.7, 4.5, 6, 15.2, 5.5),
            class_2248.method_9541(0, 14.7, 3.3, 6, 15.2, 4.3),
            class_2248.method_9541(2.5, 14.7, 2.7, 5.5, 15.4, 3.7),
            class_2248.method_9541(0, 14.7, 2.1, 6, 15.2, 3.1),
            class_2248.method_9541(2.5, 14.7, 1.5, 5.5, 15.4, 2.5),
            class_2248.method_9541(0, 14.7, 0.9, 6, 15.2, 1.9),
            class_2248.method_9541(2.5, 14.7, 0.3, 5.5, 15.4, 1.3),
            class_2248.method_9541(0, 14.7, -0.3, 6, 15.2, 0.7)
    };

    /**
     * East-facing keys lie along the x = 10 to 16 edge, with index 0 at the low-z end.
     */
    public static final class_265[] KEY_SHAPES_EAST = {
            class_2248.method_9541(10, 14.7, -0.3, 16, 15.2, 0.7),
            class_2248.method_9541(10.5, 14.7, 0.3, 13.5, 15.4, 1.3),
            class_2248.method_9541(10, 14.7, 0.9, 16, 15.2, 1.9),
            class_2248.method_9541(10.5, 14.7, 1.5, 13.5, 15.4, 2.5),
            class_2248.method_9541(10, 14.7, 2.1, 16, 15.2, 3.1),
            class_2248.method_9541(10, 14.7, 3.3, 16, 15.2, 4.3),
            class_2248.method_9541(10.5, 14.7, 3.9, 13.5, 15.4, 4.9),
            class_2248.method_9541(10, 14.7, 4.5, 16, 15.2, 5.5),
            class_2248.method_9541(10.5, 14.7, 5.1, 13.5, 15.4, 6.1),
            class_2248.method_9541(10, 14.7, 5.7, 16, 15.2, 6.7),
            class_2248.method_9541(10.5, 14.7, 6.3, 13.5, 15.4, 7.3),
            class_2248.method_9541(10, 14.7, 6.9, 16, 15.2, 7.9),
            class_2248.method_9541(10, 14.7, 8.1, 16, 15.2, 9.1),
            class_2248.method_9541(10.5, 14.7, 8.7, 13.5, 15.4, 9.7),
            class_2248.method_9541(10, 14.7, 9.3, 16, 15.2, 10.3),
            class_2248.method_9541(10.5, 14.7, 9.9, 13.5, 15.4, 10.9),
            class_2248.method_9541(10, 14.7, 10.5, 16, 15.2, 11.5),
            class_2248.method_9541(10, 14.7, 11.7, 16, 15.2, 12.7),
            class_2248.method_9541(10.5, 14.7, 12.3, 13.5, 15.4, 13.3),
            class_2248.method_9541(10, 14.7, 12.9, 16, 15.2, 13.9),
            class_2248.method_9541(10.5, 14.7, 13.5, 13.5, 15.4, 14.5),
            class_2248.method_9541(10, 14.7, 14.1, 16, 15.2, 15.1),
            class_2248.method_9541(10.5, 14.7, 14.7, 13.5, 15.4, 15.7),
            class_2248.method_9541(10, 14.7, 15.3, 16, 15.2, 16.3)
    };

    // Contour du corps selon l'orientation
    private static final class_265 SHAPE_N = class_2248.method_9541(-3, 13, 0, 19, 15.7, 12);
    /**
     * Like SHAPE_N, each body spans 22 pixels (-3 to 19) along the keyboard, so the outline
     * overhangs the cell by 3 pixels at both ends, and is 12 pixels deep from the keyboard edge.
     */
    private static final class_265 SHAPE_E = class_2248.method_9541(4, 13, -3, 16, 15.7, 19);
    private static final class_265 SHAPE_S = class_2248.method_9541(-3, 13, 4, 19, 15.7, 16);
    private static final class_265 SHAPE_W = class_2248.method_9541(0, 13, -3, 12, 15.7, 19);

    // Hauteurs des 24 touches en demi-tons, de 0.5 (index 0) à près de 2 (index 23).
    private static final float[] NOTE_BLOCK_PITCHES = new float[24];
    static {
        // Worked values: i = 0 gives 2^-1 = 0.5, i = 12 gives 1.0, i = 23 gives 2^(11/12) ≈ 1.888,
        // so 2.0 itself is never reached.
        for (int i = 0; i < 24; i++) {
            NOTE_BLOCK_PITCHES[i] = (float) Math.pow(2.0, (i - 12) / 12.0);
        }
    }

    public BlockPiano(class_4970.class_2251 settings) {
        super(settings);
        // New default states start dry; FACING keeps whatever default the state manager gives it,
        // and placement overwrites it anyway.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds one translated line under the item, styled with two formatting codes.
        tooltip.add(class_2561.method_43471("block.thematic.piano.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or reading or setting them elsewhere in this
        // class would fail.
        builder.method_11667(FACING, WATERLOGGED);
    }

    // Clic pour jouer : la touche touchée donne la hauteur de la note.
    // Les touches sont rangées dans l'ordre inverse des hauteurs, d'où l'index inversé.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server plays the sound; the client returns at once without checking which key
        // was hit.
        if (world.field_9236) return class_1269.field_5812;
        class_2350 facing = state.method_11654(FACING);
        // Subtracting the block corner puts the hit in the same 0 to 1 block space as the cuboid
        // shapes, e.g. hit (10.5, 64.95, -3.8) at pos (10, 64, -4) becomes (0.5, 0.95, 0.2).
        class_243 hitPos = hit.method_17784().method_1023(pos.method_10263(), pos.method_10264(), pos.method_10260());
        class_265[] keyShapes = this.getKeyShapes(facing);

        for (int i = 0; i < keyShapes.length; ++i) {
            class_238 keyBoundingBox = keyShapes[i].method_1107();
            class_243 normalizedHitPos = hitPos;
            // Un clic sur le dessus est ramené juste sous le haut de la touche
            if (hit.method_17780() == class_2350.field_11036) {
                // The outline top (15.7 pixels) lies above every key top (at most 15.35), so a raw
                // top-face hit would never fall inside any key box; replacing y with just under
                // this key's top makes the test depend only on x and z. Side-face hits keep their
                // real y.
                normalizedHitPos = new class_243(hitPos.field_1352, keyBoundingBox.field_1325 - 0.001, hitPos.field_1350);
            }
            // The first key in table order whose box contains the point wins, so where a plain key
            // and a raised key overlap in x and z, the earlier entry is played.
            if (!keyBoundingBox.method_1006(normalizedHitPos)) continue;
            // Table index and note index run in opposite directions: north entry i = 0 (x -0.3 to
            // 0.7 pixels) gives noteIndex 23 and pitch ≈ 1.888, while i = 23 gives noteIndex 0 and
            // pitch 0.5.
            int noteIndex = keyShapes.length - 1 - i;
            float pitch = NOTE_BLOCK_PITCHES[noteIndex];
            // A null player excludes nobody, so every nearby player hears the note at full volume
            // and the looked-up pitch.
            world.method_8396(null, pos, class_3417.field_15114.comp_349(), class_3419.field_15245, 1.0f, pitch);
            return class_1269.field_5812;
        }
        // Reached when the click misses every key, for example on the body away from the keyboard;
        // nothing is played.
        return class_1269.field_5814;
    }

    /**
     * Returns one of the four static tables by facing; the default branch covers north.
     */
    private class_265[] getKeyShapes(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> KEY_SHAPES_SOUTH;
            case field_11039 -> KEY_SHAPES_WEST;
            case field_11034 -> KEY_SHAPES_EAST;
            default -> KEY_SHAPES_NORTH;
        };
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // While waterlogged, each neighbor change schedules a water tick at water's own tick
            // rate, so the contained water can keep spreading into neighboring cells.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // Rotating the player's horizontal facing clockwise twice gives its opposite, so a player
        // looking north places a south-facing piano; the block is waterlogged only if the fluid
        // already at the target position is water.
        return this.method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_3610 method_9545(class_2680 state) {
        // Reports still, non-falling water while waterlogged; otherwise falls back to the parent's
        // fluid state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Picks the precomputed body outline by facing, with north as the default branch.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }
}
