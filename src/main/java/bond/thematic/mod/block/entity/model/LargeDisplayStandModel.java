/*
 * Builds a three-child part tree on a 48 by 48 texture and renders either the whole tree or a
 * single child. The constructor must receive a root baked from getTexturedModelData's output,
 * because it fetches each child by the same name strings used there. All three render helpers and
 * the overridden method pass the caller's matrices, buffer, light, overlay and colour straight
 * through unchanged.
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

/**
 * Display stand model: a glass case with a base and a top plate, each renderable on its own.
 */
public class LargeDisplayStandModel extends class_3879 {
    /**
     * The three fields below are children fetched from this root, so drawing the root covers what
     * the three single-part helpers draw together.
     */
    private final class_630 root;
    private final class_630 glassCase;
    private final class_630 base;
    private final class_630 top;

    public LargeDisplayStandModel(class_630 root) {
        super(class_1921::method_23578);
        this.root = root;
        // These names must match the strings passed to method_32117 in getTexturedModelData
        // exactly.
        this.glassCase = root.method_32086("glass_case");
        this.base = root.method_32086("base");
        this.top = root.method_32086("top");
    }

    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // The case starts at -7.98 and is 16 wide, so it spans -7.98 to 8.02 on x and z;
        // vertically it spans -32.99 to -0.99, overlapping each plate by 0.01.
        root.method_32117("glass_case", 
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-7.98f, -32.99f, -7.98f, 16.0f, 32.0f, 16.0f),
            class_5603.method_32090(0.0f, 0.0f, 0.0f));

        // Base plate spans y -1 to 0; all three cuboids use texture offset 0,0, so they read the
        // same texture region.
        root.method_32117("base", 
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-8.0f, -1.0f, -8.0f, 16.0f, 1.0f, 16.0f),
            class_5603.method_32090(0.0f, 0.0f, 0.0f));

        // Top plate spans y -33.98 to -32.98, so its lower face sits 0.01 inside the upper end of
        // the case.
        root.method_32117("top", 
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-8.0f, -33.98f, -8.0f, 16.0f, 1.0f, 16.0f),
            class_5603.method_32090(0.0f, 0.0f, 0.0f));

        return class_5607.method_32110(modelData, 48, 48);
    }

    /**
     * Draws only the case; a caller can render the three parts separately instead of calling
     * method_2828.
     */
    public void renderGlass(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        glassCase.method_22699(matrices, vertices, light, overlay, r, g, b, a);
    }

    public void renderBase(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        base.method_22699(matrices, vertices, light, overlay, r, g, b, a);
    }

    public void renderTop(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        top.method_22699(matrices, vertices, light, overlay, r, g, b, a);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float r, float g, float b, float a) {
        // One call through the root draws all three children.
        root.method_22699(matrices, vertices, light, overlay, r, g, b, a);
    }
}
