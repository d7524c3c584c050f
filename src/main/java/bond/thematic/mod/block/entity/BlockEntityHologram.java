package bond.thematic.mod.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Colour of a hologram block, packed as 0xRRGGBB; the block colour provider tints the model with it.
 * It comes from the "Color" of the placed item's block entity data, else the default.
 */
public class BlockEntityHologram extends class_2586 {
    /**
     * Cyan, used when the data has no "Color".
     */
    public static final int DEFAULT_COLOR = 0x00FFFF;
    private int color = DEFAULT_COLOR;

    public BlockEntityHologram(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.HOLOGRAM_ENTITY, pos, state);
    }

    public int getPackedColor() {
        return color;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("Color", color);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // The mask keeps only the low 24 bits, so an ARGB value such as 0xFF112233 loads as
        // 0x112233.
        color = nbt.method_10545("Color") ? nbt.method_10550("Color") & 0xFFFFFF : DEFAULT_COLOR;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet carries the colour so the client can tint the model.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return method_38244();
    }
}
