/*
 * Defines a thin connecting pipe with six boolean side properties, one per direction. A side
 * connects only to other pipes of this block, to iron sheet metal and to class_2246.field_10085.
 * Placement computes all six sides from the neighbours through withConnectionProperties. After
 * that, each neighbour change updates only the side it came from. The block never takes water and
 * reports itself impassable for pathfinding.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_10;
import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2429;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockSmallConnectingPipe extends class_2429 {

    public BlockSmallConnectingPipe(class_4970.class_2251 settings) {
        // 0.125 is the radius passed to the superclass for the core and arm shapes.
        super(0.125f, settings);
        // Starts from the state manager's default state with every side false, which is an
        // unconnected core.
        this.method_9590(field_10647.method_11664().method_11657(field_11330, false).method_11657(field_11327, false).method_11657(field_11332, false).method_11657(field_11335, false).method_11657(field_11331, false).method_11657(field_11328, false));
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 ctx) {
        // Do not apply waterlogging to this block
        return withConnectionProperties(ctx.method_8045(), ctx.method_8037());
    }

    /**
     * Reads all six neighbours and sets each side flag from canConnect on that neighbour; e.g. a
     * pipe with another pipe above and an iron block east gets only the up and east flags.
     */
    public class_2680 withConnectionProperties(class_1922 world, class_2338 blockPos) {
        class_2680 down = world.method_8320(blockPos.method_10074());
        class_2680 up = world.method_8320(blockPos.method_10084());
        class_2680 north = world.method_8320(blockPos.method_10095());
        class_2680 east = world.method_8320(blockPos.method_10078());
        class_2680 south = world.method_8320(blockPos.method_10072());
        class_2680 west = world.method_8320(blockPos.method_10067());

        return this.method_9564().method_11657(field_11330, this.canConnect(down)).method_11657(field_11327, this.canConnect(up)).method_11657(field_11332, this.canConnect(north)).method_11657(field_11335, this.canConnect(east)).method_11657(field_11331, this.canConnect(south)).method_11657(field_11328, this.canConnect(west));
    }

    // Can connect to other pipes, BlockIronSheetmetal and iron blocks
    protected boolean canConnect(class_2680 state) {
        return (state.method_27852(this) && state.method_27852(this)) || state.method_27852(DecorationBlocks.IRON_SHEETMETAL.getBlock()) || state.method_27852(class_2246.field_10085);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {

        // field_11329 maps the direction of the update to its side property, so only that one flag
        // changes and the other five keep their values.
        boolean canConnect = this.canConnect(neighborState);
        // Connects on the changed side only if the neighbour state (that we do not control) can connect to this block
        return state.method_11657(field_11329.get(direction), canConnect);
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        tooltip.add(class_2561.method_43471("block.thematic.pipe.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11332, field_11335, field_11331, field_11328, field_11327, field_11330);
    }


    @SuppressWarnings("deprecation")
    @Override
    public boolean method_9516(class_2680 state, class_1922 level, class_2338 pos, class_10 type) {
        return false;
    }
}
