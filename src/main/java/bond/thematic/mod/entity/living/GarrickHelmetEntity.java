/*
 * A thrown helmet whose flight is run by its own update before the inherited one. On the server it
 * is discarded once the owner is missing or dead, or once it is past 200 ticks old. From tick 15,
 * or earlier after a hit or a wall, it turns back. Each update then resets its velocity toward the
 * owner's method_33571 point at 1.5 blocks per tick, until it is close enough to vanish. Entity
 * hits are counted once per entity id through struck. Damage comes from the owner's
 * HelmetThrowAbility, with 8 as the fallback. Only the returning flag is saved, so struck starts
 * empty after loading.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.HelmetThrowAbility;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * The winged helmet thrown like a boomerang: it flies out, strikes everything in its path once for
 * the helmet throw damage, and turns back after a short flight, a first hit or a wall, then flies
 * through everything back to its owner's head and is gone.
 */
public class GarrickHelmetEntity extends ThematicPersistentProjectileEntity {
    private static final int OUT_TICKS = 15;
    private static final int MAX_AGE = 200;
    private static final double RETURN_SPEED = 1.5;
    private static final float FALLBACK_DAMAGE = 8.0f;
    /**
     * Ids of entities already handled on this flight; Set.add returning false marks a repeat.
     */
    private final Set<Integer> struck = new HashSet<>();
    /**
     * Once set, it never goes back to false; startReturn is the only writer.
     */
    private boolean returning;

    public GarrickHelmetEntity(class_1299<? extends GarrickHelmetEntity> type, class_1937 world) {
        super(type, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    public GarrickHelmetEntity(class_1937 world, class_1657 owner) {
        this(ThematicEntities.GARRICK_HELMET_ENTITY_TYPE, world);
        this.method_7432(owner);
    }

    @Override
    public void method_5773() {
        if (!this.method_37908().field_9236) {
            class_1297 owner = this.method_24921();
            // Checked before anything else, so a helmet with no living owner is gone on the server
            // at once.
            if (owner == null || !owner.method_5805() || this.field_6012 > MAX_AGE) {
                this.method_31472();
                return;
            }
            // Turns back on tick 15 at the latest, even if nothing was hit.
            if (!this.returning && this.field_6012 >= OUT_TICKS) startReturn();
            if (this.returning) {
                class_243 toOwner = owner.method_33571().method_1020(this.method_19538());
                // Closer than one step means the next move would overshoot the owner, so the
                // helmet is discarded instead.
                if (toOwner.method_1033() < RETURN_SPEED) {
                    this.method_31472();
                    return;
                }
                // The velocity is set before super.method_5773, so the move in the same update
                // already heads home.
                this.method_18799(toOwner.method_1029().method_1021(RETURN_SPEED));
            }
        }
        super.method_5773();
    }

    private void startReturn() {
        this.returning = true;
        // Called together with the flag, also when loading, so the return flight passes through
        // everything, as the class comment says.
        this.method_7433(true);
    }

    private float damage(class_1657 owner) {
        HelmetThrowAbility ability = ThematicHelper.getInstanceOf(owner, HelmetThrowAbility.class);
        // Falls back to 8 when the player has no HelmetThrowAbility instance.
        return ability != null ? (float) ability.damage(owner) : FALLBACK_DAMAGE;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // The id is recorded before the canHit check, so an entity the owner may not hit is also
        // skipped for the rest of the flight.
        if (this.method_37908().field_9236 || !(hit.method_17782() instanceof class_1309 target) || !this.struck.add(target.method_5628())) return;
        class_1297 owner = this.method_24921();
        if (owner instanceof class_1657 player) {
            // A target that may not be hit doesn't make the helmet turn back; it keeps flying
            // outward.
            if (!AbilityUtils.canHit(player, target)) return;
            target.method_5643(this.method_48923().method_48799(this, player), damage(player));
        } else {
            // A non-player or missing owner deals the fallback 8 damage, with the owner or else
            // the helmet itself as the attacker.
            target.method_5643(this.method_48923().method_48799(this, owner == null ? this : owner), FALLBACK_DAMAGE);
        }
        // Only the first hit turns the helmet back. Later hits on the return flight call this
        // again with no change.
        startReturn();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        // A wall turns it back instead of ending it.
        if (!this.method_37908().field_9236) startReturn();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Returning", this.returning);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Goes through startReturn so that method_7433(true) is applied again on load, not just
        // the flag.
        if (nbt.method_10577("Returning")) startReturn();
    }
}
