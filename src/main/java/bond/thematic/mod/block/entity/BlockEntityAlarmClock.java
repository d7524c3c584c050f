/*
 * Holds one integer text colour for an alarm-clock block. It starts at 0xFF0000 and is written to
 * and read from the compound under the key "TextColor".
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class BlockEntityAlarmClock extends class_2586 {
    private int textColor = 0xFF0000;

    public BlockEntityAlarmClock(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.ALARM_CLOCK_ENTITY, pos, state);
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        // Runs on every call, even one that sets the colour it already had.
        method_5431();
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("TextColor", this.textColor);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Overwrites the 0xFF0000 default on every load, so the initialiser only matters for an
        // entity that was never loaded from a compound.
        this.textColor = nbt.method_10550("TextColor");
    }
}
