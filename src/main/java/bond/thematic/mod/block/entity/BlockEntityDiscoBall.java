/*
 * Holds a spinning flag and a rotation angle for a disco-ball block. tick advances the angle while
 * the flag is set. toggleSpinning flips the flag and, when a world is attached, issues a block
 * update with flag 3. Both fields are saved under "spinning" and "rotation". The update packet and
 * method_16887 are both built from this entity.
 */
package bond.thematic.mod.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public class BlockEntityDiscoBall extends class_2586 {
    private boolean spinning = false;
    private float rotation = 0.0f;

    public BlockEntityDiscoBall(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.DISCO_BALL_BLOCK_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BlockEntityDiscoBall blockEntity) {
        if (blockEntity.spinning) {
            // Adds 2 per tick, so a full turn takes 180 ticks. Subtracting 360 keeps the angle in
            // [0,360): 358 + 2 gives 360, which wraps to 0.
            blockEntity.rotation += 2.0f;
            if (blockEntity.rotation >= 360.0f) {
                blockEntity.rotation -= 360.0f;
            }
        }
    }

    public void toggleSpinning() {
        this.spinning = !this.spinning;
        method_5431();
        // With no world attached only the flag and method_5431 take effect, and the block update
        // is skipped.
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public boolean isSpinning() {
        return spinning;
    }

    public float getRotation() {
        return rotation;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10556("spinning", spinning);
        // Storing the angle with the flag lets a reload resume from the stored rotation rather
        // than from 0.
        nbt.method_10548("rotation", rotation);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        spinning = nbt.method_10577("spinning");
        // The stored angle is restored as read; no wrap into [0,360) is done here.
        rotation = nbt.method_10583("rotation");
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887() {
        // Returns the method_38244 compound, which is the same source the class_2622 packet from
        // method_38235 is built from.
        return method_38244();
    }
}
