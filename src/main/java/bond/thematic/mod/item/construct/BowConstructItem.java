/*
 * Implements a charge-to-fire bow as a GeckoLib-animated construct item. Pressing use starts the
 * draw; on the server it triggers the "pull" animation and plays a draw sound. Each use tick on
 * the client links the holder to the stack's animation manager. Releasing turns draw time into a 0
 * to 1 power value via calculatePullProgress; too weak a draw just returns to "idle", otherwise
 * the server spawns an arrow whose speed scales with power. The trigger names used here must match
 * those registered in registerControllers.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.ability.animations.WeaponAnimations;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.registries.item.construct.RangedConstructItem;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.sounds.ThematicSounds;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The Construct Bow - A ranged weapon with charge mechanic.
 * Features:
 * - Arrow projectile (ThematicArrowEntity)
 * - Charge mechanic (longer pull = faster arrow)
 * - GeckoLib animated model with pull animation
 */
public class BowConstructItem extends RangedConstructItem {

    /**
     * Registering as a synced animatable lets server-side triggerAnim calls reach clients holding
     * the stack.
     */
    public BowConstructItem(FabricItemSettings settings, class_2960 resourceLocation, int powerCost, int durability, float attackDamage, float attackSpeed, float value) {
        super(settings, resourceLocation, powerCost, durability, attackDamage, attackSpeed, value);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The predicate always continues, so nothing plays until triggered; "idle" and "pull" are
        // the only names that triggerAnim can start on this controller.
        controllerRegistrar.add(new AnimationController<>(this, "bow_controller", state -> PlayState.CONTINUE)
                .triggerableAnim("idle", WeaponAnimations.IDLE)
                .triggerableAnim("pull", WeaponAnimations.PULL));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 playerEntity, class_1268 hand) {
        class_1799 itemStack = playerEntity.method_5998(hand);
        boolean flag = true; // Always usable

        if (!flag) {
            return class_1271.method_22431(itemStack);
        } else {
            // Start using the bow
            playerEntity.method_6019(hand);

            // Animation triggers and sounds run only on the server, which needs a ServerWorld to
            // assign the stack's GeckoLib id.
            if (!world.field_9236 && world instanceof class_3218) {
                class_3218 serverWorld = (class_3218) world;
                // Trigger the pull animation
                this.triggerAnim(playerEntity, GeoItem.getOrAssignId(itemStack, serverWorld), "bow_controller", "pull");

                // Play bowpull sound using the custom ThematicSound
                if (ThematicSounds.BOW != null) {
                    playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), ThematicSounds.BOW, class_3419.field_15248, 1.0f, 1.0f);
                } else {
                    // Fallback to vanilla sound if custom sound not available
                    playerEntity.method_37908().method_8396(null, playerEntity.method_24515(),
                            class_3417.field_14765, class_3419.field_15248, 1.0f, 1.0f);
                }
            }

            return class_1271.method_22428(itemStack);
        }
    }

    @Override
    public void method_7852(class_1937 world, class_1309 livingEntity, class_1799 stack, int remainingUseTicks) {
        // The parent tick runs first on both sides; the rest is client-only.
        super.method_7852(world, livingEntity, stack, remainingUseTicks);
        // On the client, attach the holding entity to the animatable manager
        if (!world.field_9236) {
            return;
        }
        // Reads the stack in the active hand rather than the passed stack, and proceeds only if it
        // is still this item.
        class_1799 itemStack = livingEntity.method_5998(livingEntity.method_6058());
        if (itemStack.method_7909() == this) {
            long id = GeoItem.getId(itemStack);
            AnimatableManager<BowConstructItem> animatableManager = this.getAnimatableInstanceCache().getManagerForId(id);
            // The manager may not exist yet for this id, so a null result simply skips the link.
            if (animatableManager != null) {
                animatableManager.setData(DataTickets.ENTITY, livingEntity);
            }
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 livingEntity, int remainingUseTicks) {
        // Non-player users release without any effect.
        if (!(livingEntity instanceof class_1657)) {
            return;
        }
        class_1657 playerEntity = (class_1657) livingEntity;

        // Elapsed draw ticks are the item's use duration minus the ticks left; for example 10
        // remaining fewer than the maximum gives useTime 10.
        int useTime = this.method_7881(stack) - remainingUseTicks;
        float pullProgress = calculatePullProgress(useTime);

        // Don't fire if not drawn enough
        if (pullProgress < 0.1F) {
            // Stop pull animation
            if (!world.field_9236 && world instanceof class_3218) {
                class_3218 serverWorld = (class_3218) world;
                this.triggerAnim(playerEntity, GeoItem.getOrAssignId(stack, serverWorld), "bow_controller", "idle");
            }
            return;
        }

        // Create a default arrow
        class_1799 projectileItemStack = new class_1799(ThematicArrows.ARROW.getItem());

        // This check guards the cast below; if the registered arrow is not a ThematicArrowItem,
        // nothing is fired or recorded.
        if (projectileItemStack.method_7909() instanceof ThematicArrowItem) {
            ThematicArrowItem projectileItem = (ThematicArrowItem) projectileItemStack.method_7909();

            if (!world.field_9236) {
                class_3218 serverWorld = (class_3218) world;  // Cast to ServerWorld for arrow creation
                // A cooldown on the arrow item skips only the shot; the idle reset and durability
                // loss below still happen.
                boolean onCooldown = playerEntity.method_7357().method_7904(projectileItemStack.method_7909());

                if (!onCooldown) {
                    ThematicArrowEntity projectileEntity = projectileItem.createArrow(serverWorld, projectileItemStack, playerEntity);
                    projectileEntity.setBowItemAndSyncTextureProperties(stack.method_7972());
                    // Speed is pullProgress times 5, so a full draw gives 5.0 and 10 ticks
                    // (progress about 0.417) gives about 2.08; inaccuracy is fixed at 0.25.
                    projectileEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(),
                            0.0F, pullProgress * 5.0F, 0.25F);

                    // Moves the arrow to just below eye height at the player's position after
                    // velocity is set.
                    projectileEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23320() -0.1, playerEntity.method_23321());

                    projectileEntity.setItem(projectileItemStack.method_7972());
                    world.method_8649(projectileEntity);

                    world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(),
                            playerEntity.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.0F,
                            1.0F / (world.method_8409().method_43057() * 0.4F + 1.2F) + pullProgress * 0.5F);
                }

                // Reset to idle animation
                this.triggerAnim(playerEntity, GeoItem.getOrAssignId(stack, serverWorld), "bow_controller", "idle");
                // One durability point is used per qualifying release; if the bow breaks, the
                // callback signals breakage for the active hand.
                stack.method_7956(1, playerEntity, p -> p.method_20236(playerEntity.method_6058()));
            }

            // The statistic is recorded on both sides, even when the cooldown blocked the shot.
            playerEntity.method_7259(class_3468.field_15372.method_14956(this));
        }
    }

    /**
     * Calculates the pull progress based on how long the bow has been drawn.
     * Uses a quadratic curve for smooth charge feel.
     */
    private float calculatePullProgress(int useTicks) {
        // Twenty ticks is the full-draw reference, so useTicks 20 gives 1.0 before the curve.
        float progress = (float)useTicks / 20.0F;
        // The curve (p² + 2p) / 3 maps 1.0 to 1.0; 10 ticks gives (0.25 + 1) / 3 ≈ 0.417, 2 ticks
        // about 0.07 and 3 ticks about 0.108, so at least 3 ticks clear the 0.1 firing threshold.
        progress = (progress * progress + progress * 2.0F) / 3.0F;

        // Draws longer than 20 ticks would exceed 1.0, so power is capped there.
        if (progress > 1.0F) {
            progress = 1.0F;
        }

        return progress;
    }
}
