/*
 * Reuses the parent hanging sign entity but reports THEMATIC_HANGING_SIGNS as its type through
 * method_11017. Its update packet comes from the superclass method_38249.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2680;
import net.minecraft.class_7717;

public class BlockEntityThematicHangingSigns extends class_7717 {

    public BlockEntityThematicHangingSigns(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public class_2591<?> method_11017() {
        return ThematicBlockEntities.THEMATIC_HANGING_SIGNS;
    }

    @Override
    public class_2596 method_38235() {
        return super.method_38249();
    }
}
