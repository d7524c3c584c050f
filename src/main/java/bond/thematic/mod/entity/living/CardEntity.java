/*
 * A card that, on hitting a living target, applies the base effects, knocks the target along its
 * flight and bursts; a block hit only applies the base block effects and bursts. Life is capped at
 * 60 ticks, and its single effect is the generic one.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3965;

/**
 * Kinetically charged playing card. It flies flat and bursts on impact: what it hits takes its
 * damage and is knocked back along the card's flight.
 */
public class CardEntity extends EffectProjectileEntity {
    private static final int MAX_AGE = 60;
    private static final double KNOCKBACK = 0.6;

    public CardEntity(class_1299<? extends CardEntity> type, class_1937 world) {
        super(type, world);
    }

    public CardEntity(class_1937 world, class_1657 owner, float damage) {
        super(ThematicEntities.CARD_ENTITY_TYPE, world, owner, damage, List.of(AbilityEffects.GENERIC_EFFECT));
    }

    @Override
    protected int getMaxAge() {
        return MAX_AGE;
    }

    @Override
    protected void applyEffects(class_1309 target) {
        super.applyEffects(target);
        class_243 flight = this.method_18798();
        // A nearly still card has no usable direction, so no knockback is given; otherwise flight
        // (0, -1, 2) normalizes to about (0, -0.45, 0.89), giving a push of (0, 0.2, 0.54),
        // because the vertical part is always a fixed 0.2.
        if (flight.method_1027() > 1.0E-6) {
            class_243 push = flight.method_1029().method_1021(KNOCKBACK);
            target.method_5762(push.field_1352, 0.2, push.field_1350);
            // Flags the target's velocity as changed so the push is sent to clients.
            target.field_6037 = true;
        }
        burst();
    }

    @Override
    protected void applyEffects(class_3965 hit) {
        super.applyEffects(hit);
        burst();
    }

    /**
     * Server only: one burst particle, twelve scattered particles and a sound at the card's
     * position.
     */
    private void burst() {
        if (this.method_37908() instanceof class_3218 world) {
            world.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318(), this.method_23321(), 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_11214, this.method_23317(), this.method_23318(), this.method_23321(), 12, 0.2, 0.2, 0.2, 0.2);
            this.method_5783(class_3417.field_15152, 0.6f, 1.4f);
        }
    }
}
