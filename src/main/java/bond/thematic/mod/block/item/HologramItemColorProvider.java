package bond.thematic.mod.block.item;

import bond.thematic.mod.block.entity.BlockEntityHologram;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_326;

/**
 * Tints the hologram items with the colour their block entity will take when placed: the
 * "Color" of the stack's BlockEntityTag, else the hologram's default colour.
 */
public class HologramItemColorProvider implements class_326 {
    @Override
    public int getColor(class_1799 stack, int tintIndex) {
        // Only tint layer 0 is coloured. White leaves the other layers untouched.
        if (tintIndex != 0) return 0xFFFFFF;
        // Null when the stack has no BlockEntityTag.
        class_2487 nbt = class_1747.method_38072(stack);
        if (nbt != null && nbt.method_10545("Color")) {
            // The mask keeps only the RGB bits; for example, 0xFF00FF00 becomes 0x00FF00.
            return nbt.method_10550("Color") & 0xFFFFFF;
        }
        return BlockEntityHologram.DEFAULT_COLOR;
    }
}
