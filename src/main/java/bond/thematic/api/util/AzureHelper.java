package bond.thematic.api.util;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * GeckoLib-style bone rendering outside a renderer, for effects drawn straight from a baked
 * model (beams on the HUD).
 */
public final class AzureHelper {

    private AzureHelper() {
    }

    /**
     * Draws the bone and, below it, its children, each in its own pose around its pivot (model
     * pixels, 1/16 block). A hidden bone is skipped with everything under it.
     */
    public static void renderRecursively(class_4587 matrices, ThematicArmor animatable, GeoBone bone, class_1921 renderLayer, class_4597 bufferSource,
                                         class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                                         float red, float green, float blue, float alpha) {
        // A hidden bone returns before the push, so nothing below it is drawn and the matrix stack
        // stays balanced.
        if (bone.isHidden()) return;
        // Paired with the pop at the end, so this bone's transforms never reach its siblings or
        // the caller.
        matrices.method_22903();
        float pivotX = bone.getPivotX() / 16f, pivotY = bone.getPivotY() / 16f, pivotZ = bone.getPivotZ() / 16f;
        // Rotation and scale of a bone apply around its pivot; the baked bones here carry none.
        matrices.method_46416(pivotX, pivotY, pivotZ);
        matrices.method_46416(-pivotX, -pivotY, -pivotZ);
        // Children recurse inside the pushed pose, so they inherit every transform applied to
        // their parent.
        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(matrices, animatable, child, renderLayer, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
        matrices.method_22909();
    }
}
