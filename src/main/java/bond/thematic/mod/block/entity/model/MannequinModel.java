/*
 * Describes a six-part humanoid figure on a 64 by 64 texture and renders it in one piece. The
 * static builder produces the part data, and the constructor keeps only the baked root, so no
 * single limb is held for separate posing or drawing.
 */
package bond.thematic.mod.block.entity.model;

import net.minecraft.class_1921;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class MannequinModel extends class_3879 {
    private final class_630 root;

    public MannequinModel(class_630 root) {
        super(class_1921::method_23578);
        this.root = root;
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // Head, body and arms pivot at y 24, so their cuboid y values are offsets from there: the
        // head covers 0 to 8, the body 24-16 to 24-4, that is 8 to 20.
        root.method_32117("head", class_5606.method_32108()
            .method_32101(0, 0)
            .method_32097(-4.0F, -24.0F, -4.0F, 8.0F, 8.0F, 8.0F),
            class_5603.method_32090(0.0F, 24.0F, 0.0F));

        root.method_32117("body", class_5606.method_32108()
            .method_32101(24, 16)
            .method_32097(-4.0F, -16.0F, -2.0F, 8.0F, 12.0F, 4.0F),
            class_5603.method_32090(0.0F, 24.0F, 0.0F));

        // The right arm pivots at x 4 and extends 0 to 4, the left at x -4 and extends -4 to 0,
        // placing them at 4..8 and -8..-4 beside the 8-wide body; the right arm reuses the body's
        // texture offset 24,16.
        root.method_32117("right_arm", class_5606.method_32108()
            .method_32101(24, 16)
            .method_32097(0.0F, -15.9F, -2.0F, 4.0F, 11.9F, 4.0F),
            class_5603.method_32090(4.0F, 24.0F, 0.0F));

        root.method_32117("left_arm", class_5606.method_32108()
            .method_32101(40, 16)
            .method_32097(-4.0F, -15.9F, -2.0F, 4.0F, 11.9F, 4.0F),
            class_5603.method_32090(-4.0F, 24.0F, 0.0F));

        // Legs pivot at zero, so their y 20 to 32 is taken as is and continues directly below the
        // body's 8 to 20; both legs and the left arm share texture offset 40,16.
        root.method_32117("right_leg", class_5606.method_32108()
            .method_32101(40, 16)
            .method_32097(0.0F, 20.0F, -2.0F, 4.0F, 12.0F, 4.0F),
            class_5603.method_32090(0.0F, 0.0F, 0.0F));

        root.method_32117("left_leg", class_5606.method_32108()
            .method_32101(40, 16)
            .method_32097(-4.0F, 20.0F, -2.0F, 4.0F, 12.0F, 4.0F),
            class_5603.method_32090(0.0F, 0.0F, 0.0F));

        return class_5607.method_32110(modelData, 64, 64);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        // Draws all six children through the root in one call.
        root.method_22699(matrices, vertices, light, overlay, r, g, b, a);
    }
}
