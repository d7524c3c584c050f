/*
 * Fires a web line while the ability is held. Starting a hold raycasts along the look direction
 * and either grabs an entity or fixes an anchor point. Each hold tick then pulls the grabbed
 * entity in, zips the player to the anchor, or swings the player as a pendulum on a rope of the
 * starting length. Per-player state is kept through AbilityUtils under keys prefixed with the
 * ability id: written in onStartHolding, read in onHoldTick, and reset in onStopHolding, which
 * also adds a release boost.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.event.MovementEventHandler;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.WebLineEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

public class WebSwingAbility extends ThematicAbility implements IHoldableAbility {

    /**
     * GRAVITY_ASSIST and SWING_ASSIST are velocity changes applied on every swing tick,
     * BOOST_FACTOR and BOOST_VERTICAL once on release; TENSION_FACTOR scales the outward speed
     * cancelled at the rope's end.
     */
    private static final double GRAVITY_ASSIST = 0.15;
    private static final double TENSION_FACTOR = 1.1;
    private static final double SWING_ASSIST = 0.15;
    private static final double MIN_BOOST_SPEED = 0.1;
    private static final double BOOST_FACTOR = 0.8;
    private static final double BOOST_VERTICAL = 0.4;

    public WebSwingAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onStartHolding(class_1657 player, class_1799 armorStack) {
        // A repeated start while already held returns before anything is recalculated, so the
        // current anchor, target and rope length survive.
        if (AbilityUtils.isHeldDown(player, this.getId())) return;
        IHoldableAbility.super.onStartHolding(player, armorStack);

        double range = range(player);
        class_243 eyePos = player.method_33571();
        class_243 lookDir = player.method_5828(1.0F);
        class_243 endPos = eyePos.method_1019(lookDir.method_1021(range));
        // The player's box stretched along the full look vector and grown by one block each way
        // bounds which entities are considered; range * range is passed because the distance limit
        // is squared.
        class_238 searchBox = player.method_5829().method_18804(lookDir.method_1021(range)).method_1009(1.0, 1.0, 1.0);

        class_3966 entityHit = class_1675.method_18075(
            player,
            eyePos,
            endPos,
            searchBox,
            entity -> !entity.method_7325() && entity.method_5863(),
            range * range
        );

        // An entity hit takes priority: no block anchor or web line entity is created, and
        // onHoldTick switches to pulling that entity.
        if (entityHit != null) {
            class_1297 target = entityHit.method_17782();
            AbilityUtils.storeEntity(player, this.getId() + "target", target);
            AbilityUtils.storeBoolean(player, this.getId() + "hasEntity", true);
            return;
        } else {
            AbilityUtils.storeBoolean(player, this.getId() + "hasEntity", false);
        }

        class_3965 hit = player.method_37908().method_17742(
            new class_3959(
                eyePos,
                endPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
            )
        );

        class_243 anchorPos = null;

        if (hit.method_17783() == class_239.class_240.field_1332) {
            anchorPos = hit.method_17784();
        } else {
            // When the exact ray misses, fuzzyRaycast accepts a solid block up to one block off
            // the ray.
            anchorPos = fuzzyRaycast(player, eyePos, lookDir, range);
        }

        if (anchorPos == null) return;

        AbilityUtils.storeBlockHit(player, anchorPos, this.getId());
        // Rope length is measured from the player's position at the moment of firing, and zip mode
        // is captured once here, so changing method_5715's state mid-hold does not switch modes.
        AbilityUtils.storeDouble(player, this.getId() + "ropeLength", player.method_19538().method_1022(anchorPos));
        AbilityUtils.storeBoolean(player, this.getId() + "zipMode", player.method_5715());
        spawnAnchorEntity(player, anchorPos);
    }

    @Override
    public void onHoldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, int holdTicks) {
        if (AbilityUtils.getBoolean(player, this.getId() + "hasEntity")) {
            class_1297 target = AbilityUtils.getEntity(player, this.getId() + "target", player.method_37908());
            if (target == null || !target.method_5805()) return;
            // Subtracting the target's position from the player's gives a direction toward the
            // player, normalised and scaled to 0.4, added to the target's velocity on every tick.
            class_243 pullDir = player.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.4);
            target.method_5762(pullDir.field_1352, pullDir.field_1351, pullDir.field_1350);
            target.field_6037 = true;
            return;
        }

        AbilityUtils.triggerAnimation(player, "swing");
        class_243 anchor = AbilityUtils.getBlockHit(player, this.getId());
        // The zero vector is what onStopHolding writes to clear the anchor, so it counts as no
        // anchor; within 1.5 blocks of the anchor no pull or swing force is applied at all.
        if (anchor == null || anchor.equals(class_243.field_1353)) return;
        if (anchor.method_1022(player.method_19538()) < 1.5) return;

        if (AbilityUtils.getBoolean(player, this.getId() + "zipMode")) {
            // Zip mode replaces velocity outright with 1.5 toward the anchor each tick and ignores
            // the rope length.
            class_243 pullDir = anchor.method_1020(player.method_19538()).method_1029().method_1021(1.5);
            player.method_18799(pullDir);
            player.field_6037 = true;
            player.field_6017 = 0;
            return;
        }

        double dist = player.method_19538().method_1022(anchor);
        double maxRopeLength = AbilityUtils.getDouble(player, this.getId() + "ropeLength");
        class_243 velocity = player.method_18798();
        // Lowers vertical velocity by GRAVITY_ASSIST on every swing tick, on top of normal
        // gravity.
        player.method_18800(velocity.field_1352, velocity.field_1351 - GRAVITY_ASSIST, velocity.field_1350);

        // Past the rope length: cancel the outward motion so the rope stays taut
        if (dist > maxRopeLength) {
            class_243 toAnchor = anchor.method_1020(player.method_19538()).method_1029();
            // The dot product with the unit vector toward the anchor is negative when moving away.
            // Example: an outward speed of 0.5 gives -0.5, the correction adds 0.55 toward the
            // anchor, and 0.05 inward along the rope remains.
            double departureSpeed = player.method_18798().method_1026(toAnchor);

            if (departureSpeed < 0) {
                class_243 correction = toAnchor.method_1021(-departureSpeed * TENSION_FACTOR);
                player.method_5762(correction.field_1352, correction.field_1351, correction.field_1350);
            }
        }

        class_243 look = player.method_5828(1.0F).method_1021(SWING_ASSIST);
        // Only the horizontal part of the look direction is added, so the assist pushes the player
        // where they face without lifting or dropping them.
        player.method_5762(look.field_1352, 0, look.field_1350);

        player.field_6037 = true;
        player.field_6017 = 0;

        // The jump reset runs only on the client-side player instance, since the handler takes a
        // class_746.
        if (player.method_37908().field_9236 && player instanceof class_746 clientPlayer) {
            MovementEventHandler.AcrobaticsHandler.resetJumps(clientPlayer);
        }
    }

    @Override
    public void onStopHolding(class_1657 player, class_1799 armorStack) {
        // The boost applies in every mode, including after pulling an entity or zipping, whenever
        // the velocity measured by method_37267 exceeds MIN_BOOST_SPEED.
        if (player.method_18798().method_37267() > MIN_BOOST_SPEED) {
            class_243 lookDir = player.method_5828(1.0F);
            class_243 boost = lookDir.method_1021(BOOST_FACTOR).method_1031(0, BOOST_VERTICAL, 0);
            player.method_5762(boost.field_1352, boost.field_1351, boost.field_1350);
        }
        AbilityUtils.stopAnimation(player, "swing");
        AbilityUtils.triggerAnimation(player, "swing_release");
        IHoldableAbility.super.onStopHolding(player, armorStack);
        AbilityUtils.storeBlockHit(player, class_243.field_1353, this.getId());
        AbilityUtils.storeEntity(player, this.getId() + "target", null);
        AbilityUtils.storeBoolean(player, this.getId() + "hasEntity", false);
        AbilityUtils.storeBoolean(player, this.getId() + "zipMode", false);
        removeAnchorEntity(player);
    }

    private class_243 fuzzyRaycast(class_1657 player, class_243 start, class_243 direction, double range) {
        double step = 0.5;
        // (int)(range / step) truncates, so range 10 gives 20 samples at distances 0 to 9.5 and
        // the exact end of the range is never sampled.
        int steps = (int)(range / step);

        for (int i = 0; i < steps; i++) {
            class_243 point = start.method_1019(direction.method_1021(i * step));
            class_2338 centerPos = class_2338.method_49638(point);

            // Scans the 3x3x3 block cube around each sample and returns the centre of the first
            // block with a non-empty shape; the sample at distance 0 sits at the eyes, so a block
            // beside the head can become the anchor.
            for (class_2338 nearby : class_2338.method_10097(centerPos.method_10069(-1, -1, -1), centerPos.method_10069(1, 1, 1))) {
                if (!player.method_37908().method_8320(nearby).method_26220(player.method_37908(), nearby).method_1110()) {
                    return class_243.method_24953(nearby);
                }
            }
        }
        return null;
    }

    private void spawnAnchorEntity(class_1657 player, class_243 pos) {
        // Removing first keeps at most one tracked anchor entity per player.
        removeAnchorEntity(player);
        WebLineEntity stand = new WebLineEntity(player.method_37908(), player);
        stand.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        stand.method_7432(player);
        stand.method_5875(true);
        stand.field_5960 = true;
        player.method_37908().method_8649(stand);
        // The numeric entity id is stored and later resolved in the player's current world.
        AbilityUtils.storeInteger(player, this.getId() + "anchorID", stand.method_5628());
    }

    private void removeAnchorEntity(class_1657 player) {
        int id = AbilityUtils.getInteger(player, this.getId() + "anchorID");
        // 0 marks no anchor; the stored id is reset to 0 even when the entity can no longer be
        // found in the player's current world.
        if (id != 0) {
            class_1297 entity = player.method_37908().method_8469(id);
            if (entity != null) {
                entity.method_31472();
            }
            AbilityUtils.storeInteger(player, this.getId() + "anchorID", 0);
        }
    }
}
