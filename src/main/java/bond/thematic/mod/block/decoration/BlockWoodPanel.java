/*
 * Decorative block whose SHAPE follows whether the blocks directly above and below are also
 * BlockWoodPanel instances. determineShape maps the four above/below combinations to one
 * PanelShape; method_9605 uses it for the first state, and method_9612 recomputes and writes it
 * each time it runs, so a stack of panels relabels its ends and middle as pieces are added or
 * removed. PanelShape supplies the string names for the property values.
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
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3542;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockWoodPanel extends class_2248 {
    /**
     * Property values are the PanelShape constants, named by their method_15434 strings.
     */
    public static final class_2754<PanelShape> SHAPE = class_2754.method_11850("shape", PanelShape.class);

    public BlockWoodPanel(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(SHAPE, PanelShape.DEFAULT));
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        // The tooltip is one translatable line, styled with both formattings passed to
        // method_27695.
        tooltip.add(class_2561.method_43471("block.thematic.wood_panel.tooltip").method_27695(class_124.field_1056, class_124.field_1080));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SHAPE);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // The DEFAULT set here is replaced in every branch of determineShape.
        class_2680 newState = this.method_9564().method_11657(SHAPE, PanelShape.DEFAULT);
        newState = determineShape(world, pos, newState);

        return newState;
    }

    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        // Checks the block's class rather than one registered block, so any BlockWoodPanel or
        // subclass above or below counts as a panel.
        boolean up = world.method_8320(pos.method_10084()).method_26204() instanceof BlockWoodPanel;
        boolean down = world.method_8320(pos.method_10074()).method_26204() instanceof BlockWoodPanel;

        // E.g. panel below only gives TOP (upper end of the stack), panel above only gives BOTTOM,
        // panels on both sides give MIDDLE, neither gives DEFAULT.
        if (!up && !down) {
            return state.method_11657(SHAPE, PanelShape.DEFAULT);
        } else if (!up && down) {
            return state.method_11657(SHAPE, PanelShape.TOP);
        } else if (up && !down) {
            return state.method_11657(SHAPE, PanelShape.BOTTOM);
        } else if (up && down) {
            return state.method_11657(SHAPE, PanelShape.MIDDLE);
        } else {
            return state.method_11657(SHAPE, PanelShape.DEFAULT); // Default case
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        super.method_9612(state, world, pos, block, fromPos, notify);

        // Reads the live neighbours on each call and writes the result with flag 3, even when it
        // matches the current shape.
        class_2680 newState = determineShape(world, pos, state);
        world.method_8652(pos, newState.method_11657(SHAPE, newState.method_11654(SHAPE)), 3);
    }


    /**
     * Renaming one of these strings changes the name the property exposes for that value.
     */
    public enum PanelShape implements class_3542 {
        DEFAULT("panel_default"),
        BOTTOM("panel_bottom"),
        MIDDLE("panel_middle"),
        TOP("panel_top");
        private final String name;

        PanelShape(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }

        @Override
        public String method_15434() {
            return this.name;
        }
    }

}
