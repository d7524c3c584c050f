/*
 * Draws a textured box inside the block, turning about the block's vertical centre line by the
 * entity's stored angle plus an interpolated step while it spins. The render method builds that
 * rotation and calls renderCube, which passes each face's corners, pixel UV region and normal to
 * addQuad. addQuad converts the UVs to texture fractions and writes four white, opaque vertices
 * with the given light and overlay.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityDiscoBall;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class DiscoBallRenderer implements class_827<BlockEntityDiscoBall> {
    
    private static final class_2960 TEXTURE = new class_2960("thematic", "textures/block/disco_ball.png");

    /**
     * The context is accepted but unused; no state is kept.
     */
    public DiscoBallRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(BlockEntityDiscoBall entity, float tickDelta, class_4587 matrices, 
                      class_4597 vertexConsumers, int light, int overlay) {
        
        matrices.method_22903();

        // Moving to the centre, rotating and moving back makes the box spin about the block's
        // middle instead of its corner.
        matrices.method_22904(0.5, 0.0, 0.5);

        float rotation = entity.getRotation();
        if (entity.isSpinning()) {
            // Adds 2 degrees per full tick of partial progress; tickDelta 0.5 adds 1 degree, and a
            // stopped ball shows its stored angle unchanged.
            rotation += tickDelta * 2.0f;
        }
        
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));

        matrices.method_22904(-0.5, 0.0, -0.5);

        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23572(TEXTURE));

        // The box spans 0.125 to 0.875 on x and z, 0.75 wide and centred, and 0 to 0.75 high, so
        // it rests on the block's floor.
        float minX = 0.125f;
        float maxX = 0.875f;
        float minY = 0.0f;
        float maxY = 0.75f;
        float minZ = 0.125f;
        float maxZ = 0.875f;

        renderCube(matrices, buffer, minX, minY, minZ, maxX, maxY, maxZ, light, overlay);

        matrices.method_22909();
    }

    private void renderCube(class_4587 matrices, class_4588 buffer, float minX, float minY, float minZ, 
                           float maxX, float maxY, float maxZ, int light, int overlay) {
        class_4587.class_4665 entry = matrices.method_23760();
        Matrix4f matrix4f = entry.method_23761();
        Matrix3f matrix3f = entry.method_23762();

        // Faces run min z, max z, min x, max x, bottom, top; each maps pixels 0..12, that is 12/16
        // = 0.75 of the texture, matching the 0.75 face size so texels stay square.
        addQuad(buffer, matrix4f, matrix3f, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ, minX, minY, minZ,
               0, 0, 12, 12, 0, 0, -1, light, overlay);

        addQuad(buffer, matrix4f, matrix3f, maxX, maxY, maxZ, minX, maxY, maxZ, minX, minY, maxZ, maxX, minY, maxZ,
               0, 0, 12, 12, 0, 0, 1, light, overlay);
        addQuad(buffer, matrix4f, matrix3f, minX, maxY, maxZ, minX, maxY, minZ, minX, minY, minZ, minX, minY, maxZ,
               0, 0, 12, 12, -1, 0, 0, light, overlay);
        addQuad(buffer, matrix4f, matrix3f, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ, maxX, minY, minZ,
               0, 0, 12, 12, 1, 0, 0, light, overlay);
        addQuad(buffer, matrix4f, matrix3f, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ,
               0, 0, 12, 12, 0, -1, 0, light, overlay);
        addQuad(buffer, matrix4f, matrix3f, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ,
               0, 0, 12, 12, 0, 1, 0, light, overlay);
    }

    private void addQuad(class_4588 buffer, Matrix4f matrix4f, Matrix3f matrix3f,
                        float x1, float y1, float z1, float x2, float y2, float z2,
                        float x3, float y3, float z3, float x4, float y4, float z4,
                        float u1, float v1, float u2, float v2,
                        float nx, float ny, float nz,
                        int light, int overlay) {

        // UV arguments are in 16-pixel units; 12 becomes 0.75.
        float texU1 = u1 / 16.0f;
        float texU2 = u2 / 16.0f;
        float texV1 = v1 / 16.0f;
        float texV2 = v2 / 16.0f;

        // The corners get UVs (u1,v1), (u2,v1), (u2,v2), (u1,v2) in turn, so callers must list
        // corners in that winding; colour 255 on every channel leaves the texture untinted.
        buffer.method_22918(matrix4f, x1, y1, z1)
              .method_1336(255, 255, 255, 255)
              .method_22913(texU1, texV1)
              .method_22922(overlay)
              .method_22916(light)
              .method_23763(matrix3f, nx, ny, nz)
              .method_1344();

        buffer.method_22918(matrix4f, x2, y2, z2)
              .method_1336(255, 255, 255, 255)
              .method_22913(texU2, texV1)
              .method_22922(overlay)
              .method_22916(light)
              .method_23763(matrix3f, nx, ny, nz)
              .method_1344();

        buffer.method_22918(matrix4f, x3, y3, z3)
              .method_1336(255, 255, 255, 255)
              .method_22913(texU2, texV2)
              .method_22922(overlay)
              .method_22916(light)
              .method_23763(matrix3f, nx, ny, nz)
              .method_1344();

        buffer.method_22918(matrix4f, x4, y4, z4)
              .method_1336(255, 255, 255, 255)
              .method_22913(texU1, texV2)
              .method_22922(overlay)
              .method_22916(light)
              .method_23763(matrix3f, nx, ny, nz)
              .method_1344();
    }
}
