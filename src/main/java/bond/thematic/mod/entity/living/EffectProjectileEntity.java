/*
 * Base for ability projectiles whose hits are handled entirely by their AbilityEffect list. Each
 * effect is called in list order with the projectile, the target, the living owner (or null) and
 * the stored damage. A block hit calls each effect's block overload instead. Only the server
 * reacts to hits, and it discards the projectile right after, whether or not anything was
 * affected. The homing target is held both as an entity and as a UUID, so after loading it can be
 * found again lazily in getTarget. Subclasses set the lifetime through getMaxAge and may steer
 * with homeOn.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffectRegistry;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * Ability projectile carrying a damage amount and ability effects (beams, bullets, missiles,
 * constructs, icicles). It flies without gravity, passes through what its owner may not hit, and
 * on a hit hands the target or block to each effect; the effects deal the damage. It is gone after
 * its first hit or once it is older than its maximum age.
 */
public abstract class EffectProjectileEntity extends ThematicPersistentProjectileEntity {
    /**
     * The list order is the order in which hits are applied. It is filled only by the constructor
     * or by loading.
     */
    private final List<AbilityEffect> effects = new ArrayList<>();
    private float damage;
    @Nullable
    private class_1309 target;
    @Nullable
    private UUID targetUuid;

    protected EffectProjectileEntity(class_1299<? extends EffectProjectileEntity> type, class_1937 world) {
        super(type, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    protected EffectProjectileEntity(class_1299<? extends EffectProjectileEntity> type, class_1937 world, class_1309 owner, float damage, @Nullable List<AbilityEffect> effects) {
        super(type, owner, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
        this.damage = damage;
        // A null list simply means no effects; the entries are added to this projectile's own
        // list.
        if (effects != null) this.effects.addAll(effects);
    }

    /**
     * Ticks the projectile may fly before it is discarded.
     */
    protected abstract int getMaxAge();

    public float getDamage() {
        return damage;
    }

    public void setTarget(@Nullable class_1309 target) {
        this.target = target;
        this.targetUuid = target == null ? null : target.method_5667();
    }

    @Nullable
    protected class_1309 getTarget() {
        // Only resolvable on a class_3218 world. Until it resolves, every call repeats the UUID
        // lookup.
        if (this.target == null && this.targetUuid != null && this.method_37908() instanceof class_3218 world
                && world.method_14190(this.targetUuid) instanceof class_1309 living) {
            this.target = living;
        }
        // A target that is no longer alive reads as null, but stays cached.
        return this.target != null && this.target.method_5805() ? this.target : null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Server only, and skipped once already removed. An age of getMaxAge() itself is still
        // allowed; the next update removes it.
        if (!this.method_37908().field_9236 && !this.method_31481() && this.field_6012 > getMaxAge()) {
            this.method_31472();
        }
    }

    /**
     * Turns the flight toward the target's middle: factor 1 points straight at it, smaller values
     * curve in gradually. The speed is kept at the given value.
     */
    protected void homeOn(class_1297 target, double factor, double speed) {
        // Aims at the target's mid-height: its position raised by half of method_17682().
        class_243 toTarget = target.method_19538().method_1031(0, target.method_17682() / 2.0, 0).method_1020(this.method_19538());
        // Already at the aim point, so the velocity is left as it is.
        if (toTarget.method_1027() < 1.0E-6) return;
        class_243 current = this.method_18798();
        // A projectile at rest takes the direction to the target as its current heading.
        class_243 heading = current.method_1027() < 1.0E-6 ? toTarget.method_1029() : current.method_1029();
        // Blends the two unit vectors. With factor 0.3 the new direction is 70% of the current
        // heading plus 30% toward the target, normalised below.
        class_243 steered = heading.method_1021(1.0 - factor).method_1019(toTarget.method_1029().method_1021(factor));
        // Opposite directions at factor 0.5 cancel to zero; the raw direction to the target is
        // used then.
        if (steered.method_1027() < 1.0E-6) steered = toTarget;
        this.method_18799(steered.method_1029().method_1021(speed));
        // Set every time homing rewrites the velocity.
        this.field_6007 = true;
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        if (!super.method_26958(entity)) return false;
        // Only a living entity hit by a living owner is checked with canHit. Non-living entities
        // and projectiles without a living owner pass once super agrees.
        return !(entity instanceof class_1309 living) || !(this.method_24921() instanceof class_1309 owner) || AbilityUtils.canHit(owner, living);
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (this.method_37908().field_9236) return;
        if (hit.method_17782() instanceof class_1309 target) {
            // A non-living entity gets no effects, but the projectile is still discarded.
            applyEffects(target);
        }
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        if (this.method_37908().field_9236) return;
        applyEffects(hit);
        this.method_31472();
    }

    protected void applyEffects(class_1309 target) {
        // Effects receive null when the owner is missing or not living.
        class_1309 owner = this.method_24921() instanceof class_1309 living ? living : null;
        for (AbilityEffect effect : this.effects) {
            // The damage value is handed over; the projectile deals none itself.
            effect.effect(this, target, owner, this.damage);
        }
    }

    protected void applyEffects(class_3965 hit) {
        for (AbilityEffect effect : this.effects) {
            effect.effect(hit, this);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("AbilityDamage", this.damage);
        // Saved as identifiers joined with commas, in list order.
        nbt.method_10582("Effects", this.effects.stream().map(e -> e.identifier().toString()).collect(Collectors.joining(",")));
        if (this.targetUuid != null) nbt.method_25927("Target", this.targetUuid);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.damage = nbt.method_10583("AbilityDamage");
        this.effects.clear();
        // Identifiers that don't parse or aren't in the registry are skipped, so the loaded list
        // holds only the known effects.
        for (String id : nbt.method_10558("Effects").split(",")) {
            class_2960 effectId = class_2960.method_12829(id);
            AbilityEffect effect = effectId == null ? null : AbilityEffectRegistry.get(effectId);
            if (effect != null) this.effects.add(effect);
        }
        // Only the UUID is restored; getTarget finds the entity later.
        if (nbt.method_25928("Target")) this.targetUuid = nbt.method_25926("Target");
    }
}
