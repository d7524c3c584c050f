package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Card of a card vortex: it circles its owner about chest height, starting at its angle, cutting
 * whatever it passes through (each victim at most every half second), then flies outward.
 */
public class CardVortexEntity extends EffectProjectileEntity {
    private static final int ORBIT_TICKS = 60;
    private static final int MAX_AGE = 80;
    private static final double RADIUS = 2.5;
    private static final double ANGULAR_SPEED = 0.35;
    private static final double FLING_SPEED = 1.5;
    private static final int HIT_INTERVAL = 10;
    /**
     * Maps an entity id to the card's age at its last hit. It is kept in memory only and is not
     * saved.
     */
    private final Map<Integer, Integer> lastHits = new HashMap<>();
    private int index;
    private double angle;

    public CardVortexEntity(class_1299<? extends CardVortexEntity> type, class_1937 world) {
        super(type, world);
    }

    public CardVortexEntity(class_1937 world, class_1657 owner, float damage, int index, double angle) {
        super(ThematicEntities.CARD_VORTEX_ENTITY_TYPE, world, owner, damage, List.of(AbilityEffects.GENERIC_EFFECT));
        this.index = index;
        this.angle = angle;
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }

    @Override
    public void method_5773() {
        class_1297 owner = this.method_24921();
        // Steering runs only on the server.
        if (!this.method_37908().field_9236) {
            if (owner == null || !owner.method_5805()) {
                this.method_31472();
                return;
            }
            // The angle grows by 0.35 rad a tick. One lap takes about 18 ticks, so the 60-tick
            // orbit is about 3.3 laps.
            double current = this.angle + this.field_6012 * ANGULAR_SPEED;
            class_243 radial = new class_243(Math.cos(current), 0, Math.sin(current));
            if (this.field_6012 < ORBIT_TICKS) {
                // The velocity is the step to the next point of the circle around the owner; the
                // index staggers the cards' heights so a ring of them forms a spiral.
                double height = owner.method_17682() * 0.6 + (this.index % 3 - 1) * 0.4;
                // The height offset is 0.4 times (index % 3 - 1). Indexes 0, 1 and 2 give -0.4, 0
                // and +0.4. A negative index gives a remainder of -1 or -2, which means -0.8 or
                // -1.2.
                class_243 next = owner.method_19538().method_1031(0, height, 0).method_1019(radial.method_1021(RADIUS));
                // The velocity covers the whole gap, so the card lands on the circle in one step
                // even after the owner moves.
                this.method_18799(next.method_1020(this.method_19538()));
            } else if (this.field_6012 == ORBIT_TICKS) {
                // The outward velocity is set once, at exactly tick 60; after that, later ticks
                // don't steer the card.
                this.method_18799(radial.method_1021(FLING_SPEED));
            }
        }
        // The base update runs after the velocity is set, so this tick's move already uses it.
        super.method_5773();
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (this.method_37908().field_9236 || !(hit.method_17782() instanceof class_1309 target)) return;
        Integer last = this.lastHits.get(target.method_5628());
        // The same target within 10 ticks is ignored, so a card passing through it doesn't hit
        // every tick.
        if (last != null && this.field_6012 - last < HIT_INTERVAL) return;
        this.lastHits.put(target.method_5628(), this.field_6012);
        applyEffects(target);
    }

    /**
     * Cards circle through blocks rather than stick in them.
     */
    @Override
    protected void method_24920(class_3965 hit) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Index", this.index);
        nbt.method_10549("Angle", this.angle);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.index = nbt.method_10550("Index");
        this.angle = nbt.method_10574("Angle");
    }
}
