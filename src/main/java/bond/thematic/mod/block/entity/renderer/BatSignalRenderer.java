/*
 * Draws an active signal as two layered beam prisms tilted toward the block's facing, with a
 * translucent symbol square at the beam's far end. The render method sets up the tilt, then
 * renderBeam emits an inner rotating prism and an outer fixed one through renderBeamLayer,
 * renderBeamFace and renderBeamVertex. A nested push then moves 100 units up the tilted axis,
 * turns the frame per facing, and renderEndTexture writes the symbol quad. World time and
 * tickDelta animate only the beam; the symbol is static.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.decoration.BlockBatSignal;
import bond.thematic.mod.block.entity.BlockEntityBatSignal;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders the bat signal's tilted yellow beam with the bat symbol at its far end.
 */
public class BatSignalRenderer implements class_827<BlockEntityBatSignal> {

    private static final class_2960 BEAM_TEXTURE = new class_2960("minecraft", "textures/entity/beacon_beam.png");
    private static final class_2960 BAT_SYMBOL_TEXTURE = new class_2960("thematic", "textures/entity/bat_signal_symbol.png");

    /**
     * The context is accepted but nothing is kept; the renderer holds no state.
     */
    public BatSignalRenderer(class_5614.class_5615 ctx) {}

    @Override
    public void method_3569(BlockEntityBatSignal entity, float tickDelta, class_4587 matrices,
                      class_4597 vertexConsumers, int light, int overlay) {
        
        // Returning here, before any push, keeps the matrix stack balanced.
        if (!entity.isActive()) {
            return;
        }

        class_2350 facing = entity.method_11010().method_11654(BlockBatSignal.FACING);
        // World time drives the rotation and texture scroll inside renderBeam.
        long worldTime = entity.method_10997().method_8510();

        matrices.method_22903();

        // Starts at the block's horizontal centre, 1.2 above its base.
        matrices.method_22904(0.5, 1.2, 0.5);

        // A 67.5-degree tilt leaves the beam 22.5 degrees above horizontal; the axis and sign per
        // case choose the lean direction, and facings outside these four cases get no tilt.
        float tiltAngle = 67.5f;
        switch (facing) {
            case field_11043:
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-tiltAngle));
                break;
            case field_11035:
                matrices.method_22907(class_7833.field_40714.rotationDegrees(tiltAngle));
                break;
            case field_11039:
                matrices.method_22907(class_7833.field_40718.rotationDegrees(tiltAngle));
                break;
            case field_11034:
                matrices.method_22907(class_7833.field_40717.rotationDegrees(tiltAngle));
                break;
        }

        // RGB for the beam tint; each layer supplies its own alpha in renderBeam.
        float[] color = {1.0f, 0.84f, 0.0f};

        // Beam spans y 0 to 100 in the tilted frame, inner radius 0.45, outer 0.50.
        renderBeam(matrices, vertexConsumers, tickDelta, worldTime, 0, 100, color, 0.45f, 0.50f);

        // This second push scopes the symbol's transforms; the two pops after renderEndTexture
        // undo it and then the outer push.
        matrices.method_22903();
        // Moves to the beam's far end, matching the maxY of 100 passed above.
        matrices.method_22904(0.0, 100.0, 0.0);

        // Yaws the symbol 0, 180, 90 or 270 degrees for north, south, west and east.
        switch (facing) {
            case field_11043:
                break;
            case field_11035:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180));
                break;
            case field_11039:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(90));
                break;
            case field_11034:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(270));
                break;
        }

        // Applied after the yaw, so the half turn is about the already-turned local x axis.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(180));

        renderEndTexture(matrices, vertexConsumers, light);
        
        matrices.method_22909();
        matrices.method_22909();
    }

    private static void renderBeam(class_4587 matrices, class_4597 vertexConsumers, float tickDelta, 
                                  long worldTime, int yOffset, int maxY, float[] color, float innerRadius, float outerRadius) {

        // Top of the beam; with yOffset 0 and maxY 100 it is 100.
        int height = yOffset + maxY;

        matrices.method_22903();

        // floorMod keeps the cycle in 0..40 ticks even for negative world time; 40 × 2.25 = 90
        // degrees, one quarter turn, which maps the square inner prism onto itself, so the wrap
        // does not jump.
        float time = Math.floorMod(worldTime, 40) + tickDelta;
        float scrollDirection = maxY < 0 ? time : -time;
        // Subtracting a floor changes only the integer part, so this is frac(-0.2 × time); at time
        // 40 it is frac(-8) = 0, the same as at time 0.
        float textureOffset = class_3532.method_22450(scrollDirection * 0.2f - class_3532.method_15375(scrollDirection * 0.1f));

        float red = color[0];
        float green = color[1];
        float blue = color[2];

        matrices.method_22903();
        // Only the inner layer sits inside this rotation push: 2.25 degrees per tick, starting at
        // -45.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(time * 2.25f - 45.0f));
        float v1 = -1.0f + textureOffset;
        // Inner v span is maxY × 0.5 / 0.45, about 111.1 texture repeats along the beam.
        float v2 = (float) maxY * (0.5f / innerRadius) + v1;
        // Corners (0,r), (r,0), (-r,0), (0,-r) give a diamond drawn at alpha 0.35.
        renderBeamLayer(matrices, vertexConsumers.getBuffer(class_1921.method_23592(BEAM_TEXTURE, true)), 
                       red, green, blue, 0.35f, yOffset, height,
                       0.0f, innerRadius, innerRadius, 0.0f,
                       -innerRadius, 0.0f, 0.0f, -innerRadius,
                       0.0f, 1.0f, v2, v1);
        matrices.method_22909();

        v1 = -1.0f + textureOffset;
        // Outer v span is 100 repeats; this layer is a square of half-width 0.50 at alpha 0.25 and
        // does not rotate.
        v2 = (float) maxY + v1;
        renderBeamLayer(matrices, vertexConsumers.getBuffer(class_1921.method_23592(BEAM_TEXTURE, true)), 
                       red, green, blue, 0.25f, yOffset, height,
                       -outerRadius, -outerRadius, outerRadius, -outerRadius,
                       -outerRadius, outerRadius, outerRadius, outerRadius,
                       0.0f, 1.0f, v2, v1);
        
        // Pops the push made at the start of renderBeam, leaving the caller's stack as it was.
        matrices.method_22909();
    }

    private void renderEndTexture(class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23580(BAT_SYMBOL_TEXTURE));
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f matrix4f = entry.method_23761();
        Matrix3f matrix3f = entry.method_23762();

        // Corners at ±4 give an 8 by 8 square in the local xz plane at y 0; UVs 0..1 map the whole
        // texture once, at alpha 150 of 255, lit with the renderer's light rather than a fixed
        // value.
        float size = 4.0f;

        vertexConsumer.method_22918(matrix4f, -size, 0, -size)
                .method_1336(255, 255, 255, 150)
                .method_22913(0.0f, 0.0f)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(matrix3f, 0.0f, 1.0f, 0.0f)
                .method_1344();
        vertexConsumer.method_22918(matrix4f, -size, 0, size)
                .method_1336(255, 255, 255, 150)
                .method_22913(0.0f, 1.0f)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(matrix3f, 0.0f, 1.0f, 0.0f)
                .method_1344();
        vertexConsumer.method_22918(matrix4f, size, 0, size)
                .method_1336(255, 255, 255, 150)
                .method_22913(1.0f, 1.0f)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(matrix3f, 0.0f, 1.0f, 0.0f)
                .method_1344();
        vertexConsumer.method_22918(matrix4f, size, 0, -size)
                .method_1336(255, 255, 255, 150)
                .method_22913(1.0f, 0.0f)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_23763(matrix3f, 0.0f, 1.0f, 0.0f)
                .method_1344();
    }

    private static void renderBeamLayer(class_4587 matrices, class_4588 vertices, float red, float green, float blue, 
                                       float alpha, int yOffset, int height, float x1, float z1, float x2, float z2, 
                                       float x3, float z3, float x4, float z4, float u1, float u2, float v1, float v2) {

        // Face pairs 1-2, 4-3, 2-4 and 3-1 trace the outline c1, c2, c4, c3, so callers list
        // corners in that crossing order; both callers' corner sets close that loop.
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f posMatrix = entry.method_23761();
        Matrix3f normalMatrix = entry.method_23762();

        renderBeamFace(posMatrix, normalMatrix, vertices, red, green, blue, alpha, yOffset, height, x1, z1, x2, z2, u1, u2, v1, v2);
        renderBeamFace(posMatrix, normalMatrix, vertices, red, green, blue, alpha, yOffset, height, x4, z4, x3, z3, u1, u2, v1, v2);
        renderBeamFace(posMatrix, normalMatrix, vertices, red, green, blue, alpha, yOffset, height, x2, z2, x4, z4, u1, u2, v1, v2);
        renderBeamFace(posMatrix, normalMatrix, vertices, red, green, blue, alpha, yOffset, height, x3, z3, x1, z1, u1, u2, v1, v2);
    }

    private static void renderBeamFace(Matrix4f posMatrix, Matrix3f normalMatrix, class_4588 vertices, float red, float green, float blue, 
                                      float alpha, int yOffset, int height, float x1, float z1, float x2, float z2, 
                                      float u1, float u2, float v1, float v2) {

        // Each face runs top then bottom at the first corner, then bottom and top at the second;
        // the top row gets the v1 argument and the bottom row v2.
        renderBeamVertex(posMatrix, normalMatrix, vertices, red, green, blue, alpha, height, x1, z1, u2, v1);
        renderBeamVertex(posMatrix, normalMatrix, vertices, red, green, blue, alpha, yOffset, x1, z1, u2, v2);
        renderBeamVertex(posMatrix, normalMatrix, vertices, red, green, blue, alpha, yOffset, x2, z2, u1, v2);
        renderBeamVertex(posMatrix, normalMatrix, vertices, red, green, blue, alpha, height, x2, z2, u1, v1);
    }

    private static void renderBeamVertex(Matrix4f posMatrix, Matrix3f normalMatrix, class_4588 vertices, float red, float green, float blue, 
                                        float alpha, int y, float x, float z, float u, float v) {

        // Light is the fixed 15728880 rather than the renderer's light, and every normal is +y
        // whichever way the face points.
        vertices.method_22918(posMatrix, x, y, z)
                .method_22915(red, green, blue, alpha)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_22916(15728880)
                .method_23763(normalMatrix, 0.0f, 1.0f, 0.0f)
                .method_1344();
    }

    @Override
    public boolean method_3563(BlockEntityBatSignal blockEntity) {
        // Returning true lets the 100-unit beam draw beyond the block's own bounds.
        return true;
    }

    @Override
    public int method_33893() {
        // View distance of 256, raised for the long beam.
        return 256;
    }
}
