package bond.thematic.api.mixin.core.client;

import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SSwingPacket;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {
    
    // Track if player is in high-speed flight mode
    private static final double FLIGHT_TO_ELYTRA_SPEED_THRESHOLD = 1.0; // Speed threshold for triggering
    private static final int FLIGHT_SPEED_DURATION_THRESHOLD = 40; // How long (in ticks) to maintain speed before the particle effect
    private int highSpeedFlightTicks = 0;
    
    // Method for swinging hand animation
    @Inject(method = "swingHand", at = @At("HEAD"), cancellable = true)
    public void thematic$onSwing(class_1268 hand, CallbackInfo ci) {
        class_742 player = class_310.method_1551().field_1724;
        ThematicArmor armor = ThematicHelper.getArmor(player);
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        // Swings of players without a suit pass through untouched, before any packet is sent.
        if (armor == null) return;
        // Swinging is always suppressed during fall flying, yet the packet and callback still run.
        if (player != null && player.method_6128()) {
            ci.cancel();
        }
        
        // request the server-side interaction, then fire the client callback
        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SSwingPacket(hand));
        // A true result from any listener cancels the vanilla swing.
        if (SwingHandCallback.EVENT.invoker().interact(armor, armorStack, player, hand)) {
            ci.cancel();
        }
    }
    
    // Check for sustained high-speed flight to auto-deploy elytra
    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void thematic$checkFlightSpeed(CallbackInfo ci) {
        class_746 player = (class_746)(Object)this;
        
        // Only check if player has flight ability and is currently flying while sprinting
        if (AbilityUtils.hasAbility(player, "flight") && 
            player.method_31549().field_7479 && 
            player.method_5624() && 
            !player.method_24828() &&
            !player.method_6128()) {
            
            // Calculate horizontal speed (ignore vertical)
            class_243 velocity = player.method_18798();
            // Only the two horizontal axes count, so climbing or diving fast never triggers the
            // switch.
            double horizontalSpeed = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
            
            // The boost below runs on every tick the speed holds, not once, and it clears the
            // flying flag each time, so the counter only keeps rising while flight keeps being
            // re-enabled elsewhere.
            if (horizontalSpeed >= FLIGHT_TO_ELYTRA_SPEED_THRESHOLD) {
                highSpeedFlightTicks++;
                
                // Leave flight mode
                player.method_31549().field_7479 = false;
                // Pushes the changed flying flag out so the server sees the switch out of flight
                // mode.
                player.method_7355();
                
                // Apply forward momentum for more speed
                class_243 lookDirection = player.method_5720();
                
                // Add more forward momentum
                double boostFactor = Math.min(horizontalSpeed * 0.8, 2.0);
                player.method_18800(
                    lookDirection.field_1352 * boostFactor,
                    Math.max(velocity.field_1351 * 0.5, -0.5), // Preserve some vertical momentum but limit falling
                    lookDirection.field_1350 * boostFactor
                );
                
                // Marks velocity as changed so the new motion is not dropped by the movement sync.
                player.field_6007 = true;
                // Starts elytra-style fall flying right after leaving creative-style flight.
                player.method_23668();
                
                // Visual effect after sustained high speed
                if (highSpeedFlightTicks >= FLIGHT_SPEED_DURATION_THRESHOLD) {
                    class_243 pos = player.method_19538();
                    // Display particles
                    
                    for (int i = 0; i < 20; i++) {
                        // Offsets fall in the range -2 to 2 blocks around the player; speeds below
                        // fall in -0.25 to 0.25.
                        double offsetX = (player.method_6051().method_43058() - 0.5) * 4.0;
                        double offsetY = (player.method_6051().method_43058() - 0.5) * 4.0;
                        double offsetZ = (player.method_6051().method_43058() - 0.5) * 4.0;
                        double velocityX = (player.method_6051().method_43058() - 0.5) * 0.5;
                        double velocityY = (player.method_6051().method_43058() - 0.5) * 0.5;
                        double velocityZ = (player.method_6051().method_43058() - 0.5) * 0.5;
                        
                        player.method_37908().method_8406(
                            class_2398.field_38908,
                            pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ,
                            velocityX, velocityY, velocityZ
                        );
                    }
                    // Restarting at zero means the particle burst repeats every 40 qualifying
                    // ticks rather than firing on every tick after the first.
                    highSpeedFlightTicks = 0;
                }
            } else {
                // Reset if speed drops below threshold
                highSpeedFlightTicks = 0;
            }
        } else {
            // Reset if not in flight mode
            highSpeedFlightTicks = 0;
        }
    }

}
