/*
 * Grab ability that binds a construct item onto the heads of entities in front of the player and
 * then drags them, every tick, to a point along the owner's line of sight. executePress equips
 * each target with a grab_construct stack whose NBT names the owner. A living-tick listener finds
 * that stack in any entity's armor, damages the wearer and moves it, stepping back toward the
 * owner when the spot is inside blocks. The same listener also wears down stun items on
 * non-players, while onTick keeps the ability active until its time runs out and then starts the
 * cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.item.weapons.ConstructGrabItem;
import bond.thematic.mod.item.weapons.StunItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class ConstructClawAbility extends ConstructGrabAbility {

    private static final double AOE_RADIUS = 3.0;

    public ConstructClawAbility(String abilityId) {
        super(abilityId);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // Runs for every living entity on every tick, checking each armor stack for both item
        // kinds.
        LivingTickCallback.EVENT.register(livingEntity -> {

            for (class_1799 stack : livingEntity.method_5743()) {
                // On about one tick in four (nextFloat above 0.75), a stun item on a non-player
                // gains one damage; once damage exceeds max damage by more than 2 the stack is
                // emptied, so a maximum of 100 empties at damage 103.
                if (stack.method_7909() instanceof StunItem && !(livingEntity instanceof class_1657) && Thematic.random.nextFloat() > 0.75f) {
                    stack.method_7974(stack.method_7919() + 1);
                    if (stack.method_7919() - 2 > stack.method_7936()) {
                        stack.method_7939(0);
                    }
                }

                if (!(stack.method_7909() instanceof ConstructGrabItem)) {
                    continue;
                }

                class_2487 compound = stack.method_7969();
                if (compound == null) {
                    continue;
                }

                if (!compound.method_25928("uuid")) {
                    continue;
                }

                // The owner's UUID, written by executePress; an entity wearing its own grab item
                // is skipped.
                UUID ownerUuid = compound.method_25926("uuid");
                if (ownerUuid.equals(livingEntity.method_5667())) {
                    continue;
                }

                // If no player with that UUID is in this world, the stack is ignored for this
                // tick.
                class_1309 owner = livingEntity.method_37908().method_18470(ownerUuid);
                if (owner == null) {
                    continue;
                }

                // Damage uses the owner's damage value and is dealt on every tick the entity is
                // held.
                livingEntity.method_5643(livingEntity.method_48923().method_48812(owner), (float) damage(owner));

                // Move the grabbed entity to the point the owner is looking at
                float headYaw = owner.method_36454();
                float pitch = owner.method_36455();
                // Unit direction from yaw and pitch in degrees: yaw 0 and pitch 0 give (0, 0, 1),
                // and pitch -90 gives (0, 1, 0).
                double yawRad = Math.toRadians(headYaw);
                double pitchRad = Math.toRadians(pitch);
                // The distance is this ability's range evaluated for the grabbed entity, not for
                // the owner.
                double distance = range(livingEntity);
                double dirX = -Math.sin(yawRad) * Math.cos(pitchRad);
                double dirY = -Math.sin(pitchRad);
                double dirZ = Math.cos(yawRad) * Math.cos(pitchRad);
                double targetX = owner.method_23317() + dirX * distance;
                // Height starts at the owner's eye level computed with the grabbed entity's
                // current pose; the box built below has its bottom at this height.
                double targetY = owner.method_23318() + owner.method_18381(livingEntity.method_18376()) + dirY * distance;
                double targetZ = owner.method_23321() + dirZ * distance;

                double width = livingEntity.method_17681();
                double height = livingEntity.method_17682();

                class_238 targetBox = new class_238(
                        targetX - width / 2,
                        targetY,
                        targetZ - width / 2,
                        targetX + width / 2,
                        targetY + height,
                        targetZ + width / 2
                );

                // Any block collision shape overlapping the box counts as a blocked spot.
                boolean wouldSuffocate = livingEntity.method_37908().method_20812(livingEntity, targetBox).iterator().hasNext();

                if (wouldSuffocate) {
                    // Try positions closer to the owner that are free of blocks
                    for (int i = 1; i <= 3; i++) {
                        // Steps one block closer, at most three times, and never below 2.0; a
                        // distance of 5 tries 4, 3 and 2, while 3.5 tries only 2.5.
                        double safeDistance = distance - i;
                        if (safeDistance < 2.0) break;

                        double safeX = owner.method_23317() + dirX * safeDistance;
                        double safeY = owner.method_23318() + owner.method_18381(livingEntity.method_18376()) + dirY * safeDistance;
                        double safeZ = owner.method_23321() + dirZ * safeDistance;

                        class_238 safeBox = new class_238(
                                safeX - width / 2,
                                safeY,
                                safeZ - width / 2,
                                safeX + width / 2,
                                safeY + height,
                                safeZ + width / 2
                        );

                        if (!livingEntity.method_37908().method_20812(livingEntity, safeBox).iterator().hasNext()) {
                            livingEntity.method_5814(safeX, safeY, safeZ);
                            return;
                        }
                    }
                    // If every closer spot is blocked the entity stays where it is; both returns
                    // end the listener for this entity, so its remaining armor stacks are not
                    // examined this tick.
                    return;
                }

                livingEntity.method_5814(targetX, targetY, targetZ);
                // Only the first grab item found is used on each tick.
                break;
            }
        });
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Only the server equips targets.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (isBlocked(playerEntity)) return;
        if (getCooldown(playerEntity) > 0.0) return;
        // The user's own head slot must be empty.
        if (!playerEntity.method_6118(class_1304.field_6169).method_7960()) return;

        double maxRange = range(playerEntity);
        class_243 startPos = playerEntity.method_33571();
        class_243 lookVec = playerEntity.method_5720();
        class_243 endPos = startPos.method_1019(lookVec.method_1021(maxRange));

        // The box spans from the eye to the end of the look ray and is widened by AOE_RADIUS on
        // every side, so it also reaches entities beside the ray and up to three blocks behind the
        // player.
        class_238 searchBox = new class_238(startPos, endPos).method_1014(AOE_RADIUS);

        List<class_1297> potentialTargets = playerEntity.method_37908().method_8333(playerEntity, searchBox,
                candidate -> {
                    if (!(candidate instanceof class_1309 living)) return false;

                    // Candidates must be alive and not already wearing a grab construct, so a
                    // second press skips entities that are already held.
                    return (candidate.method_5805() &&
                            !living.method_6118(class_1304.field_6169).method_31574(ItemRegistry.getItem(new class_2960("thematic", "grab_construct"))));
                });

        int targetsFound = 0;

        for (class_1297 entity : potentialTargets) {
            if (entity instanceof class_1309 livingTarget) {

                class_1799 bindedArm = new class_1799(ItemRegistry.getItem(new class_2960("thematic", "grab_construct")));

                class_2487 nbtCompound = new class_2487();
                // Links the item to this player; the tick listener reads this UUID back.
                nbtCompound.method_25927("uuid", playerEntity.method_5667());

                ThematicAbility chargeAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
                if (chargeAbility instanceof PowerChargeAbility powerCharge) {
                    // The corps prefix is added only when the player has a PowerChargeAbility.
                    nbtCompound.method_10582("corpType", powerCharge.getCorpsType().getPrefix());
                }

                bindedArm.method_7980(nbtCompound);
                bindedArm.method_7978(class_1893.field_9113, 1);
                class_1799 previousHead = livingTarget.method_6118(class_1304.field_6169);
                // Any existing headgear is dropped before the construct replaces it.
                if (!previousHead.method_7960()) {
                    livingTarget.method_5775(previousHead);
                }
                livingTarget.method_5673(class_1304.field_6169, bindedArm);
                targetsFound++;
            }
        }
        if (targetsFound > 0) {
            int maxDurability = ItemRegistry.getItem(new class_2960("thematic", "grab_construct")).method_7841();
            // The active time is set to the grab item's maximum durability.
            AbilityUtils.setActive(playerEntity, this.getId(), maxDurability, true);
        } else {
            // A press that finds no target still costs the full cooldown.
            setCooldown(playerEntity, cooldown(playerEntity));
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        // While inactive, the only work is counting the cooldown down.
        if (!AbilityUtils.isActive(playerEntity, this.getId())) {
            decrementCooldown(playerEntity);
            return;
        }

        double remainingActiveTime = AbilityUtils.getCooldown(playerEntity, this.getId());
        // Once the active time has run out, one call turns the ability off and starts its
        // cooldown.
        if (remainingActiveTime <= 0.0) {
            AbilityUtils.setActive(playerEntity, this.getId(), cooldown(playerEntity), false);
            return;
        }

        super.onTick(playerEntity, armorStack, tickCooldown);
    }

}
