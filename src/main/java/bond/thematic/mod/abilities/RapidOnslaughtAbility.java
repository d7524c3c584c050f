/*
 * Runs an ultimate chain dash that steers the player from one nearby enemy to the next, striking
 * each on contact until six charges are spent or no target remains. onActivate fills the charges,
 * empties the hit list and picks the first target; onActiveTick then drives the player toward the
 * current target every server tick and retargets after each hit. Charges and the UUIDs of entities
 * already hit live in per-player storage under CHARGES_KEY and HIT_LIST_KEY, and onDeactivate
 * removes both together with the "target_uuid" key. findNextTarget prefers entities not yet hit,
 * so a round visits each nearby target before any is hit twice.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RapidOnslaughtAbility extends NomadDashAbility {
    /**
     * Number of hits one activation allows; each contact in onActiveTick spends one.
     */
    private static final int MAX_CHARGES = 6;
    private static final String CHARGES_KEY = "rapid_charges";
    private static final String HIT_LIST_KEY = "rapid_hit_list";

    public RapidOnslaughtAbility(@NotNull String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Nullable
    private class_1309 findNextTarget(class_1657 player) {
        // Picks the nearest entity within range that is not in the hit list. Empty hit lists let
        // every nearby entity qualify, and null is returned only when nothing is in range at all.
        // Example with targets A and B: after A and B are both hit the list is cleared, and the
        // nearest of the two is chosen again, which can be the one just hit.
        List<class_1309> allTargets = AbilityUtils.aoeTargets(player, this.range(player));
        List<UUID> hitList = this.getHitList(player);

        List<class_1309> potentialTargets = allTargets.stream()
                .filter(entity -> !hitList.contains(entity.method_5667()))
                .collect(Collectors.toList());

        // Every nearby target has been hit already: start a new round
        if (potentialTargets.isEmpty() && !allTargets.isEmpty()) {
            this.clearHitList(player);
            potentialTargets.addAll(allTargets);
        }

        return potentialTargets.stream()
                .min(Comparator.comparingDouble(player::method_5739))
                .orElse(null);
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        super.onActivate(player, armorStack);

        // The charges and hit list are reset here, so a new activation never carries over state
        // from an earlier run.
        this.setCharges(player, MAX_CHARGES);
        this.clearHitList(player);

        class_1309 initialTarget = this.findNextTarget(player);
        if (initialTarget != null) {
            this.setTarget(player, initialTarget);
        } else {
            // With no entity in range the ability ends at once instead of ticking with no target.
            this.onDeactivate(player, armorStack);
        }
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        super.onDeactivate(player, armorStack);
        AbilityUtils.remove(player, CHARGES_KEY);
        AbilityUtils.remove(player, HIT_LIST_KEY);
        AbilityUtils.remove(player, "target_uuid");
    }
    
    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // Movement, damage and the stored state are handled on the server only.
        if (player.method_37908().field_9236) return;

        if (this.getCharges(player) <= 0) {
            this.onDeactivate(player, armorStack);
            return;
        }

        class_1297 currentTarget = this.getTarget(player);
        // The target is replaced when it is missing, dead, or has drifted beyond 1.5 times the
        // range; with a range of 10 that limit is 15 blocks.
        if (currentTarget == null || !currentTarget.method_5805() || player.method_5739(currentTarget) > range(player) * 1.5) {
            currentTarget = findNextTarget(player);
            if (!(currentTarget instanceof class_1309)) {
                this.onDeactivate(player, armorStack);
                return;
            }
            this.setTarget(player, (class_1309) currentTarget);
        }

        // Turns the player to face the target's eye position before the dash.
        player.method_5702(currentTarget.method_5671().method_9219(), currentTarget.method_33571());

        // The unit vector from the player to the target, scaled by 2.2, becomes the player's
        // velocity, so the player moves about 2.2 blocks per tick toward the target and steers
        // again every tick.
        final class_243 direction = currentTarget.method_19538().method_1020(player.method_19538()).method_1029();
        player.method_18799(direction.method_1021(2.2));
        player.method_5728(true);

        // A hit counts once the player's box overlaps the target's box grown by 1 block on each
        // side, so contact happens slightly before the bodies touch.
        if (player.method_5829().method_994(currentTarget.method_5829().method_1014(1.0))) {
            this.spin((class_1309) currentTarget, 99.99f, 30);

            currentTarget.method_5643(player.method_48923().method_48802(player), (float) this.damage(player));
            ((class_1309) currentTarget).method_6092(new class_1293(ThematicStatusEffects.STAGGER, 75, 0));
            ((class_1309) currentTarget).method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 70, 0));

            // The hit is recorded before the next search so that findNextTarget passes over this
            // entity unless every nearby entity has already been hit.
            this.addHitEntity(player, currentTarget);
            this.decrementCharges(player);

            class_1309 nextTarget = this.findNextTarget(player);
            // After the sixth hit the charges reach 0 here and the ability ends without waiting
            // for the next tick's charge check.
            if (nextTarget == null || this.getCharges(player) <= 0) {
                this.onDeactivate(player, armorStack);
            } else {
                this.setTarget(player, nextTarget);
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing depends only on the cooldown, not on whether any target is in range.
        return getCooldown(player) <= 0;
    }

    private int getCharges(class_1657 player) { return AbilityUtils.getInteger(player, CHARGES_KEY); }
    private void setCharges(class_1657 player, int charges) { AbilityUtils.storeInteger(player, CHARGES_KEY, charges); }
    private void decrementCharges(class_1657 player) { setCharges(player, this.getCharges(player) - 1); }
    private List<UUID> getHitList(class_1657 player) { return AbilityUtils.getUuidList(player, HIT_LIST_KEY); }
    /**
     * Appends the entity's UUID to a fresh copy of the stored list and writes the whole list back.
     */
    private void addHitEntity(class_1657 player, class_1297 entity) {
        List<UUID> hitList = Lists.newArrayList(this.getHitList(player));
        hitList.add(entity.method_5667());
        AbilityUtils.storeUuidList(player, HIT_LIST_KEY, hitList);
    }
    private void clearHitList(class_1657 player) { AbilityUtils.storeUuidList(player, HIT_LIST_KEY, Lists.newArrayList()); }

    @Override
    public boolean isUltimate() { return true; }
}
