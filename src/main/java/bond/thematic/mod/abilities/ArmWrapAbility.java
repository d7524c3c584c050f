/*
 * Press ability that places an arm-wrap item carrying the user's UUID in a target's field_6169
 * slot and keeps that target bound until the link breaks. onActivate equips the wrap and sets the
 * ability active for its duration. On each active tick, onActiveTick checks that the target is
 * alive and still wears a wrap tied to this player; if not, onDeactivate starts the cooldown and
 * strips the wrap. A living-tick listener does the per-tick work on the wearer, and wrapController
 * picks the client animation from the same active flag.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.item.weapons.ArmWrapItem;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ArmWrapAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    /**
     * Played once and held on its last frame while the ability stays active.
     */
    public static final RawAnimation ARM_WRAP = RawAnimation.begin().thenPlayAndHold("arm_wrap");

    public ArmWrapAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    public static <T extends GeoAnimatable> AnimationController<T> wrapController(T animatable) {
        // Checks the literal id "arm_wrap" rather than getId(), so an instance registered under
        // another id never triggers this animation.
        return new AnimationController<>(animatable, "AbilityArmWrap", 0, state -> {
            class_1297 entity = (class_1297) state.getData(DataTickets.ENTITY);
            if (entity instanceof class_1657 playerEntity && AbilityUtils.isActive(playerEntity, "arm_wrap")) {
                return state.setAndContinue(ARM_WRAP);
            }

            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // if the entity has an arm wrapped on them, set them to move with the user
        LivingTickCallback.EVENT.register(livingEntity -> {
            // Scans the stacks from method_5743; because of the break below, only the first arm
            // wrap that has a uuid tag, a resolvable owner and an active owner is acted on.
            for (class_1799 stack : livingEntity.method_5743()) {
                // There's an arm wrap on the entity
                if (stack.method_7909() instanceof ArmWrapItem) {
                    class_2487 compound = stack.method_7969();
                    if (compound == null || !compound.method_25928("uuid")) continue;

                    UUID ownerUuid = compound.method_25926("uuid");
                    // skip if the wearer is the owner
                    if (ownerUuid.equals(livingEntity.method_5667())) continue;

                    // Null when no player with that UUID is in the wearer's world, in which case
                    // the wrap is left in place.
                    class_1657 owner = livingEntity.method_37908().method_18470(ownerUuid);
                    // The wearer is also skipped, without removing the wrap, while the owner's own
                    // field_6169 slot holds anything.
                    if (owner == null || !owner.method_6118(class_1304.field_6169).method_7960()) continue;

                    // Once its owner's ability is no longer active, the wrap is removed from the
                    // wearer.
                    if (!AbilityUtils.isActive(owner, "arm_wrap")) {
                        removeArmWrap(livingEntity);
                        continue;
                    }

                    // Applied on every tick the link holds, using a source from method_48812 with
                    // the owner and this.damage(owner) as the amount.
                    livingEntity.method_5643(livingEntity.method_48923().method_48812(owner), (float) this.damage(owner));

                    // Places the wearer 2.3 blocks along the owner's body yaw at the owner's y.
                    // Forward is (-sin yaw, cos yaw), so yaw 0 gives +2.3 on z and yaw 90 gives
                    // -2.3 on x.
                    float bodyYaw = owner.field_6220;
                    double rad = Math.toRadians(bodyYaw);
                    double forwardDistance = 2.3;
                    double forwardX = -Math.sin(rad);
                    double forwardZ = Math.cos(rad);
                    double targetX = owner.method_23317() + forwardX * forwardDistance;
                    double targetZ = owner.method_23321() + forwardZ * forwardDistance;
                    double targetY = owner.method_23318();
                    livingEntity.method_5814(targetX, targetY, targetZ);

                    if (!(livingEntity instanceof class_1657)) {
                        // nextFloat() is above 0.4 on about 60% of ticks, and each such tick calls
                        // method_7956 with 1 on the slot stack; player wearers are exempt.
                        if (Thematic.random.nextFloat() > 0.4f) livingEntity.method_6118(class_1304.field_6169).method_7956(1, livingEntity, e -> e.method_20235(class_1304.field_6169));
                    }

                    break;
                }
            }
        });
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // Any failed check ends the ability through onDeactivate: no living target, method_29504
        // true, a slot that is empty or holds another item, or a uuid tag that is missing or names
        // another player.
        if (getTarget(playerEntity) instanceof class_1309 livingTarget) {
            if (livingTarget.method_29504()) {
                onDeactivate(playerEntity, armorStack);
                return;
            }

            // check if the target is still wearing the arm wrap
            class_1799 headStack = livingTarget.method_6118(class_1304.field_6169);
            if (headStack.method_7960() || headStack.method_7909() != ItemRegistry.getItem(new class_2960("thematic", "arm_wrap"))) {
                onDeactivate(playerEntity, armorStack);
                return;
            }

            // check if the target is tied to the player
            class_2487 nbt = headStack.method_7969();
            if (nbt == null || !nbt.method_25928("uuid") || !nbt.method_25926("uuid").equals(playerEntity.method_5667())) {
                onDeactivate(playerEntity, armorStack);
            }
        } else onDeactivate(playerEntity, armorStack);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // Only a living target with an empty field_6169 slot can be wrapped; otherwise nothing
        // happens and the ability is not set active.
        if (getTarget(playerEntity) instanceof class_1309 livingTarget && livingTarget.method_6118(class_1304.field_6169).method_7960()) {
            class_1799 bindedArm = new class_1799(ItemRegistry.getItem(new class_2960("thematic", "arm_wrap")));
            class_2487 nbtCompound = bindedArm.method_7948();
            // This UUID ties the wrap to the player, and both the wearer listener and onActiveTick
            // compare against it.
            nbtCompound.method_25927("uuid", playerEntity.method_5667());
            bindedArm.method_7980(nbtCompound);

            // Two enchantments, class_1893.field_9113 and class_1893.field_9109, are added at
            // level 1.
            bindedArm.method_7978(class_1893.field_9113, 1);
            bindedArm.method_7978(class_1893.field_9109, 1);
            livingTarget.method_5673(class_1304.field_6169, bindedArm);

            AbilityUtils.setActive(playerEntity, getId(), this.duration(playerEntity), true);
        }
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Passes cooldown(player) with false, which takes the ability out of its active state.
        this.setActive(player, this.cooldown(player), false);
        // The wrap is removed from whatever getTarget returns at this moment.
        if (getTarget(player) instanceof class_1309 livingTarget) {
            removeArmWrap(livingTarget);
        }
    }

    public void removeArmWrap(class_1309 targetEntity) {
        class_1792 armWrap = ItemRegistry.getItem(new class_2960("thematic", "arm_wrap"));
        // The slot is cleared only when it holds the arm wrap item, so any other item stays.
        if (targetEntity.method_6118(class_1304.field_6169).method_7909().equals(armWrap)) {
            targetEntity.method_5673(class_1304.field_6169, class_1799.field_8037);
        }
    }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !this.isBlocked(player) && this.getCooldown(player) <= 0;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1297 target = getTarget(livingEntity);
        // Having no target blocks the press outright.
        if (target == null) return true;

        // user and target are out of range
        if (target.method_5739(livingEntity) > range(livingEntity)) return true;

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // The user is blocked from moving while the wrap is active.
        if (AbilityUtils.isActive(livingEntity, getId())) return true;
        return super.blockMovement(livingEntity);
    }
}
