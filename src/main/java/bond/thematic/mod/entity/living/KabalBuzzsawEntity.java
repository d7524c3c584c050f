/*
 * A buzzsaw projectile that lives 40 ticks and handles each hit entity once, keyed by entity id.
 * For each new living entity it checks canHit when the owner is a player. It takes the damage from
 * the player's KabalBuzzsawAbility, or 6 as the fallback. It then deals that damage and adds a
 * 60-tick bleed. A block hit on a server world spawns particles and discards the saw. Entity hits
 * never discard it, which lets it cut through several.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.KabalBuzzsawAbility;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Spinning buzzsaw skimming flat along the ground: it cuts through everything in its path once
 * each, for the buzzsaw ability's damage and a bleed, and shatters on the first wall.
 */
public class KabalBuzzsawEntity extends ThematicPersistentProjectileEntity {
    private static final int MAX_AGE = 40;
    private static final int BLEED_TICKS = 60;
    private static final float FALLBACK_DAMAGE = 6.0f;
    /**
     * Ids of entities already handled, so a saw that overlaps an entity for several ticks cuts it
     * only once.
     */
    private final Set<Integer> cut = new HashSet<>();

    public KabalBuzzsawEntity(class_1299<? extends KabalBuzzsawEntity> type, class_1937 world) {
        super(type, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    public KabalBuzzsawEntity(class_1937 world, class_1657 owner) {
        this(ThematicEntities.KABAL_BUZZSAW_ENTITY_TYPE, world);
        this.method_7432(owner);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs after the inherited update; tick 41 is the first to remove it.
        if (!this.method_37908().field_9236 && this.field_6012 > MAX_AGE) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // The id is recorded before the canHit check, so an entity the owner may not hit is never
        // retried by the same saw.
        if (this.method_37908().field_9236 || !(hit.method_17782() instanceof class_1309 target) || !this.cut.add(target.method_5628())) return;
        class_1297 owner = this.method_24921();
        float damage = FALLBACK_DAMAGE;
        if (owner instanceof class_1657 player) {
            if (!AbilityUtils.canHit(player, target)) return;
            KabalBuzzsawAbility ability = ThematicHelper.getInstanceOf(player, KabalBuzzsawAbility.class);
            // Without the ability instance, a player's saw still deals the 6 fallback.
            if (ability != null) damage = (float) ability.damage(player);
        }
        // Ownerless saws name themselves as the attacker.
        target.method_5643(this.method_48923().method_48811(this, owner == null ? this : owner), damage);
        // Bleed level 0 for 60 ticks, credited to the owner (which may be null).
        target.method_37222(new class_1293(ThematicStatusEffects.BLEED, BLEED_TICKS, 0), owner);
    }

    @Override
    protected void method_24920(class_3965 hit) {
        // Only a class_3218 world does anything here, so the client never discards the saw on its
        // own.
        if (this.method_37908() instanceof class_3218 world) {
            world.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318(), this.method_23321(), 10, 0.2, 0.2, 0.2, 0.1);
            this.method_31472();
        }
    }
}
