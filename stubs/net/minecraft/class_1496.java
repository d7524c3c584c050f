// Stand-in for Minecraft's AbstractHorseEntity (class_1496): owner uuid and saddle.
package net.minecraft;

import java.util.UUID;

public abstract class class_1496 extends class_1429 implements class_5146 {
    private UUID ownerUuid;
    private boolean saddled;

    public class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    public void method_6732(UUID uuid) { this.ownerUuid = uuid; }
    public UUID method_6139() { return ownerUuid; }

    /**
     * Only sets the flag; Minecraft also plays the sound.
     */
    @Override
    public void method_6576(class_3419 category) { this.saddled = true; }
    @Override
    public boolean method_6725() { return saddled; }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid);
        nbt.method_10556("Saddle", saddled);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) ownerUuid = nbt.method_25926("Owner");
        saddled = nbt.method_10577("Saddle");
    }
}
