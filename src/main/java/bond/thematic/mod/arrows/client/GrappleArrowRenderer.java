package bond.thematic.mod.arrows.client;

import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.entity.client.EntityArrowModel;
import bond.thematic.api.registries.entity.client.EntityArrowRenderer;

import java.util.Optional;

import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Renders the grapple arrow model and a sagging rope from the arrow's anchor to its owner's
 * approximate hand.
 */
public class GrappleArrowRenderer extends EntityArrowRenderer {
    
    public GrappleArrowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityArrowModel("arrow_grapple"));
    }
    
    // Rope texture
    private static final class_2960 BEAM_TEXTURE = 
        new class_2960("thematic", "textures/entity/rope.png");
    
    // Entity rendering layer that works with our texture
    private static final class_1921 LAYER = class_1921.method_23578(BEAM_TEXTURE);
    
    @Override
    public void method_3936(ThematicArrowEntity entity, float entityYaw, float partialTick, 
                      class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Without an owner there is no far end for the rope, so nothing is drawn and the pose
        // stack is left untouched.
        if (entity.method_24921() == null) {
            return;
        }
        
        // Paired with the pop in the finally block, so the stack stays balanced even if rendering
        // throws.
        poseStack.method_22903();
        
        try {
            // Get player reference
            class_1657 player = (class_1657) entity.method_24921();
            
            // Calculate hand position for rope rendering
            class_243 handPos = getHandPos(player, partialTick);
            
            // Store original entity rotation
            float originalYaw = entity.method_36454();
            // Saved so that the temporary orientation below only affects this frame's drawing.
            float originalPitch = entity.method_36455();
            float originalPrevYaw = entity.field_5982;
            float originalPrevPitch = entity.field_6004;
            
            // Calculate direction from arrow to player
            class_243 dir = handPos.method_1020(entity.method_19538()).method_1029();
            // Yaw comes from the horizontal X/Z part and pitch from the vertical part of the unit
            // vector. For example, dir (0,0,1) gives atan2(1,0) = 90°, so newYaw = -90 - 90 =
            // -180.
            double yawRad = Math.atan2(dir.field_1350, dir.field_1352);
            double pitchRad = Math.asin(dir.field_1351);
            
            // Convert to minecraft rotations
            float newYaw = (float)(-Math.toDegrees(yawRad)) - 90.0F;
            float newPitch = (float)(-Math.toDegrees(pitchRad));
            
            // Set rotation for rendering
            entity.method_36456(newYaw);
            // The previous-tick fields are set to the same values so that interpolating between
            // them yields exactly this angle, with no wobble.
            entity.method_36457(newPitch);
            entity.field_5982 = newYaw;
            entity.field_6004 = newPitch;
            
            // Draw the arrow model itself with the temporary orientation
            super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            
            // Find anchor point on arrow
            class_243 arrowOffset = new class_243(0.0, 0.0, 0.45); // Default offset
            
            try {
                BakedGeoModel bakedModel = this.getGeoModel().getBakedModel(
                    this.getGeoModel().getModelResource(entity));
    
                Optional<GeoBone> anchorBone = bakedModel.getBone("anchor");
                if (anchorBone.isPresent()) {
                    GeoBone bone = anchorBone.get();
                    // Bone pivots are in model pixels; dividing by 16 gives blocks, so a pivot Z
                    // of 8 becomes 0.5. X is negated to match the entity's axis.
                    arrowOffset = new class_243(
                        -bone.getPivotX() / 16.0,
                        bone.getPivotY() / 16.0,
                        bone.getPivotZ() / 16.0
                    );
                }
            } catch (Exception e) {
                // Fallback to default position if bone info can't be retrieved
            }
            
            // Transform the offset based on the arrow's orientation
            arrowOffset = arrowOffset
                .method_1037(-(float) Math.toRadians(entity.method_36455()))
                .method_1024(-(float) Math.toRadians(entity.method_36454()));
            
            // Set the rope starting point at the arrow's anchor point
            class_243 start = entity.method_19538().method_1019(arrowOffset);
            class_243 end = handPos;
            
            // The age is the tick count plus the partial tick, so the sag animation is smooth
            // between ticks.
            renderStraightBeam(poseStack, bufferSource, start, end, entity.method_19538(), (float) entity.field_6012 + partialTick);
           
            // Restore original entity rotation
            entity.method_36456(originalYaw);
            entity.method_36457(originalPitch);
            entity.field_5982 = originalPrevYaw;
            entity.field_6004 = originalPrevPitch;
    
        } finally {
            poseStack.method_22909();
        }
    }
    
    /**
     * Calculate the approximate position of the player's hand.
     */
    private class_243 getHandPos(class_1657 player, float partialTick) {
        // Offsets relative to the player's eyes and body
        double verticalOffsetFromEyes = -0.40; // Offset Y from eye level
        double horizontalForwardOffsetFromBodyCenter = 0.35; // Offset forward from body center line
        double horizontalSideOffsetFromBodyCenter = 0.40; // Offset sideways from body center line
    
        // Determine which hand to use
        class_1306 playersMainArm = player.method_6068(); // Get player's configured main arm
        if (playersMainArm == null) { // Null check for safety
            playersMainArm = class_1306.field_6183; // Default to right if main arm is somehow null
        }
        boolean rightHand = true; // Defaulting to true for using the right hand geometry
    
        // Determine whether to use the player's right or left side of their body for attachment
        // This depends on 'rightHand' setting and player's main arm setting.
        boolean useRightSide = rightHand ? (playersMainArm == class_1306.field_6183) : (playersMainArm == class_1306.field_6182);
        
        // Compute the actual horizontal side offset value (positive for right side, negative for left)
        double actualSideOffsetValue = useRightSide ? horizontalSideOffsetFromBodyCenter : -horizontalSideOffsetFromBodyCenter;
    
        // Get the player's eye position
        class_243 eyePos = player.method_33571();
        
        // Interpolate player's position (feet center) for the current rendering frame.
        class_243 lerpedPos = player.method_30950(partialTick); // Use the player's interpolated position at the tick
        
        // Recompute eye position from the interpolated position and the eye height.
        eyePos = lerpedPos.method_1031(0, player.method_5751(), 0);
    
        // Calculate player body's horizontal orientation (yaw), interpolated.
        float bodyYaw = player.method_43078();
        // Interpolate yaw between previous frame and current frame for smoothness.
        float prevBodyYaw = player.field_6220;
        // Linear interpolation of the body yaw: prev 10, current 20 and partialTick 0.5 give 15.
        float lerpedBodyYaw = prevBodyYaw + (bodyYaw - prevBodyYaw) * partialTick;
    
        // Check if the player is in first person view to adjust yaw for mouse-look
        boolean isFirstPerson = player == class_310.method_1551().field_1724 &&
                                class_310.method_1551().field_1690.method_31044().method_31034();
    
        // If in first person, use the player's mouse look direction (interpolated).
        // If in third person, use the player's body direction (interpolated).
        float yawToUse;
        // Only the local player in first person follows the look yaw. Everyone else, and any
        // third-person view, uses the body yaw.
        if (isFirstPerson) {
            // Get the player's yaw (mouse look) interpolated.
            float yaw = player.method_36454(); // Player's current yaw (mouse look)
            float prevYaw = player.field_5982; // Player's previous frame's yaw
            yawToUse = prevYaw + (yaw - prevYaw) * partialTick; // Interpolate
        } else {
            // In third person, use the interpolated body yaw.
            yawToUse = lerpedBodyYaw;
        }
    
        // Calculate the player's 'forward' direction vector based on the determined yaw.
        // Yaw is in degrees. Convert to radians for math functions.
        float bodyYawRad = (float)Math.toRadians(yawToUse);
        // Calculate forward vector: X decreases as Z increases for positive yaw (standard Minecraft).
        // Y component is 0 because 'forward' is parallel to the ground plane.
        class_243 bodyForwardDir = new class_243(-Math.sin(bodyYawRad), 0, Math.cos(bodyYawRad)).method_1029(); // Normalize forward vector.
    
        // Calculate the player's 'up' direction vector. For a standing player, it's always world up.
        class_243 bodyUpDir = new class_243(0, 1, 0);
    
        // Calculate the player's right direction vector.
        // This is perpendicular to both the forward and up vectors.
        class_243 bodyRightDir = bodyForwardDir.method_1036(bodyUpDir).method_1029(); // Calculate cross product to find the right vector.
    
        // Calculate the final approximate hand position by starting at the eye position
        // and adding offsets in the player's local coordinate system (up, forward, side).
        class_243 handPos = eyePos.method_1031(0, verticalOffsetFromEyes, 0); // Start at eye height + vertical offset
        // The offsets are in the player's frame: 0.4 below the eyes, 0.35 forward, and 0.4 to the
        // side.
        handPos = handPos.method_1019(bodyForwardDir.method_1021(horizontalForwardOffsetFromBodyCenter)); // Add forward offset
        handPos = handPos.method_1019(bodyRightDir.method_1021(actualSideOffsetValue)); // Add side offset (left/right)
    
        return handPos; // Return the calculated final hand position.
    }
    
    /**
     * Renders a straight beam with rope sag based on distance and time.
     */
    private void renderStraightBeam(class_4587 poseStack, class_4597 bufferSource, 
                                   class_243 start, class_243 end, class_243 entityPos, float age) {
        class_243 delta = end.method_1020(start);
        double distance = delta.method_1033();
        
        // Number of segments for rendering
        int segments = 16;
        
        // Calculate sag amount based on distance, but keep it tight
        double baseSlack = distance * 0.05; // Very subtle sag
        
        // Animate the sag with a gentle wave motion
        float slackMultiplier = 1.0f;
        // For age 0 the multiplier is 5. At age 10, progress is 0.5, giving 3 plus sin(5)·0.25.
        // From age 20 on it stays at 1.
        if (age < 20.0f) { // Over first second, animate the rope straightening
            float progress = age / 20.0f;
            slackMultiplier = 1.0f + (1.0f - progress) * 4.0f; // Start slack, become more taut
            
            // Add slight waviness
            slackMultiplier += Math.sin(age * 0.5) * (1.0f - progress) * 0.5f;
        }
        
        // Once settled, the midpoint sag is 5% of the distance, so a 10-block rope dips 0.5
        // blocks.
        double slack = baseSlack * slackMultiplier;
        
        // Get the vertex consumer with our rope texture
        class_4588 consumer = bufferSource.getBuffer(LAYER);
        
        // Rope segments
        float width = 0.025f; // Rope width
        
        class_243 prevPos = start;
        for (int i = 1; i <= segments; i++) {
            // t runs from 1/16 to 1, so the 16 segments cover the whole span. prevPos starts at
            // the anchor.
            double t = (double) i / (double) segments;
            
            // Calculate position with sag (simple sine curve for rope hanging)
            class_243 lerpPos = start.method_35590(end, t);
            // sin(tπ) is zero at both ends, so the rope always meets the anchor and the hand
            // exactly, with the largest dip at the middle.
            double yOffset = Math.sin(t * Math.PI) * slack;
            class_243 currentPos = new class_243(lerpPos.field_1352, lerpPos.field_1351 - yOffset, lerpPos.field_1350);
            
            // Draw segment
            drawSegment(poseStack, consumer, prevPos, currentPos, entityPos, width);
            prevPos = currentPos;
        }
    }
    
    /**
     * Draws a single segment of the rope.
     */
    private void drawSegment(class_4587 poseStack, class_4588 consumer, 
                            class_243 start, class_243 end, class_243 entityPos, float width) {
        // Calculate segment properties
        class_243 delta = end.method_1020(start);
        float length = (float) delta.method_1033();
        delta = delta.method_1029();
        
        // Calculate angle for rotation
        float yaw = (float) Math.atan2(delta.field_1350, delta.field_1352);
        // The angle from straight up, taken from the Y part of the normalized direction. Each quad
        // is built along +Y and rotated onto the segment.
        float pitch = (float) Math.acos(delta.field_1351);
        
        poseStack.method_22903();
        
        // Place the segment at the start point
        class_243 relativeStart = start.method_1020(entityPos);
        // The pose stack is already at the entity's origin, so positions must be relative to
        // entityPos rather than world coordinates.
        poseStack.method_22904(relativeStart.field_1352, relativeStart.field_1351, relativeStart.field_1350);
        
        // Apply rotations to align with segment direction
        poseStack.method_22907(class_7833.field_40716.rotationDegrees((1.5707964F - yaw) * 57.295776F));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch * 57.295776F));
        
        class_4587.class_4665 entry = poseStack.method_23760();
        Matrix4f pose = entry.method_23761();
        Matrix3f normal = entry.method_23762();
        
        // Draw a textured quad for each side of the rope for better 3D appearance
        // First side (facing positive Z)
        vertex(consumer, pose, normal, -width, length, 0, 0.0f, 0.0f); // Top-left
        vertex(consumer, pose, normal, width, length, 0, 1.0f, 0.0f);  // Top-right
        vertex(consumer, pose, normal, width, 0, 0, 1.0f, 1.0f);       // Bottom-right
        vertex(consumer, pose, normal, -width, 0, 0, 0.0f, 1.0f);      // Bottom-left
        
        // Opposite side (facing negative Z)
        vertex(consumer, pose, normal, -width, 0, 0, 0.0f, 1.0f);      // Bottom-left
        vertex(consumer, pose, normal, width, 0, 0, 1.0f, 1.0f);       // Bottom-right
        vertex(consumer, pose, normal, width, length, 0, 1.0f, 0.0f);  // Top-right
        vertex(consumer, pose, normal, -width, length, 0, 0.0f, 0.0f); // Top-left
        
        // Now draw perpendicular sides
        // Side facing positive X
        vertex(consumer, pose, normal, 0, length, -width, 0.0f, 0.0f); // Top-left
        vertex(consumer, pose, normal, 0, length, width, 1.0f, 0.0f);  // Top-right
        vertex(consumer, pose, normal, 0, 0, width, 1.0f, 1.0f);      // Bottom-right
        vertex(consumer, pose, normal, 0, 0, -width, 0.0f, 1.0f);     // Bottom-left
        
        // Opposite side facing negative X
        vertex(consumer, pose, normal, 0, 0, -width, 0.0f, 1.0f);     // Bottom-left
        vertex(consumer, pose, normal, 0, 0, width, 1.0f, 1.0f);      // Bottom-right
        vertex(consumer, pose, normal, 0, length, width, 1.0f, 0.0f);  // Top-right
        vertex(consumer, pose, normal, 0, length, -width, 0.0f, 0.0f);  // Top-left
        
        poseStack.method_22909();
    }
    
    /**
     * Adds a vertex to the buffer with proper settings.
     */
    private static void vertex(class_4588 vertexConsumer, Matrix4f positionMatrix, 
                              Matrix3f normalMatrix, float x, float y, float z, float u, float v) {
        // White colour, no overlay, and a fixed upward normal, so the rope's shade does not change
        // with segment direction.
        vertexConsumer.method_22918(positionMatrix, x, y, z)
            .method_1336(255, 255, 255, 255)
            .method_22913(u, v)
            .method_22922(class_4608.field_21444)
            .method_22916(15728880) // Full brightness for rope
            .method_23763(normalMatrix, 0.0F, 1.0F, 0.0F)
            .method_1344();
    }
}
