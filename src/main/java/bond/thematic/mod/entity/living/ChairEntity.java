package bond.thematic.mod.entity.living;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;

/**
 * Invisible seat that chair blocks spawn at their seat height and put the player on. It goes away
 * as soon as nobody sits on it.
 */
public class ChairEntity extends class_1297 {

    public ChairEntity(class_1299<? extends ChairEntity> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
        this.method_5648(true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The blocks spawn the seat and mount it in the same call, so an empty seat is one that
        // was left.
        if (!this.method_37908().field_9236 && !this.method_5782()) {
            this.method_31472();
        }
    }

    /**
     * The blocks place the seat where the rider should sit, so the rider is not raised above it.
     */
    @Override
    public double method_5621() {
        // Zero offset keeps the rider exactly at the seat's position.
        return 0.0;
    }

    @Override
    protected void method_5693() {
    }

    /**
     * Nothing is saved; a loaded seat with no rider removes itself on its next tick.
     */
    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    public class_2596<class_2602> method_18002() {
        // Clients need this spawn packet to create the seat at all.
        return new class_2604(this);
    }
}
