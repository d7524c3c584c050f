/*
 * A sign entity that passes THEMATIC_SIGNS to its parent constructor and returns the superclass
 * method_38249 result as its update packet.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2596;
import net.minecraft.class_2625;
import net.minecraft.class_2680;

public class BlockEntityThematicSigns extends class_2625 {
    public BlockEntityThematicSigns(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.THEMATIC_SIGNS, pos, state);
    }

    @Override
    public class_2596 method_38235() {
        return super.method_38249();
    }
}
