// Stand-in for Minecraft's TameableEntity (class_1321): owner uuid and tamed flag, saved to NBT.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 {
    private UUID ownerUuid;
    private boolean tamed;

    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public void method_6170(class_1657 player) {
        this.method_6173(true);
        this.method_6174(player.method_5667());
    }

    public void method_6173(boolean b) { this.tamed = b; }
    public boolean method_6181() { return tamed; }
    public void method_6174(UUID uuid) { this.ownerUuid = uuid; }
    public UUID method_6139() { return ownerUuid; }

    public class_1309 method_35057() {
        return ownerUuid == null ? null : this.method_37908().method_18470(ownerUuid);
    }

    /**
     * Compares uuids; Minecraft instead requires the entity to be the same object as the owner
     * found in the world.
     */
    public boolean method_6171(class_1309 entity) { return entity != null && entity.method_5667().equals(ownerUuid); }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
        nbt.method_10556("Tame", tamed);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) ownerUuid = nbt.method_25926("Owner");
        tamed = nbt.method_10577("Tame");
    }
}
