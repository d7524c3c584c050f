/*
 * Base for short-lived player copies whose logic runs only on the server. Each tick reads the
 * owner from a synced UUID and removes the copy when that owner is missing or dead. It is also
 * removed when its age reaches the subclass lifetime, and onFade fires first in that case only.
 * Damage is never taken: any hit not from the owner removes the copy at once, and fall damage is
 * ignored. The owner UUID is kept in tracked data so clients can resolve the same player, and it
 * is saved to and restored from NBT.
 */
package bond.thematic.mod.entity.living;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Speedster afterimage: a copy of its owner (the owner's id is tracked so the copy can be drawn
 * with the owner's look). It lasts a short while, is dispelled by any hit and vanishes with its
 * owner.
 */
public abstract class MirageEntity extends class_1314 {
    /**
     * Synced so both sides can look up the owner; it stays empty until setOwner or an NBT load
     * fills it.
     */
    private static final class_2940<Optional<UUID>> OWNER_UUID = class_2945.method_12791(MirageEntity.class, class_2943.field_13313);
    /**
     * Cache of the resolved owner; on clients it starts null and is filled by getOwner from the
     * tracked UUID.
     */
    private class_1657 owner;

    protected MirageEntity(class_1299<? extends MirageEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createMirageAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.5)
                .method_26868(class_5134.field_23717, 16.0);
    }

    /**
     * Ticks the copy exists before it fades.
     */
    protected abstract int getLifetime();

    /**
     * Called on the server on the copy's last tick, before it goes.
     */
    protected void onFade(class_1657 owner) {
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Registers the entry with an empty default; setOwner and the NBT reader only update it,
        // so this registration must come first.
        this.field_6011.method_12784(OWNER_UUID, Optional.empty());
    }

    public void setOwner(class_1657 owner) {
        this.owner = owner;
        // A null owner stores an empty UUID, which makes the next server tick remove the copy.
        this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(owner == null ? null : owner.method_5667()));
    }

    public class_1657 getOwner() {
        // The player is looked up again when the cache is empty or the cached player has been
        // removed; a UUID with no matching player in this world yields null.
        if (this.owner == null || this.owner.method_31481()) {
            this.owner = this.field_6011.method_12789(OWNER_UUID).map(this.method_37908()::method_18470).orElse(null);
        }
        return this.owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_37908() instanceof class_3218 world)) return;
        class_1657 owner = getOwner();
        if (owner == null || !owner.method_5805()) {
            this.method_31472();
        } else if (this.field_6012 >= getLifetime()) {
            onFade(owner);
            world.method_14199(class_2398.field_11251, this.method_23317(), this.method_23323(0.5), this.method_23321(), 8, 0.2, 0.4, 0.2, 0.01);
            this.method_31472();
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only the server dispels the copy. A hit whose attacker is the owner is ignored, while a
        // hit with no attacker still differs from a living owner and dispels it.
        if (!this.method_37908().field_9236 && this.getOwner() != source.method_5529()) {
            this.method_31472();
        }
        // Returning false reports that no damage was dealt, so health never drops.
        return false;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        this.field_6011.method_12789(OWNER_UUID).ifPresent(uuid -> nbt.method_25927("OwnerUUID", uuid));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // The key check leaves the empty default for data saved without an owner, so such a copy
        // is removed on its first server tick.
        if (nbt.method_25928("OwnerUUID")) this.field_6011.method_12778(OWNER_UUID, Optional.of(nbt.method_25926("OwnerUUID")));
    }
}
