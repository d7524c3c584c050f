/*
 * Lists bar kinds, each with fixed u and v offsets and a hex color, plus replaceable suppliers for
 * the current value and its bounds. An enum constant is a single shared instance, so a supplier
 * set on one constant is seen by every caller of that constant until it is replaced. getValue
 * falls back to 0 and getBounds to (0, 1) when no usable supplier result exists.
 */
package bond.thematic.api.registries.data.bars;

import java.util.function.Supplier;

import net.minecraft.class_3545;

public enum BarType {

    SPEED(0, 28, 0xFFFF00),
    SHIELD(128, 28, 0x0000FF),
    RED(0, 83, 0xD9347E),
    HEAT_VISION(0, 39, 0xD9347E),
    FROST_BREATH(0, 193, 0x0000FF),
    SUPER_BREATH(0, 138, 0xFFFFFF),
    ORANGE(0, 39, 0xFFA500),
    PURPLE(0, 50, 0x800080),
    LIME(0, 61, 0x00FF00),
    YELLOW(0, 72, 0xFFFF00),
    BLOOD_RED(0, 83, 0x8A0707),
    DARK_BLUE(0, 94, 0x00008B),
    LIGHT_ORANGE(0, 105, 0xFFD580),
    PINK(0, 116, 0xFFC0CB),
    DARK_PURPLE(0, 127, 0x4B0082),
    WHITE(0, 138, 0xFFFFFF),
    BLACK(0, 149, 0x000000),
    DARK_RED(0, 160, 0x8B0000),
    GRAY(0, 171, 0x808080),
    GOLD(0, 182, 0xFFD700),
    BLUE(0, 193, 0x0000FF),
    WILLPOWER_GREEN(0, 204, 0x32CD32),
    HORSE(0, 215, 0x8B4513),
    NTH_FEATHER(0, 226, 0x808080),
    HAND_BEAM(0, 237, 0xFF0000),
    BRACELET_REFLECT(0, 248, 0xC0C0C0),

    WATER_SHIELD(0, 259, 0x0000FF);

    private final int uOffset;
    private final int vOffset;
    private final int color;
    /**
     * Null until setValueSupplier is called, and getValue returns 0 while it is null.
     */
    private Supplier<Integer> valueSupplier;
    private Supplier<class_3545<Integer, Integer>> boundsSupplier;

    BarType(int uOffset, int vOffset, int color) {
        this.uOffset = uOffset;
        this.vOffset = vOffset;
        this.color = color;
    }

    public int getUOffset() {
        return uOffset;
    }
    public int getVOffset() {
        return vOffset;
    }

    public int getColor() {
        return color;
    }

    public int getValue() {
        return valueSupplier != null ? valueSupplier.get() : 0;
    }

    public class_3545<Integer, Integer> getBounds() {
        // A fresh (0, 1) pair is returned when the supplier is missing, when it yields null, or
        // when either element of its pair is null.
        class_3545<Integer, Integer> defaultVal = new class_3545<>(0, 1);

        if (boundsSupplier == null) {
            return defaultVal;
        }

        if (boundsSupplier.get() == null) {
            return defaultVal;
        }

        if (boundsSupplier.get().method_15442() == null || boundsSupplier.get().method_15441() == null) {
            return defaultVal;
        }

        return (boundsSupplier != null) ? boundsSupplier.get() : defaultVal;
    }

    /**
     * Replaces any earlier supplier for this constant, for every caller that reads it.
     */
    public void setValueSupplier(Supplier<Integer> valueSupplier) {
        this.valueSupplier = valueSupplier;
    }

    public void setBoundsSupplier(Supplier<class_3545<Integer, Integer>> boundsSupplier) {
        this.boundsSupplier = boundsSupplier;
    }
}
