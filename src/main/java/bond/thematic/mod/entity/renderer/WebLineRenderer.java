/*
 * Renders a web line as a sagging, cobweb-textured strand from the entity to its owner's hand.
 * Each frame it estimates the hand position, temporarily turns the entity to face the hand, moves
 * the start point forward along that facing, and draws a 16-segment curve. The curve's sag starts
 * large and wobbling and settles over the first 20 age units. Each segment is two crossed,
 * double-sided quads, so the strand shows from any side, and the saved rotation is written back
 * after drawing.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.WebLineEntity;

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
import net.minecraft.class_897;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class WebLineRenderer extends class_897<WebLineEntity> {
    /**
     * One render layer is built from the cobweb texture once and shared by every segment.
     */
    private static final class_2960 WEB_TEXTURE = new class_2960("minecraft", "textures/block/cobweb.png");
    private static final class_1921 LAYER = class_1921.method_23578(WEB_TEXTURE);

    public WebLineRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(WebLineEntity entity) {
        return WEB_TEXTURE;
    }

    @Override
    public void method_3936(WebLineEntity entity, float yaw, float tickDelta, class_4587 poseStack, class_4597 vertexConsumers, int light) {
        // With no owner there is no hand to tie the line to, so nothing is drawn. The cast below
        // requires the owner to be a player.
        if (entity.method_24921() != null) {
            poseStack.method_22903();
            try {
                class_1657 owner = (class_1657) entity.method_24921();

                class_243 handPos = getHandPos(owner, tickDelta);

                // Saves the current and previous yaw and pitch so the temporary facing set below
                // can be undone after drawing.
                float originalYaw = entity.method_36454();
                float originalPitch = entity.method_36455();
                float originalPrevYaw = entity.field_5982;
                float originalPrevPitch = entity.field_6004;

                // Turns the unit direction toward the hand into angles. Yaw is atan2(z, x) in
                // degrees, negated, minus 90, and pitch is asin(y) in degrees, negated. For
                // example, a hand due +x gives atan2(0, 1) = 0, so yaw is -90, and a hand straight
                // above gives pitch -90.
                class_243 dir = handPos.method_1020(entity.method_19538()).method_1029();
                double yawRad = Math.atan2(dir.field_1350, dir.field_1352);
                double pitchRad = Math.asin(dir.field_1351);
                float newYaw = (float) (Math.toDegrees(yawRad) * -1) - 90;
                float newPitch = (float) (Math.toDegrees(pitchRad) * -1);

                entity.method_36456(newYaw);
                entity.method_36457(newPitch);
                entity.field_5982 = newYaw;
                entity.field_6004 = newPitch;

                // Moves the beam start 0.45 forward along the new facing by rotating a +z offset
                // by the negated pitch and then the negated yaw. For example, yaw -90 with pitch 0
                // gives the offset (0.45, 0, 0), pointing toward a hand at +x.
                class_243 arrowOffset = new class_243(0, 0, 0.45);
                arrowOffset = arrowOffset.method_1037(-(float) Math.toRadians(entity.method_36455())).method_1024(-(float) Math.toRadians(entity.method_36454()));
                class_243 start = entity.method_19538().method_1019(arrowOffset);
                class_243 end = handPos;

                renderStraightBeam(poseStack, vertexConsumers, start, end, entity.method_19538(), entity.field_6012 + tickDelta);

                // Writes the saved angles back so later code sees the entity's own rotation.
                entity.method_36456(originalYaw);
                entity.method_36457(originalPitch);
                entity.field_5982 = originalPrevYaw;
                entity.field_6004 = originalPrevPitch;
            } finally {
                poseStack.method_22909();
            }
        }
    }

    /**
     * Estimates the hand point. It starts at eye height above the interpolated position, then
     * moves 0.4 down, 0.35 forward and 0.4 toward the main-arm side. The directions come from
     * interpolated body yaw, or from interpolated head yaw when the owner is the local player in
     * first-person view, so the line follows the camera.
     */
    private class_243 getHandPos(class_1657 player, float partialTick) {
        double verticalOffsetFromEyes = -0.4;
        double horizontalForwardOffsetFromBodyCenter = 0.35;
        double horizontalSideOffsetFromBodyCenter = 0.4;

        class_1306 playersMainArm = player.method_6068();
        if (playersMainArm == null) {
            playersMainArm = class_1306.field_6183;
        }

        // rightHand is always true, so the side offset is +0.4 when the main arm is field_6183
        // (also the null default) and -0.4 otherwise.
        boolean rightHand = true;
        boolean useRightSide = rightHand ? (playersMainArm == class_1306.field_6183) : (playersMainArm == class_1306.field_6182);
        double actualSideOffsetValue = useRightSide ? horizontalSideOffsetFromBodyCenter : -horizontalSideOffsetFromBodyCenter;

        // This first eye value is replaced on the next line by the interpolated position raised by
        // eye height, so the hand moves smoothly between ticks.
        class_243 eyePos = player.method_33571();
        class_243 lerpedPos = player.method_30950(partialTick);
        eyePos = lerpedPos.method_1031(0, player.method_5751(), 0);

        float bodyYaw = player.method_43078();
        float prevBodyYaw = player.field_6220;
        // Linear blend. For example, previous 10, current 30 and partial 0.25 give 15.
        float lerpedBodyYaw = prevBodyYaw + (bodyYaw - prevBodyYaw) * partialTick;

        boolean isFirstPerson = player == class_310.method_1551().field_1724 && class_310.method_1551().field_1690.method_31044().method_31034();
        float yawToUse = lerpedBodyYaw;
        if (isFirstPerson) {
            float yaw = player.method_36454();
            float prevYaw = player.field_5982;
            yawToUse = prevYaw + (yaw - prevYaw) * partialTick;
        }

        float bodyYawRad = (float) Math.toRadians(yawToUse);

        // Forward is (-sin, 0, cos) of the yaw, so yaw 0 gives +z and yaw 90 gives -x. Crossing it
        // with up gives the sideways axis.
        class_243 bodyForwardDir = new class_243(-Math.sin(bodyYawRad), 0, Math.cos(bodyYawRad)).method_1029();
        class_243 bodyRightDir = bodyForwardDir.method_1036(new class_243(0, 1, 0)).method_1029();

        class_243 handPos = eyePos.method_1031(0, verticalOffsetFromEyes, 0);
        handPos = handPos.method_1019(bodyForwardDir.method_1021(horizontalForwardOffsetFromBodyCenter));
        handPos = handPos.method_1019(bodyRightDir.method_1021(actualSideOffsetValue));

        return handPos;
    }

    /**
     * Splits the line into 16 chords, each point lowered from the straight lerp by
     * sin(t*pi)*slack, so the ends stay fixed and the middle drops most. Slack is 5% of the
     * distance times a multiplier that falls from 5 to 1 over 20 age units, plus a fading sine
     * wobble. For example, a 10-block line at age 10 has multiplier 3 + sin(5)*0.25, about 2.76,
     * giving slack near 1.38.
     */
    private void renderStraightBeam(class_4587 poseStack, class_4597 bufferSource, class_243 start, class_243 end, class_243 entityPos, float age) {
        class_243 delta = end.method_1020(start);
        double distance = delta.method_1033();

        int segments = 16;
        double baseSlack = distance * 0.05;

        float slackMultiplier = 1.0f;
        // From age 20 onward the multiplier stays at 1, so the sag is constant.
        if (age < 20.0f) {
            float progress = age / 20.0f;
            slackMultiplier = 1.0f + (1.0f - progress) * 4.0f;
            slackMultiplier = (float) (slackMultiplier + Math.sin(age * 0.5) * (1.0f - progress) * 0.5);
        }

        double slack = baseSlack * slackMultiplier;
        class_4588 consumer = bufferSource.getBuffer(LAYER);

        float width = 0.015f;

        class_243 prevPos = start;

        // Starting at i = 1 with prevPos at start joins the 16 segments end to end, and the last
        // one ends at end.
        for (int i = 1; i <= segments; i++) {
            double t = (double) i / segments;
            class_243 lerpPos = start.method_35590(end, t);
            double yOffset = Math.sin(t * Math.PI) * slack;
            class_243 currentPos = new class_243(lerpPos.field_1352, lerpPos.field_1351 - yOffset, lerpPos.field_1350);

            drawSegment(poseStack, consumer, prevPos, currentPos, entityPos, width);

            prevPos = currentPos;
        }
    }

    /**
     * Draws one segment as two quads crossed at right angles, each emitted twice in reverse order
     * so both faces show. Positions are made relative to the entity's position. The (pi/2 - yaw)
     * and acos(dy) rotations aim local +y along the segment, so each quad spans y from 0 to length
     * and 2*width across.
     */
    private void drawSegment(class_4587 poseStack, class_4588 consumer, class_243 start, class_243 end, class_243 entityPos, float width) {
        class_243 delta = end.method_1020(start);
        float length = (float) delta.method_1033();
        delta = delta.method_1029();

        float yaw = (float) Math.atan2(delta.field_1350, delta.field_1352);
        float pitch = (float) Math.acos(delta.field_1351);

        poseStack.method_22903();

        class_243 relativeStart = start.method_1020(entityPos);
        poseStack.method_22904(relativeStart.field_1352, relativeStart.field_1351, relativeStart.field_1350);

        poseStack.method_22907(class_7833.field_40716.rotationDegrees(((float) Math.PI / 2.0f - yaw) * (180.0f / (float) Math.PI)));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(pitch * (180.0f / (float) Math.PI)));

        class_4587.class_4665 entry = poseStack.method_23760();
        Matrix4f pose = entry.method_23761();
        Matrix3f normal = entry.method_23762();

        vertex(consumer, pose, normal, -width, length, 0, 0, 0);
        vertex(consumer, pose, normal, width, length, 0, 1, 0);
        vertex(consumer, pose, normal, width, 0, 0, 1, 1);
        vertex(consumer, pose, normal, -width, 0, 0, 0, 1);

        vertex(consumer, pose, normal, -width, 0, 0, 0, 1);
        vertex(consumer, pose, normal, width, 0, 0, 1, 1);
        vertex(consumer, pose, normal, width, length, 0, 1, 0);
        vertex(consumer, pose, normal, -width, length, 0, 0, 0);

        vertex(consumer, pose, normal, 0, length, -width, 0, 0);
        vertex(consumer, pose, normal, 0, length, width, 1, 0);
        vertex(consumer, pose, normal, 0, 0, width, 1, 1);
        vertex(consumer, pose, normal, 0, 0, -width, 0, 1);

        vertex(consumer, pose, normal, 0, 0, -width, 0, 1);
        vertex(consumer, pose, normal, 0, 0, width, 1, 1);
        vertex(consumer, pose, normal, 0, length, width, 1, 0);
        vertex(consumer, pose, normal, 0, length, -width, 0, 0);

        poseStack.method_22909();
    }

    /**
     * Every vertex is opaque white with a fixed light value, a fixed overlay and an upward normal,
     * so the strand's look does not change with the light around it.
     */
    private static void vertex(class_4588 vertexConsumer, Matrix4f positionMatrix, Matrix3f normalMatrix, float x, float y, float z, float u, float v) {
        vertexConsumer.method_22918(positionMatrix, x, y, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_22916(15728880)
                .method_23763(normalMatrix, 0.0f, 1.0f, 0.0f)
                .method_1344();
    }
}
