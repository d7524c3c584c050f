/*
 * Adds a bench block that reshapes itself to join neighbouring benches. determineShape reads the
 * four horizontal neighbours and picks DEFAULT, LEFT, RIGHT or MIDDLE relative to FACING. It runs
 * at placement and again on every neighbour update. method_9530 then maps shape and facing to
 * prebuilt outlines, a seat slab plus whichever legs remain. Using the bench on the server seats
 * the player on a ChairEntity in the block's box, either reused or newly spawned. Replacing the
 * bench with another block removes those chairs.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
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
import net.minecraft.class_2383;
import net.minecraft.class_247;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

@SuppressWarnings("deprecation")
public class BlockBacklessBench extends class_2248 implements class_3737 {

    public static final class_2754<BacklessBenchShape> SHAPE = class_2754.method_11850("shape", BacklessBenchShape.class);
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * The seat slab covers y 7–10 over the full footprint. Two legs below run the whole z length
     * at x 1–3 and x 13–15. The stream always has three elements, so get() on the reduced Optional
     * always finds a value.
     */
    private static final class_265 DEFAULT_NORTH = Stream.of(
            method_9541(0, 7, 0, 16, 10, 16),
            method_9541(13, 0, 0, 15, 7, 16),
            method_9541(1, 0, 0, 3, 7, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * This is the same bench turned 90 degrees, with legs along the full x length at z 1–3 and z
     * 13–15.
     */
    private static final class_265 DEFAULT_EAST = Stream.of(
            method_9541(0, 7, 0, 16, 10, 16),
            method_9541(0, 0, 13, 16, 7, 15),
            method_9541(0, 0, 1, 16, 7, 3)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * MIDDLE has only the seat slab. Because the slab fills the 16×16 footprint, one shape serves
     * every facing.
     */
    private static final class_265 MIDDLE_NORTH = method_9541(0, 7, 0, 16, 10, 16);
    /**
     * Each LEFT_ or RIGHT_ shape keeps a single leg. The _NORTH variants keep x 1–3 or x 13–15,
     * and the _EAST variants keep z 1–3 or z 13–15.
     */
    private static final class_265 LEFT_NORTH = class_259.method_1072(method_9541(0, 7, 0, 16, 10, 16), method_9541(1, 0, 0, 3, 7, 16), class_247.field_1366);
    private static final class_265 LEFT_EAST = class_259.method_1072(method_9541(0, 7, 0, 16, 10, 16), method_9541(0, 0, 1, 16, 7, 3), class_247.field_1366);
    private static final class_265 RIGHT_NORTH = class_259.method_1072(method_9541(0, 7, 0, 16, 10, 16), method_9541(13, 0, 0, 15, 7, 16), class_247.field_1366);
    private static final class_265 RIGHT_EAST = class_259.method_1072(method_9541(0, 7, 0, 16, 10, 16), method_9541(0, 0, 13, 16, 7, 15), class_247.field_1366);

    public BlockBacklessBench(class_4970.class_2251 settings) {
        super(settings);
        // A new bench starts as DEFAULT, facing field_11043, not waterlogged.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(SHAPE, BacklessBenchShape.DEFAULT)
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(WATERLOGGED, false)
        );
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Two translatable grey tooltip lines are shown, one about connecting benches and one
        // shared with the chair tooltip key.
        tooltip.add(class_2561.method_43471("block.thematic.backless_bench_connectable.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
        tooltip.add(class_2561.method_43471("block.thematic.chair.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SHAPE, FACING, WATERLOGGED);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Seating happens only when method_8608 is false and only for the field_5808 hand. Other
        // calls still return field_5812 below.
        if (!world.method_8608() && hand == class_1268.field_5808) {
            class_1297 entity = null;
            // The class_238 built from pos covers exactly this block's cube, so only chairs at
            // this bench are found.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true);
            if (entities.isEmpty()) {
                // The cast is valid because this branch runs only when method_8608 is false. The
                // chair is spawned at pos with reason field_16461.
                entity = ThematicEntities.CHAIR_ENTITY.method_47821((class_3218) world, pos, class_3730.field_16461);
            }
            else {
                // An existing chair is reused, so repeated uses of the same bench share one seat
                // entity.
                entity = entities.get(0);
            }
            player.method_5804(entity);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Chairs are removed only when the new state belongs to a different block. SHAPE or FACING
        // changes written by method_9612 keep the same block, so a seated player stays put.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), e -> true)
                    .forEach(e -> e.method_5768());
        }
        // Chair cleanup runs before the inherited removal handling, which still runs in every
        // case.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // The bench faces the opposite of method_8042's direction, via method_10153. The result is
        // then adjusted for neighbours.
        class_2350 direction = ctx.method_8042().method_10153();
        class_2680 state = this.method_9564()
                .method_11657(SHAPE, BacklessBenchShape.DEFAULT)
                .method_11657(FACING, direction);
        // The shape depends only on FACING and the neighbours, so it is settled before WATERLOGGED
        // is added.
        state = determineShape(world, pos, state);
        state = state.method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
        return state;
    }

    private class_2680 determineShape(class_1922 world, class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        class_2338 northPos = pos.method_10095();
        class_2338 southPos = pos.method_10072();
        class_2338 eastPos = pos.method_10078();
        class_2338 westPos = pos.method_10067();
        // Check adjacent blocks
        boolean north = world.method_8320(northPos).method_26204() instanceof BlockBacklessBench;
        boolean south = world.method_8320(southPos).method_26204() instanceof BlockBacklessBench;
        boolean east = world.method_8320(eastPos).method_26204() instanceof BlockBacklessBench;
        boolean west = world.method_8320(westPos).method_26204() instanceof BlockBacklessBench;
        // Default shape if no valid adjacent benches
        if (!north && !south && !east && !west) {
            return state.method_11657(SHAPE, BacklessBenchShape.DEFAULT);
        }
        // Determine shape based on adjacent benches and facing direction
        if (facing == class_2350.field_11043) {
            if (east && !west) {
                return state.method_11657(SHAPE, BacklessBenchShape.RIGHT);
            } else if (!east && west) {
                return state.method_11657(SHAPE, BacklessBenchShape.LEFT);
            } else if (east && west) {
                return state.method_11657(SHAPE, BacklessBenchShape.MIDDLE);
            }
        }
        else if (facing == class_2350.field_11035) {
            if (west && !east) {
                return state.method_11657(SHAPE, BacklessBenchShape.RIGHT);
            } else if (!west && east) {
                return state.method_11657(SHAPE, BacklessBenchShape.LEFT);
            } else if (west && east) {
                return state.method_11657(SHAPE, BacklessBenchShape.MIDDLE);
            }
        }
        else if (facing == class_2350.field_11039) {
            if (north && !south) {
                return state.method_11657(SHAPE, BacklessBenchShape.RIGHT);
            } else if (!north && south) {
                return state.method_11657(SHAPE, BacklessBenchShape.LEFT);
            } else if (north && south) {
                return state.method_11657(SHAPE, BacklessBenchShape.MIDDLE);
            }
        }
        else if (facing == class_2350.field_11034) {
            if (south && !north) {
                return state.method_11657(SHAPE, BacklessBenchShape.RIGHT);
            } else if (!south && north) {
                return state.method_11657(SHAPE, BacklessBenchShape.LEFT);
            } else if (south && north) {
                return state.method_11657(SHAPE, BacklessBenchShape.MIDDLE);
            }
        }
        // Default shape if no valid benches are adjacent
        return state.method_11657(SHAPE, BacklessBenchShape.DEFAULT);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        super.method_9612(state, world, pos, block, fromPos, notify);
        // The shape is recomputed from the current state, so FACING and WATERLOGGED carry over
        // unchanged.
        class_2680 newState = determineShape(world, pos, state);
        // Flag 3 also notifies neighbours, so a change here makes adjacent benches re-run
        // determineShape in turn.
        world.method_8652(pos, newState.method_11657(SHAPE, newState.method_11654(SHAPE)).method_11657(FACING, newState.method_11654(FACING)), 3);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        BacklessBenchShape shape = state.method_11654(SHAPE);
        class_2350 facing = state.method_11654(FACING);
        // The outline comes from the SHAPE property set by determineShape, paired with FACING.
        return switch (shape) {
            case DEFAULT -> getDefaultShape(facing);
            case MIDDLE -> getMiddleShape(facing);
            case LEFT -> getLeftShape(facing);
            case RIGHT -> getRightShape(facing);
            default -> super.method_9530(state, world, pos, context);
        };
    }

    private class_265 getDefaultShape(class_2350 direction) {
        return switch (direction) {
            // North and south share DEFAULT_NORTH. East and west share DEFAULT_EAST.
            default -> DEFAULT_NORTH;
            case field_11034, field_11039 -> DEFAULT_EAST;
        };
    }

    private class_265 getMiddleShape(class_2350 direction) {
        return MIDDLE_NORTH;
    }

    /**
     * The surviving leg always lands on the end with no neighbour. A north-facing LEFT bench has
     * its neighbour to the west, so it uses RIGHT_NORTH with the leg at x 13–15. A south-facing
     * LEFT bench has its neighbour to the east, so it falls to LEFT_NORTH with the leg at x 1–3.
     */
    private class_265 getLeftShape(class_2350 direction) {
        return switch (direction) {
            default -> LEFT_NORTH;
            case field_11043 -> RIGHT_NORTH;
            case field_11039 -> LEFT_EAST;
            case field_11034 -> RIGHT_EAST;
        };
    }

    /**
     * This mirrors getLeftShape. A north-facing RIGHT bench has its neighbour to the east, so it
     * uses LEFT_NORTH with the leg at x 1–3. An east-facing RIGHT bench has its neighbour to the
     * south, so it uses LEFT_EAST with the leg at z 1–3.
     */
    private class_265 getRightShape(class_2350 direction) {
        return switch (direction) {
            default -> RIGHT_NORTH;
            case field_11043 -> LEFT_NORTH;
            case field_11039 -> RIGHT_EAST;
            case field_11034 -> LEFT_EAST;
        };
    }
}
