/*
 * Implements a glass pillar block whose SHAPE property marks its place in a vertical run of
 * pillars. On placement and on each neighbor update it checks the blocks above and below and picks
 * DEFAULT, BOTTOM, MIDDLE or TOP. Faces between two pillars are hidden so a stack reads as one
 * column.
 */
package bond.thematic.mod.block.decoration;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3542;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockGlassPillar extends class_2248 {

    public static final class_2754<GlassPillarShape> SHAPE = class_2754.method_11850("shape", GlassPillarShape.class);

    public BlockGlassPillar(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590((class_2680)this.method_9564().method_11657(SHAPE, GlassPillarShape.DEFAULT));
    }

    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
        // A face touching another pillar of this block is not drawn.
        return stateFrom.method_27852(this) || super.method_9522(state, stateFrom, direction);
    }

    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        // Returning 1.0 keeps surrounding faces from being darkened by ambient occlusion.
        return 1.0F;
    }

    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // Adds one translated tooltip line with two formatting codes applied.
        tooltip.add(class_2561.method_43471("block.thematic.wood_panel.tooltip").method_27695(new class_124[]{class_124.field_1056, class_124.field_1080}));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{SHAPE});
    }

    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        class_2680 newState = (class_2680)this.method_9564().method_11657(SHAPE, GlassPillarShape.DEFAULT);
        newState = this.determineShape(world, pos, newState);
        return newState;
    }

    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        // Any BlockGlassPillar, subclasses included, counts as a connection. A pillar only below
        // gives TOP, only above gives BOTTOM, both give MIDDLE and neither gives DEFAULT.
        boolean up = world.method_8320(pos.method_10084()).method_26204() instanceof BlockGlassPillar;
        boolean down = world.method_8320(pos.method_10074()).method_26204() instanceof BlockGlassPillar;
        if (!up && !down) {
            return (class_2680)state.method_11657(SHAPE, GlassPillarShape.DEFAULT);
        } else if (!up && down) {
            return (class_2680)state.method_11657(SHAPE, GlassPillarShape.TOP);
        } else if (up && !down) {
            return (class_2680)state.method_11657(SHAPE, GlassPillarShape.BOTTOM);
        } else {
            return up && down ? (class_2680)state.method_11657(SHAPE, GlassPillarShape.MIDDLE) : (class_2680)state.method_11657(SHAPE, GlassPillarShape.DEFAULT);
        }
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        super.method_9612(state, world, pos, block, fromPos, notify);
        // A neighbor change, such as a pillar added above, recomputes the shape and writes it with
        // flag 3. That notifies neighbors and clients, so the next pillar in the run updates too.
        class_2680 newState = this.determineShape(world, pos, state);
        world.method_8652(pos, (class_2680)newState.method_11657(SHAPE, (GlassPillarShape)newState.method_11654(SHAPE)), 3);
    }

    /**
     * These names are the property values stored in block state data and used by resources.
     */
    public static enum GlassPillarShape implements class_3542 {
        DEFAULT("panel_default"),
        BOTTOM("panel_bottom"),
        MIDDLE("panel_middle"),
        TOP("panel_top");

        private final String name;

        private GlassPillarShape(String name) {
            this.name = name;
        }

        public String method_15434() {
            return this.name;
        }

        public String toString() {
            return this.name;
        }
    }
}
