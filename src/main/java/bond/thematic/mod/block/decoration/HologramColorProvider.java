/*
 * Gives tint index 0 the packed colour of a BlockEntityHologram at the position; any other index,
 * a null view, or a missing or different block entity yields 0xFFFFFF.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityHologram;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_322;

public class HologramColorProvider implements class_322 {
    @Override
    public int getColor(class_2680 state, class_1920 view, class_2338 pos, int tintIndex) {
        if (tintIndex == 0 && view != null) {
            class_2586 blockEntity = view.method_8321(pos);
            if (blockEntity instanceof BlockEntityHologram hologramEntity) {
                // The block entity's packed value is returned unchanged.
                int color = hologramEntity.getPackedColor();
                return color;
            }
        }
        return 0xFFFFFF; // Default color if not found or conditions not met.
    }
}
