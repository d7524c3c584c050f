package bond.thematic.api.registries.item.client;

import bond.thematic.mod.item.Batnoculars;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib renderer for the Batnoculars, hiding the model while the scope is in use.
 */
public class BatnocularsRenderer extends GeoItemRenderer<Batnoculars> {

    public BatnocularsRenderer() {
        super(new BatnocularsModel());
    }

    // Hide the item model when in first person (only show overlay)
    @Override
    public void method_3166(class_1799 stack, class_811 transformType, class_4587 poseStack,
                             class_4597 bufferSource, int packedLight, int packedOverlay) {
        // Don't render the 3D model in first person - only show the GUI overlay
        if (transformType == class_811.field_4321
            || transformType == class_811.field_4322) {
            // Check if player is using the item (right-clicking)
            var player = class_310.method_1551().field_1724;
            // Looks at the player's active item, not the stack being drawn. This assumes
            // method_6030() is non-null whenever method_6115() is true.
            if (player != null && player.method_6115() && player.method_6030().method_7909() instanceof Batnoculars) {
                return; // Skip rendering the 3D model
            }
        }
        // All other views, and first person when not in use, draw normally.
        super.method_3166(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
    }
}
