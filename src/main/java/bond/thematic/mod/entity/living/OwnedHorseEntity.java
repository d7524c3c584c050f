/*
 * Each server tick looks up the owner by the stored owner UUID and counts ticks without a
 * passenger, resetting the count to 0 whenever the horse is ridden. The horse removes itself with
 * a burst of particles once the owner cannot be found in this world, is dead, or the count passes
 * 200. The count is saved, so a reload does not reset it.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1498;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Horse summoned under its owner. It stays while ridden and vanishes once it has stood without a
 * rider for a while, or when its owner is gone.
 */
public class OwnedHorseEntity extends class_1498 {
    /**
     * Ticks a horse may stand without a rider before it vanishes (10 seconds).
     */
    private static final int RIDERLESS_TICKS = 200;
    private int riderlessTicks;

    public OwnedHorseEntity(class_1299<? extends OwnedHorseEntity> type, class_1937 world) {
        super(type, world);
    }

    public OwnedHorseEntity(class_1937 world) {
        this(ThematicEntities.OWNED_HORSE_ENTITY_TYPE, world);
    }

    public static class_5132.class_5133 createOwnedHorseAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.3375)
                .method_26867(class_5134.field_23728);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_37908() instanceof class_3218 world)) return;

        // No owner UUID means no owner, so an owner must be set before the first server tick or
        // the horse vanishes at once.
        class_1657 owner = this.method_6139() == null ? null : world.method_18470(this.method_6139());
        this.riderlessTicks = this.method_5782() ? 0 : this.riderlessTicks + 1;
        // The count must exceed 200, so removal comes on the 201st tick in a row without a rider.
        if (owner == null || !owner.method_5805() || this.riderlessTicks > RIDERLESS_TICKS) {
            world.method_14199(class_2398.field_11203, this.method_23317(), this.method_23323(0.5), this.method_23321(), 20, 0.5, 0.5, 0.5, 0.02);
            this.method_31472();
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("RiderlessTicks", this.riderlessTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A missing key reads as 0, which starts a full wait again.
        this.riderlessTicks = nbt.method_10550("RiderlessTicks");
    }
}
