/*
 * A short-lived beam projectile that a player fires. When its owner is a player and it hits a
 * living entity, it applies the confusion status effect for 12 ticks at amplifier 2 and deals 4
 * damage credited to that player. Any entity or block hit removes the beam. Each tick it also
 * removes itself if its chunk is not loaded, if it is more than 32 blocks from its owner, or once
 * its age passes 20.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_8046;

public class DragonBeamEntity extends ThematicPersistentProjectileEntity implements class_8046 {

    public DragonBeamEntity(class_1937 world) {
        super(ThematicEntities.DRAGON_BEAM_ENTITY_TYPE, world);
    }

    public DragonBeamEntity(class_1657 player) {
        super(ThematicEntities.DRAGON_BEAM_ENTITY_TYPE, player.method_37908());
        // Sets the player as owner, which the entity-hit handler needs in order to credit damage
        // to them.
        method_7432(player);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Both patterns must match. A beam whose owner is not a player, or which hits a non-living
        // entity, deals nothing but is still discarded below.
        if (this.method_24921() instanceof class_1657 player && entityHitResult.method_17782() instanceof class_1309 entity) {
            entity.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 12, 2, false, false));
            entityHitResult.method_17782().method_5643(entityHitResult.method_17782().method_48923().method_48802(player), 4f);
        }
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        this.method_31472();
    }

    @Override
    public void method_5773() {
        class_1923 cpos = new class_1923(this.method_24515());
        // This check runs before the parent tick, so the beam never advances in a chunk that is
        // not loaded.
        if (!this.method_37908().method_8393(cpos.field_9181, cpos.field_9180)) {
            this.method_31472();
            return;
        }
        // The value is a squared distance, so 1024 means a 32-block limit (32 × 32 = 1024).
        if (this.method_24921() != null && this.method_5858(this.method_24921()) > 1024) {
            this.method_31472();
            return;
        }
        super.method_5773();
        // The age counter advances in the parent tick, so the beam is discarded on the first tick
        // its age exceeds 20.
        if (this.field_6012 > 20) {
            this.method_31472();
        }
    }

    @Override
    protected class_1799 method_7445() {
        // The beam has no item to hand back.
        return class_1799.field_8037;
    }
}
