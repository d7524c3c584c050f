package bond.thematic.mod.block.item;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * Render layers of the mod's blocks (their items follow them). A block that is not opaque has
 * see-through parts: glass ones (holograms, display cases, the disco ball, ice) are drawn
 * translucent, the rest (furniture, candles, leaves, signs, doors) cutout. Opaque blocks stay solid.
 */
public class ThematicBlockItemRenderLayers {
    /**
     * Must run after every block is registered. Blocks of other namespaces are skipped.
     */
    public static void init() {
        for (class_2248 block : class_7923.field_41175) {
            if (!class_7923.field_41175.method_10221(block).method_12836().equals("thematic")) continue;
            class_1921 layer = getLayer(block);
            if (layer != null) {
                BlockRenderLayerMap.INSTANCE.putBlock(block, layer);
            }
        }
    }

    /**
     * The layer a block is put on, or null for a solid block.
     */
    public static class_1921 getLayer(class_2248 block) {
        class_2680 state = block.method_9564();
        // Only the default state is tested, so every state of a block shares one layer.
        if (state.method_26225()) return null;
        // The glass sound group is the test for translucency, so a new glass-like block needs that
        // sound to render translucent.
        return block.method_9573(state) == class_2498.field_11537 ? class_1921.method_23583() : class_1921.method_23581();
    }
}
