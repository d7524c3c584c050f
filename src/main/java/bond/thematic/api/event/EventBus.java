/*
 * Keeps one static listener list per gameplay hook and pairs each list with a register method and
 * a fire method. Game code calls the fire method to let the registered listeners cancel, answer,
 * replace or adjust a value at that hook. Registering appends to the list, and firing walks a
 * snapshot of it. Two hooks pass each listener's result on to the next one: abilities and powder
 * snow. The hooks share no state, and the lists only grow, through the register methods.
 * ServerHandler in this document fires the damage hook from the server's allow-damage event.
 */
package bond.thematic.api.event;

import bond.thematic.api.callbacks.EntityEvents;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.callbacks.PlayerEvents;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_4050;

import org.jetbrains.annotations.Nullable;

/**
 * Static listener lists for the PlayerEvents, EntityEvents and LivingEntityEvents hooks. Listeners
 * are asked in registration order: for a boolean hook the first true wins, for a nullable one the
 * first non-null answer wins, and void hooks reach every listener.
 */
public class EventBus {
    /**
     * Each list holds the whole registration state of one hook. CopyOnWriteArrayList copies its
     * array on every add and iterates a fixed snapshot, so a fire needs no lock, and a listener
     * registered during a fire is first called on the next one.
     */
    private static final List<PlayerEvents.DismountCallback> DISMOUNT = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.ExperienceCallback> EXPERIENCE = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.AttackCallback> ATTACK = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.AttackCooldownCallback> ATTACK_COOLDOWN = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.EntityInteractionCallback> ENTITY_INTERACTION = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.PlayerDamageCallback> PLAYER_DAMAGE = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.PlayerTickCallback> PLAYER_TICK = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.AbilitiesCallback> ABILITIES = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.FallFlyingCallback> FALL_FLYING = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.ElytraCheckCallback> ELYTRA_CHECK = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.InvulnerabilityCallback> INVULNERABILITY = new CopyOnWriteArrayList<>();
    private static final List<PlayerEvents.InventoryAccessCallback> INVENTORY_ACCESS = new CopyOnWriteArrayList<>();
    /**
     * Typed by the nested PoseChangeCallback below, unlike the other player lists, which use
     * PlayerEvents interfaces.
     */
    private static final List<PoseChangeCallback> POSE_CHANGE = new CopyOnWriteArrayList<>();

    /**
     * This is the only living-entity hook; ServerHandler.init reads it through fireDamageEvent
     * inside the server's allow-damage event.
     */
    private static final List<LivingEntityEvents.DamageCallback> DAMAGE = new CopyOnWriteArrayList<>();

    private static final List<EntityEvents.MovementCallback> MOVEMENT = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.ProjectileHitCallback> PROJECTILE_HIT = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.SneakingCallback> SNEAKING = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.GravityCallback> GRAVITY = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.PassengerPositionCallback> PASSENGER_POSITION = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.PassengerAcceptCallback> PASSENGER_ACCEPT = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.WaterStateCallback> WATER_STATE = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.SwimHeightCallback> SWIM_HEIGHT = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.WaterTouchCallback> WATER_TOUCH = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.TargetVehicleCallback> TARGET_VEHICLE = new CopyOnWriteArrayList<>();
    private static final List<EntityEvents.PowderSnowCallback> POWDER_SNOW = new CopyOnWriteArrayList<>();

    /**
     * It has a single abstract method, so listeners can be lambdas or method references; it
     * returns nothing, so a listener can observe a pose change but cannot veto it.
     */
    public interface PoseChangeCallback {
        void onPoseChange(class_1657 player, class_4050 oldPose, class_4050 newPose);
    }

    // Player hooks

    public static void registerDismountListener(PlayerEvents.DismountCallback listener) {
        // Appends, as every register method below does: a listener registered twice sits in the
        // list twice and is asked twice per fire. A null listener is accepted here, but the next
        // fire then throws a NullPointerException.
        DISMOUNT.add(listener);
    }

    /**
     * Short-circuits: once a listener returns true, the later ones are not called at all. With no
     * listeners the answer is false. A listener that throws ends this method and skips the rest.
     */
    public static boolean firePlayerDismountEvent(class_1657 player) {
        for (PlayerEvents.DismountCallback listener : DISMOUNT) {
            if (listener.onShouldDismount(player)) return true;
        }
        return false;
    }

    public static void registerExperienceListener(PlayerEvents.ExperienceCallback listener) {
        EXPERIENCE.add(listener);
    }

    /**
     * Every listener sees the same player and experience amount; nothing a listener does can
     * change the value or stop the loop.
     */
    public static void firePlayerExperienceEvent(class_1657 player, int experience) {
        for (PlayerEvents.ExperienceCallback listener : EXPERIENCE) {
            listener.onExperiencePickup(player, experience);
        }
    }

    public static void registerAttackListener(PlayerEvents.AttackCallback listener) {
        ATTACK.add(listener);
    }

    public static boolean firePlayerAttackEvent(class_1657 player, class_1297 target) {
        for (PlayerEvents.AttackCallback listener : ATTACK) {
            if (listener.onAttack(player, target)) return true;
        }
        return false;
    }

    public static void registerAttackCooldownListener(PlayerEvents.AttackCooldownCallback listener) {
        ATTACK_COOLDOWN.add(listener);
    }

    @Nullable
    public static Float firePlayerAttackCooldownEvent(class_1657 player, float originalValue) {
        // Every listener gets the untouched originalValue, not an earlier listener's answer, and
        // the first non-null Float is returned. A null result must be checked before it is unboxed
        // to float, or the unboxing throws.
        for (PlayerEvents.AttackCooldownCallback listener : ATTACK_COOLDOWN) {
            Float result = listener.onAttackCooldown(player, originalValue);
            if (result != null) return result;
        }
        return null;
    }

    public static void registerEntityInteractionListener(PlayerEvents.EntityInteractionCallback listener) {
        ENTITY_INTERACTION.add(listener);
    }

    @Nullable
    public static class_1269 firePlayerEntityInteractionEvent(class_1657 player, class_1297 entity, class_1268 hand) {
        // The first non-null result ends the loop, so a later listener is never asked about the
        // same entity and hand. Null means every listener returned null or none is registered.
        for (PlayerEvents.EntityInteractionCallback listener : ENTITY_INTERACTION) {
            class_1269 result = listener.onEntityInteraction(player, entity, hand);
            if (result != null) return result;
        }
        return null;
    }

    public static void registerPlayerDamageListener(PlayerEvents.PlayerDamageCallback listener) {
        PLAYER_DAMAGE.add(listener);
    }

    public static boolean firePlayerDamageEvent(class_1657 player, class_1282 source, float amount) {
        // amount reaches each listener unchanged; listeners here can only answer yes or no, not
        // scale the damage.
        for (PlayerEvents.PlayerDamageCallback listener : PLAYER_DAMAGE) {
            if (listener.onPlayerDamage(player, source, amount)) return true;
        }
        return false;
    }

    public static void registerPlayerTickListener(PlayerEvents.PlayerTickCallback listener) {
        PLAYER_TICK.add(listener);
    }

    public static void firePlayerTickEvent(class_1657 player) {
        // Listeners run in registration order, so a listener that relies on another's side effect
        // within the same tick must be registered after it.
        for (PlayerEvents.PlayerTickCallback listener : PLAYER_TICK) {
            listener.onPlayerTick(player);
        }
    }

    public static void registerAbilitiesListener(PlayerEvents.AbilitiesCallback listener) {
        ABILITIES.add(listener);
    }

    /**
     * Each listener gets the abilities the previous one returned; null keeps them unchanged.
     */
    public static class_1656 firePlayerAbilitiesEvent(class_1657 player, class_1656 abilities) {
        // Example: with listeners A then B, A returns abilities X, so B is called with X. If B
        // returns null, X is the result. With no listeners, the abilities object passed in comes
        // back as is.
        class_1656 result = abilities;
        for (PlayerEvents.AbilitiesCallback listener : ABILITIES) {
            class_1656 next = listener.onGetAbilities(player, result);
            if (next != null) result = next;
        }
        return result;
    }

    public static void registerFallFlyingListener(PlayerEvents.FallFlyingCallback listener) {
        FALL_FLYING.add(listener);
    }

    public static void firePlayerFallFlyingEvent(class_1657 player) {
        // Listeners are notified on each fall-flying check but cannot answer it; the elytra hook
        // below is the one that returns a value.
        for (PlayerEvents.FallFlyingCallback listener : FALL_FLYING) {
            listener.onFallFlyingCheck(player);
        }
    }

    public static void registerElytraCheckListener(PlayerEvents.ElytraCheckCallback listener) {
        ELYTRA_CHECK.add(listener);
    }

    @Nullable
    public static Boolean firePlayerElytraCheckEvent(class_1657 player) {
        // There are three outcomes: TRUE or FALSE from the first listener that answers, or null
        // when every listener returns null or none is registered.
        for (PlayerEvents.ElytraCheckCallback listener : ELYTRA_CHECK) {
            Boolean result = listener.onElytraCheck(player);
            if (result != null) return result;
        }
        return null;
    }

    public static void registerInvulnerabilityListener(PlayerEvents.InvulnerabilityCallback listener) {
        INVULNERABILITY.add(listener);
    }

    public static boolean firePlayerInvulnerabilityEvent(class_1657 player, class_1282 source) {
        for (PlayerEvents.InvulnerabilityCallback listener : INVULNERABILITY) {
            if (listener.onInvulnerabilityCheck(player, source)) return true;
        }
        return false;
    }

    public static void registerInventoryAccessListener(PlayerEvents.InventoryAccessCallback listener) {
        INVENTORY_ACCESS.add(listener);
    }

    @Nullable
    public static class_1799 firePlayerInventoryAccessEvent(class_1657 player, int slot, class_1799 stack) {
        // Each listener sees the original slot and stack. The first non-null stack returned is the
        // result and stops the loop.
        for (PlayerEvents.InventoryAccessCallback listener : INVENTORY_ACCESS) {
            class_1799 result = listener.onInventoryAccess(player, slot, stack);
            if (result != null) return result;
        }
        return null;
    }

    public static void registerPoseChangeListener(PoseChangeCallback listener) {
        POSE_CHANGE.add(listener);
    }

    public static void firePoseChangeEvent(class_1657 player, class_4050 oldPose, class_4050 newPose) {
        // Both poses are passed to every listener as given, with no check that they differ.
        for (PoseChangeCallback listener : POSE_CHANGE) {
            listener.onPoseChange(player, oldPose, newPose);
        }
    }

    // Living entity hooks

    public static void registerDamageListener(LivingEntityEvents.DamageCallback listener) {
        DAMAGE.add(listener);
    }

    /**
     * True when a listener cancels the damage.
     */
    public static boolean fireDamageEvent(class_1309 victim, class_1282 source, float amount) {
        // ServerHandler negates this result, so true here makes the allow-damage event refuse the
        // hit. The remaining listeners are skipped once one of them cancels.
        for (LivingEntityEvents.DamageCallback listener : DAMAGE) {
            if (listener.onDamage(victim, source, amount)) return true;
        }
        return false;
    }

    // Entity hooks

    public static void registerMovementListener(EntityEvents.MovementCallback listener) {
        MOVEMENT.add(listener);
    }

    public static boolean fireMovementEvent(class_1297 entity, class_1313 movementType, class_243 movement) {
        // From here down the hooks pass class_1297 instead of the player or living types used
        // above. Every boolean hook below follows the same rule: true from any listener ends the
        // loop.
        for (EntityEvents.MovementCallback listener : MOVEMENT) {
            if (listener.onMovement(entity, movementType, movement)) return true;
        }
        return false;
    }

    public static void registerProjectileHitListener(EntityEvents.ProjectileHitCallback listener) {
        PROJECTILE_HIT.add(listener);
    }

    public static boolean fireProjectileHitEvent(class_1297 target) {
        for (EntityEvents.ProjectileHitCallback listener : PROJECTILE_HIT) {
            if (listener.onProjectileHitCheck(target)) return true;
        }
        return false;
    }

    public static void registerSneakingListener(EntityEvents.SneakingCallback listener) {
        SNEAKING.add(listener);
    }

    public static boolean fireSneakingEvent(class_1297 target) {
        for (EntityEvents.SneakingCallback listener : SNEAKING) {
            if (listener.onSneakingCheck(target)) return true;
        }
        return false;
    }

    public static void registerGravityListener(EntityEvents.GravityCallback listener) {
        GRAVITY.add(listener);
    }

    public static boolean fireGravityEvent(class_1297 target) {
        for (EntityEvents.GravityCallback listener : GRAVITY) {
            if (listener.onGravityCheck(target)) return true;
        }
        return false;
    }

    public static void registerPassengerPositionListener(EntityEvents.PassengerPositionCallback listener) {
        PASSENGER_POSITION.add(listener);
    }

    public static boolean firePassengerPositionEvent(class_1297 target, class_1297 passenger, class_1297.class_4738 callback) {
        // The callback object is forwarded unchanged to each listener asked; the first true ends
        // the loop, so at most one listener that answers true runs.
        for (EntityEvents.PassengerPositionCallback listener : PASSENGER_POSITION) {
            if (listener.onUpdatePassengerPosition(target, passenger, callback)) return true;
        }
        return false;
    }

    public static void registerPassengerAcceptListener(EntityEvents.PassengerAcceptCallback listener) {
        PASSENGER_ACCEPT.add(listener);
    }

    public static boolean firePassengerAcceptEvent(class_1297 entity) {
        for (EntityEvents.PassengerAcceptCallback listener : PASSENGER_ACCEPT) {
            if (listener.onCouldAcceptPassenger(entity)) return true;
        }
        return false;
    }

    public static void registerWaterStateListener(EntityEvents.WaterStateCallback listener) {
        WATER_STATE.add(listener);
    }

    public static boolean fireWaterStateEvent(class_1297 entity) {
        for (EntityEvents.WaterStateCallback listener : WATER_STATE) {
            if (listener.onWaterStateCheck(entity)) return true;
        }
        return false;
    }

    public static void registerSwimHeightListener(EntityEvents.SwimHeightCallback listener) {
        SWIM_HEIGHT.add(listener);
    }

    @Nullable
    public static Double fireSwimHeightEvent(class_1297 entity) {
        // The result is a boxed Double, so null can mean no answer. A listener returning 0.0 is
        // still an answer and stops the loop.
        for (EntityEvents.SwimHeightCallback listener : SWIM_HEIGHT) {
            Double result = listener.onSwimHeightCheck(entity);
            if (result != null) return result;
        }
        return null;
    }

    public static void registerWaterTouchListener(EntityEvents.WaterTouchCallback listener) {
        WATER_TOUCH.add(listener);
    }

    public static boolean fireWaterTouchEvent(class_1297 entity) {
        for (EntityEvents.WaterTouchCallback listener : WATER_TOUCH) {
            if (listener.onWaterTouchCheck(entity)) return true;
        }
        return false;
    }

    public static void registerTargetVehicleListener(EntityEvents.TargetVehicleCallback listener) {
        TARGET_VEHICLE.add(listener);
    }

    @Nullable
    public static class_1297 fireTargetVehicleEvent(class_1297 self) {
        // self goes to every listener asked. The entity returned is not compared with self or
        // checked in any other way before it is handed back.
        for (EntityEvents.TargetVehicleCallback listener : TARGET_VEHICLE) {
            class_1297 result = listener.onTargetVehicleCheck(self);
            if (result != null) return result;
        }
        return null;
    }

    public static void registerPowderSnowListener(EntityEvents.PowderSnowCallback listener) {
        POWDER_SNOW.add(listener);
    }

    /**
     * Each listener gets the value the previous one returned, starting from the vanilla value.
     */
    public static boolean firePowderSnowEvent(class_1297 entity, boolean initialValue) {
        // There is no short-circuit here: every listener runs and the last one has the final word.
        // Example: initialValue is false, A returns true, then B receives true and returns false,
        // so the result is false even though A said true.
        boolean result = initialValue;
        for (EntityEvents.PowderSnowCallback listener : POWDER_SNOW) {
            result = listener.onPowderSnowContact(entity, result);
        }
        return result;
    }
}
