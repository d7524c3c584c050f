/*
 * A hanging-sign block that keeps class_7713's behaviour for the given settings and type but gives
 * each placed block the mod's own BlockEntityThematicHangingSigns.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityThematicHangingSigns;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_7713;

public class BlockThematicHangingSigns extends class_7713 {
    public BlockThematicHangingSigns(class_4970.class_2251 settings, class_4719 type) {
        super(settings, type);
    }

    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        return new BlockEntityThematicHangingSigns(blockPos, blockState);
    }
}
