/*
 * Draws the world's time as 12-hour text on an alarm clock block, turned to the block's facing.
 * The render method reads the block state at the entity's position, sets up the transform, gets
 * the string from getFormattedTime and draws it in the entity's text colour with a fixed light
 * value. The matrix push is matched by a pop before returning.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.decoration.BlockAlarmClock;
import bond.thematic.mod.block.entity.BlockEntityAlarmClock;

import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_827;

public class AlarmClockRenderer implements class_827<BlockEntityAlarmClock> {

    @Override
    public void method_3569(BlockEntityAlarmClock blockEntity, float tickDelta, class_4587 matrices,
                      class_4597 vertexConsumers, int light, int overlay) {
        // Get the block state to verify this is an alarm clock
        class_2680 blockState = blockEntity.method_10997().method_8320(blockEntity.method_11016());
        
        // This return comes before the push, so the early exit leaves the matrix stack untouched.
        if (blockState.method_26204() != BlockRegistry.ALARM_CLOCK) {
            return;
        }

        matrices.method_22903();

        matrices.method_22904(0.5, 0.15, 0.5);
        
        class_2350 facing = blockState.method_11654(BlockAlarmClock.FACING);
        // The yaw is -90 degrees per horizontal index of the facing; for example index 2 gives
        // -180.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10161() * 90.0F));
        
        // Every horizontal facing gets the same offset onto the clock face
        switch (facing) {
            case field_11043:
            case field_11035:
            case field_11034:
            case field_11039:
                // Applied after the rotation, so this one local offset lands in the same place
                // relative to the clock whichever way it faces.
                matrices.method_22904(-0.17, 0, 0.124);
                break;
            default:
                break;
        }
        
        // Negative y flips the text upright; with the next scale the net size is 0.01 × 0.8 =
        // 0.008 per text unit.
        matrices.method_22905(0.01f, -0.01f, 0.01f);

        matrices.method_22905(0.8f, 0.8f, 0.8f);

        String timeString = getFormattedTime(blockEntity);
        
        class_327 textRenderer = class_310.method_1551().field_1772;
        
        class_2561 text = class_2561.method_43470(timeString).method_27694(style -> 
            style.method_36139(blockEntity.getTextColor())
        );
        
        // The x position is 0, so the text starts at the offset point rather than being centred.
        float width = 0;
        
        // A fixed light value is used instead of the light passed in.
        int fullBright = 0xF000F0;
        
        textRenderer.method_30882(text, width, 0, 0xFFFFFF, false,
            matrices.method_23760().method_23761(), vertexConsumers,
            class_327.class_6415.field_33993, 0, fullBright);

        matrices.method_22909();
    }

    private String getFormattedTime(BlockEntityAlarmClock blockEntity) {
        long timeOfDay = blockEntity.method_10997().method_8532();

        // Every 1000 ticks counts as an hour and tick 0 as hour 6; for 13500, (13 + 6) % 24 = 19
        // hours and 500 × 60 / 1000 = 30 minutes, giving 7:30 PM.
        long totalMinutes = (timeOfDay / 1000 + 6) % 24;
        long hours = totalMinutes;
        long minutes = (timeOfDay % 1000) * 60 / 1000;
        
        String ampm = hours >= 12 ? "PM" : "AM";

        hours = hours % 12;
        // Hours 0 and 12 both become 12, giving 12 AM and 12 PM.
        if (hours == 0) hours = 12;

        return String.format("%d:%02d %s", hours, minutes, ampm);
    }
}
