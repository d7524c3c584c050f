package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * Oversized lightning bolt (drawn five times larger). It only thunders and flashes: the ability
 * that calls it deals the strike damage itself, so the bolt hurts nobody, its owner included.
 */
public class HugeLightningEntity extends class_1538 {
    private class_1657 owner;

    public HugeLightningEntity(class_1299<? extends HugeLightningEntity> type, class_1937 world) {
        super(type, world);
        // The bolt is cosmetic, so it hurts nobody and only thunders and flashes.
        this.method_29498(true);
    }

    public HugeLightningEntity(class_1937 world) {
        this(ThematicEntities.HUGE_LIGHTNING_ENTITY_TYPE, world);
    }

    public void setOwner(class_1657 owner) {
        this.owner = owner;
    }
}
