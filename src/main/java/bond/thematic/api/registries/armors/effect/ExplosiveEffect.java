package bond.thematic.api.registries.armors.effect;

import bond.thematic.api.ability.IThematicExplosion;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

/**
 * Blows up where it hits: damages what the owner may hit within RANGE, throws it away from the
 * centre (harder the closer it stood) and breaks blocks only where the owner may grief
 * (IThematicExplosion checks ThematicHelper.canGrief: game rule abilityGriefing, noGriefWorlds,
 * build rights).
 */
public class ExplosiveEffect implements AbilityEffect, IThematicExplosion {
    /**
     * Used three times: as the explosion radius, as the size of the target box, and as the
     * distance over which the push falls to zero.
     */
    private static final float RANGE = 3.0f;
    /**
     * Damage when the hit carries no damage modifier, scaled by a player owner's attack stat.
     */
    private static final float BASE_DAMAGE = 6.0f;
    /**
     * The push at the centre. At 1.5 blocks it is 1.2 × (1 − 1.5/3) = 0.6. At RANGE it is 0.
     */
    private static final double PUSH = 1.2;

    public ExplosiveEffect() {
        AbilityEffectRegistry.registerEffect(this);
    }

    @Override
    public class_2960 identifier() {
        return class_2960.method_43902("thematic", "explosive");
    }

    @Override
    public void effect(class_1309 target, class_1309 shooter) {
        explode(target.method_37908(), shooter, target.method_24515(), baseDamage(shooter));
    }

    @Override
    public void effect(class_1297 projectile, class_1309 target, class_1309 shooter, float damageModifier) {
        // A modifier of zero or less falls back to the base damage.
        explode(target.method_37908(), shooter, target.method_24515(), damageModifier > 0 ? damageModifier : baseDamage(shooter));
    }

    @Override
    public void effect(class_3965 blockHit, class_1297 projectile) {
        class_1309 owner = AbilityEffectRegistry.ownerOf(projectile);
        // Centred on the exact hit point, not on the hit block. With no living owner there is no
        // attack scaling and no griefing.
        explode(projectile.method_37908(), owner, class_2338.method_49638(blockHit.method_17784()), baseDamage(owner));
    }

    /**
     * Without an owner nothing is griefed and every living thing in range is hurt.
     */
    @Override
    public void effect(class_1937 world, class_2338 pos) {
        explode(world, null, pos, BASE_DAMAGE);
    }

    private void explode(class_1937 world, @Nullable class_1309 owner, class_2338 pos, float damage) {
        // Does nothing on the client side. Damage, pushes and block breaking happen only on the
        // server side.
        if (world.field_9236) return;
        // createExplosion hurts in its first pass only for player (or no) owners; other owners deal
        // the same damage through the shockwave pass instead.
        boolean viaShockwave = owner != null && !(owner instanceof class_1657);
        createExplosion(world, owner, pos, damage, RANGE, false, 0, true, true, viaShockwave, viaShockwave ? damage : 0f);

        class_243 center = pos.method_46558();
        // The box is a cube. The distance check below trims it to a sphere.
        for (class_1309 target : AbilityUtils.aoeTargets(world, new class_238(pos).method_1014(RANGE))) {
            // Without an owner, every target in range is pushed.
            if (owner != null && !AbilityUtils.canHit(owner, target)) continue;
            class_243 away = target.method_19538().method_1020(center);
            double distance = away.method_1033();
            if (distance > RANGE) continue;
            double strength = PUSH * (1.0 - distance / RANGE);
            // A target standing on the centre is pushed straight up, which avoids dividing by a
            // near-zero length.
            class_243 direction = distance < 1.0E-4 ? new class_243(0, 1, 0) : away.method_1021(1.0 / distance);
            // The lift is 0.2 plus the vertical share, and at least 0.2. For example, straight up
            // at distance 0 gives max(0.2, 1.2 + 0.2) = 1.4.
            target.method_5762(direction.field_1352 * strength, Math.max(0.2, direction.field_1351 * strength + 0.2), direction.field_1350 * strength);
            target.field_6037 = true;
        }
    }

    private static float baseDamage(@Nullable class_1309 owner) {
        // For example, an attack stat of 1.5 gives 6 × 1.5 = 9. Owners that are not players always
        // deal 6.
        return owner instanceof class_1657 player ? BASE_DAMAGE * ThematicHelper.getAttack(player) : BASE_DAMAGE;
    }
}
