package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;

/**
 * Lightning bolt that strikes once for its owner: everything the owner may hit within 3 blocks
 * takes the damage and is stunned. The owner and their allies are never struck; a bolt without an
 * owner strikes every living thing there.
 */
public class LightningStunEntity extends class_1538 {
    private static final double RADIUS = 3.0;
    private static final int STUN_TICKS = 30;
    private class_1657 owner;
    private float damage = 5.0f;
    /**
     * Set after the single strike, so the bolt's later ticks hurt nobody.
     */
    private boolean struck;

    public LightningStunEntity(class_1299<? extends LightningStunEntity> type, class_1937 world) {
        super(type, world);
        // The vanilla strike would hit everyone around, the owner included.
        this.method_29498(true);
    }

    public LightningStunEntity(class_1937 world) {
        this(ThematicEntities.LIGHTNING_STUN_ENTITY_TYPE, world);
    }

    public void setOwner(class_1657 owner) {
        this.owner = owner;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The client never strikes. The server strikes once, on the first tick after the base
        // tick.
        if (this.struck || this.method_37908().field_9236) return;
        this.struck = true;

        // This is a box, not a sphere: nothing filters by distance. It reaches 3 blocks down and
        // sideways but 6 up.
        class_238 area = new class_238(this.method_23317() - RADIUS, this.method_23318() - RADIUS, this.method_23321() - RADIUS,
                this.method_23317() + RADIUS, this.method_23318() + 6.0, this.method_23321() + RADIUS);
        for (class_1309 target : AbilityUtils.aoeTargets(this.method_37908(), area)) {
            // Only an owned bolt spares anyone.
            if (this.owner != null && !AbilityUtils.canHit(this.owner, target)) continue;
            target.method_5643(this.owner != null ? this.method_48923().method_48802(this.owner) : this.method_48923().method_48809(), this.damage);
            // The stun is applied without crediting the owner.
            target.method_6092(new class_1293(ThematicStatusEffects.STUN, STUN_TICKS, 0));
        }
    }
}
