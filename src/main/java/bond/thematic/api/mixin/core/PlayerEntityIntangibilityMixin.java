package bond.thematic.api.mixin.core;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.QuantumTunnelingAbility;

import java.util.Arrays;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_4050;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin for PlayerEntity to implement intangibility/clipping state.
 * Handles collision prevention, movement, and physics for entities
 * with "quantum_tunneling" or "intangibility" abilities.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityIntangibilityMixin {

    /**
     * Mirrors the ability state computed at the head of each tick, and the pose, collision,
     * swimming and sneaking hooks below all read it.
     */
    @Unique
    private boolean clipping = false;

    @Unique
    private boolean intersectionChecked = true;

    @Shadow
    public abstract boolean method_7325();

    @Unique
    public boolean isClipping() { return this.clipping; }

    @Unique
    public void setClipping(boolean value) {
        this.clipping = value;
        this.intersectionChecked = !value;

        //noinspection DataFlowIssue
        var self = (class_1657) (Object) this;
        // Spectators are left alone, so clearing clipping never overwrites a field_5960 value the
        // game set for a spectator.
        if (!self.method_7325()) {
            self.field_5960 = value;
        }
    }

    /**
     * Update clipping state at the start of tick based on ability state.
     * Both Quantum Tunneling and Full Intangibility are switched off while
     * the player is near a restricted block.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    public void thematic$updateIntangibilityState(CallbackInfo ci) {
        var playerEntity = (class_1657) (Object) this;

        // Check for the actual abilities we use
        boolean isQuantumTunneling = AbilityUtils.isActive(playerEntity, "quantum_tunneling");
        boolean isFullIntangibility = AbilityUtils.isActive(playerEntity, "intangibility");

        // Either ability makes the player intangible, and a nearby restricted block switches off
        // both of them together.
        boolean shouldBeIntangible = isQuantumTunneling || isFullIntangibility;

        // Check if player is colliding with restricted blocks
        if (shouldBeIntangible) {
            // Use a slightly larger box to check for blocks the player might be near
            var box = playerEntity.method_5829().method_1014(0.1);
            // Falls back to the built-in list when there is no config or reading it throws.
            var restrictedBlocks = getRestrictedBlocks();
            boolean isCollidingWithRestrictedBlocks = playerEntity.method_37908()
                .method_29546(box)
                .anyMatch(state -> {
                    // Registry ids are compared as full strings such as "minecraft:bedrock", so
                    // config entries must include the namespace.
                    String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();
                    return Arrays.asList(restrictedBlocks).contains(blockId);
                });

            // Block intangibility if colliding with restricted blocks (like bedrock)
            if (isCollidingWithRestrictedBlocks) {
                shouldBeIntangible = false;
            }
        }

        // Runs every tick, so clipping ends on the tick the ability stops or a restricted block
        // comes within 0.1 of the box.
        setClipping(shouldBeIntangible);
    }

    /**
     * Apply intangibility effects after noClip is set.
     * - Quantum Tunneling: ground forcing
     * - Full Intangibility: not on ground
     */
    @Inject(method = "tick", at = @At(value = "FIELD", target = "Lnet/minecraft/entity/player/PlayerEntity;noClip:Z", shift = At.Shift.AFTER))
    private void thematic$applyIntangibilityEffects(CallbackInfo ci) {
        var player = (class_1657) (Object) this;

        // This runs after the noClip access in tick, so while clipping it overrides what tick did
        // there for the rest of the tick.
        if (isClipping() && !player.method_7325()) {
            // Keep noClip set and reset fall distance
            player.field_5960 = true;
            player.field_6017 = 0.0F;

            // Check which specific ability is active
            boolean isQuantumTunneling = AbilityUtils.isActive(player, "quantum_tunneling");
            boolean isFullIntangibility = AbilityUtils.isActive(player, "intangibility");

            // Full intangibility wins when both abilities are active, so ground forcing applies
            // only to quantum tunneling on its own.
            if (isFullIntangibility) {
                // === FULL INTANGIBILITY: not on ground ===
                player.method_24830(false);
            } else if (isQuantumTunneling) {
                // === QUANTUM TUNNELING: Force player to stay at ground level ===
                handleQuantumTunnelingGroundForcing(player);
            }
        }
    }

    /**
     * Prevent changing pose when intangible.
     */
    @Inject(method = "updatePose", at = @At("HEAD"), cancellable = true)
    private void thematic$preventPoseChangeWhenIntangible(CallbackInfo ci) {
        if (isClipping()) {
            var player = (class_1657) (Object) this;
            // Pins the pose and skips the vanilla update, so the pose cannot change while
            // clipping.
            player.method_18380(class_4050.field_18076);
            ci.cancel();
        }
    }

    /**
     * Prevent entity collision when intangible.
     */
    @Inject(method = "collideWithEntity", at = @At("HEAD"), cancellable = true)
    private void thematic$preventEntityCollisionWhenIntangible(class_1297 entity, CallbackInfo ci) {
        if (isClipping()) {
            ci.cancel();
        }
    }

    /**
     * Prevent swimming mechanics when intangible.
     */
    @Inject(method = "onSwimmingStart", at = @At("HEAD"), cancellable = true)
    private void thematic$preventSwimmingWhenIntangible(CallbackInfo ci) {
        if (isClipping()) {
            ci.cancel();
        }
    }

    /**
     * Skip the sneaking edge adjustment of movement when intangible.
     */
    @Inject(
        method = "adjustMovementForSneaking",
        at = @At("HEAD"),
        cancellable = true
    )
    private void thematic$overrideSneakingMovement(
        class_243 movement,
        class_1313 type,
        CallbackInfoReturnable<class_243> cir
    ) {
        if (isClipping()) {
            // Returning the input unchanged skips the sneak edge adjustment entirely.
            cir.setReturnValue(movement);
        }
    }

    /**
     * Handle Quantum Tunneling ground-based movement.
     * Forces player to stay at ground surface level + offset 1 block.
     */
    @Unique
    private void handleQuantumTunnelingGroundForcing(class_1309 player) {
        // Get the QuantumTunnelingAbility instance
        var ability = ThematicHelper.getAbility(player, "quantum_tunneling");
        // This needs a QuantumTunnelingAbility instance, and with no ground block the player is
        // left untouched this tick.
        if (ability instanceof QuantumTunnelingAbility quantumAbility) {
            var groundBlock = quantumAbility.getGroundBlock(player);
            if (groundBlock == null) return;

            // Calculate target height: ground block Y + 1
            double groundSurfaceY = groundBlock.method_10264() + 1.0;
            double playerY = player.method_23318();
            var currentVelocity = player.method_18798();

            // FORCE Y position to match ground surface level (+1.0 offset)
            // Small tolerance to avoid jittering from floating point precision
            double tolerance = 0.1;
            // At Y 64.05 against a target of 64.0 the player stays put, while at 64.2 they are
            // moved to exactly 64.0.
            if (Math.abs(playerY - groundSurfaceY) > tolerance) {
                player.method_5814(player.method_23317(), groundSurfaceY, player.method_23321());
            }

            // Mark the player as on ground and reset fall distance
            player.method_24830(true);
            player.field_6017 = 0.0F;

            // Set velocity to ONLY horizontal movement (X and Z)
            player.method_18800(currentVelocity.field_1352, 0.0, currentVelocity.field_1350);
            player.field_6037 = true;
        }
    }

    /**
     * QUANTUM TUNNELING: Physics override.
     * Vertical velocity is zeroed before travel.
     */
    @Inject(method = "travel", at = @At("HEAD"))
    private void thematic$forceGroundMovementForQuantumTunneling(class_243 movementInput, CallbackInfo ci) {
        var player = (class_1657) (Object) this;
        // Re-zeroes vertical velocity just before travel, because it may have changed since the
        // tick hook ran.
        boolean isQuantumTunneling = AbilityUtils.isActive(player, "quantum_tunneling");
        boolean isFullIntangibility = AbilityUtils.isActive(player, "intangibility");

        // For Quantum Tunneling: zero vertical velocity if NOT in Full Intangibility mode and not a spectator.
        if (isQuantumTunneling && !isFullIntangibility && !player.method_7325()) {
            var currentVelocity = player.method_18798();
            // Velocity and field_6037 are only written when there is vertical motion to remove.
            if (currentVelocity.field_1351 != 0.0) {
                player.method_18800(currentVelocity.field_1352, 0.0, currentVelocity.field_1350);
                player.field_6037 = true;
            }
        }
    }

    /**
     * QUANTUM TUNNELING: Prevent Jumping.
     */
    @Inject(method = "jump", at = @At("HEAD"), cancellable = true)
    private void thematic$preventJumpingDuringQuantumTunneling(CallbackInfo ci) {
        var player = (class_1657) (Object) this;
        boolean isQuantumTunneling = AbilityUtils.isActive(player, "quantum_tunneling");
        boolean isFullIntangibility = AbilityUtils.isActive(player, "intangibility");

        // Players without the ability jump normally
        if (!AbilityUtils.hasAbility(player, "quantum_tunneling")) {
            return;
        }

        // Only block jumping if Quantum Tunneling is active and Full Intangibility is NOT active
        if (isQuantumTunneling && !isFullIntangibility) {
            ci.cancel();
        }
    }

    @Inject(method = "updateWaterSubmersionState", at = @At("HEAD"), cancellable = true)
    private void thematic$submergeWater(CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;

        // Any player who has speed_mirage, active or not, skips the vanilla update and gets false.
        if (AbilityUtils.hasAbility(player, "speed_mirage")) {
            cir.setReturnValue(false);
        }
    }

    @Unique
    private String[] getRestrictedBlocks() {
        // An empty array from the config leaves no block restricted, and only a null config or an
        // exception brings back the defaults.
        if (Thematic.config != null) {
            try {
                return Thematic.config.intangibilityBlocks();
            } catch (Exception e) {
                // Ignore and fallback
            }
        }
        return new String[]{"minecraft:bedrock", "minecraft:barrier", "minecraft:structure_void", "minecraft:command_block", "minecraft:chain_command_block", "minecraft:repeating_command_block", "minecraft:structure_block"};
    }
}
