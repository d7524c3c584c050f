/*
 * A press ability that, while active, steers its user toward the nearest armed entity and disarms
 * it on contact. "Armed" means the entity wears armor with an EquipItem, GiveItem or
 * GiveItemPermanently ability currently active, and thematic$canHit allows hitting it. On the
 * server, isBlocked refuses activation when no such entity is in range. onActiveTick repeats the
 * search each tick, sets the player's velocity toward the nearest match and turns the player to
 * face it. Within 2.5 blocks, disarmTarget switches off the target's item abilities and strips
 * their items, then applies damage, a status effect and a sound. Range, damage, duration and
 * amplifier come from the inherited getters.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class GroupDisarmAbility extends ForceRunAbility implements ITemporarilyActiveAbility {
    public GroupDisarmAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // Gather entities within range
        List<class_1309> potentialTargets = AbilityUtils.aoeTargets(player, range(player), range(player), range(player));

        class_1309 closestTarget = null;
        double closestDistance = Double.MAX_VALUE;
        for (class_1309 target : potentialTargets) {
            // Skips the user, removed entities (method_31481) and anything thematic$canHit
            // rejects.
            if (target == player || target.method_31481() || !player.thematic$canHit(target)) {
                continue;
            }

            boolean isArmed = false;
            ThematicArmor armor = ThematicHelper.getArmor(target);
            if (armor != null) {
                for (ThematicAbility ability : armor.getAbilities()) {
                    // Finding one active item ability is enough, so the loop stops at the first
                    // match.
                    if ((ability instanceof EquipItemAbility ||
                            ability instanceof GiveItemAbility ||
                            ability instanceof GiveItemPermanentlyAbility) && AbilityUtils.isActive(target, ability.getId())) {
                        isArmed = true;
                        break;
                    }
                }
            }

            if (isArmed) {
                double dist = target.method_5739(player);
                // Strict less-than, so on equal distances the entity found first in the list is
                // kept.
                if (dist < closestDistance) {
                    closestDistance = dist;
                    closestTarget = target;
                }
            }
        }

        if (closestTarget != null) {
            // The offset is normalized and then scaled to 0.4, so the speed does not depend on
            // distance. The velocity is replaced rather than added to. Example: a target 10 blocks
            // due east gives a velocity of (0.4, 0, 0).
            class_243 direction = closestTarget.method_19538().method_1020(player.method_19538()).method_1029();
            player.method_18799(direction.method_1021(0.4));
            player.field_6037 = true;

            // Disarming happens on any active tick where the nearest armed target is closer than
            // 2.5. Otherwise the player only keeps closing in.
            if (closestDistance < 2.5) {
                disarmTarget(player, closestTarget);
            }
            // Turns the player toward the target's position, using anchor field_9851.
            player.method_5702(class_2183.class_2184.field_9851, closestTarget.method_19538());
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // The client side skips the scan and only asks the parent. The target check runs on the
        // server.
        if (livingEntity.method_37908().field_9236) {
            return super.isBlocked(livingEntity);
        }

        List<class_1309> potentialTargets = AbilityUtils.aoeTargets(livingEntity, range(livingEntity), range(livingEntity), range(livingEntity));
        boolean hasTarget = false;
        for (class_1309 target : potentialTargets) {
            // Uses the same filter as onActiveTick. The outer break below stops the scan as soon
            // as one armed entity is found.
            if (target == livingEntity || target.method_31481() || !livingEntity.thematic$canHit(target)) {
                continue;
            }
            ThematicArmor armor = ThematicHelper.getArmor(target);
            if (armor != null) {
                for (ThematicAbility ability : armor.getAbilities()) {
                    if ((ability instanceof EquipItemAbility ||
                            ability instanceof GiveItemAbility ||
                            ability instanceof GiveItemPermanentlyAbility) && AbilityUtils.isActive(target, ability.getId())) {
                        hasTarget = true;
                        break;
                    }
                }
            }
            if (hasTarget) {
                break;
            }
        }
        // With no armed entity in range the ability is blocked, whatever the parent would say.
        if (!hasTarget) {
            return true;
        }
        return super.isBlocked(livingEntity);
    }

    /**
     * Handled as an else-if chain, so an ability that matches more than one type is handled only
     * by its first matching branch.
     */
    private void disarmTarget(class_1657 player, class_1309 target) {
        ThematicArmor armor = ThematicHelper.getArmor(target);
        if (armor != null) {
            for (ThematicAbility ability : armor.getAbilities()) {
                if (ability instanceof EquipItemAbility) {
                    // Sets the ability inactive with the user's duration, then fires its
                    // toggle-off event. Item removal then uses the ability id as the NBT tag value
                    // to match.
                    ability.setActive(target, duration(player), false);
                    ability.toggleOffEvent(target);

                    String abilityId = ability.getId();
                    if (abilityId != null) {
                        if (target instanceof class_1657 playerTarget) {
                            // For player targets, every inventory slot whose stack's
                            // "ThematicComponentType" string equals the ability id is removed with
                            // method_5441. The key is checked before it is read.
                            for (int i = 0; i < playerTarget.method_31548().method_5439(); i++) {
                                class_1799 stack = playerTarget.method_31548().method_5438(i);
                                class_2487 nbt = stack.method_7969();
                                if (nbt != null && nbt.method_10545("ThematicComponentType") && nbt.method_10558("ThematicComponentType").equals(abilityId)) {
                                    playerTarget.method_31548().method_5441(i);
                                }
                            }
                        }

                        // Every equipment slot of any living target is scanned the same way, and
                        // matching stacks are replaced with the empty stack.
                        for (class_1304 slot : class_1304.values()) {
                            class_1799 stack = target.method_6118(slot);
                            class_2487 nbt = stack.method_7969();
                            if (nbt != null && nbt.method_10545("ThematicComponentType") && nbt.method_10558("ThematicComponentType").equals(abilityId)) {
                                target.method_5673(slot, class_1799.field_8037);
                            }
                        }
                    }
                } else if (ability instanceof GiveItemPermanentlyAbility) {
                    // Same removal as the EquipItem branch, but with the
                    // "ThematicComponentTypePerm" tag and without calling toggleOffEvent.
                    ability.setActive(target, duration(player), false);

                    String abilityId = ability.getId();
                    if (abilityId != null) {
                        if (target instanceof class_1657 playerTarget) {
                            for (int i = 0; i < playerTarget.method_31548().method_5439(); i++) {
                                class_1799 stack = playerTarget.method_31548().method_5438(i);
                                class_2487 nbt = stack.method_7969();
                                if (nbt != null && nbt.method_10545("ThematicComponentTypePerm") && nbt.method_10558("ThematicComponentTypePerm").equals(abilityId)) {
                                    playerTarget.method_31548().method_5441(i);
                                }
                            }
                        }

                        for (class_1304 slot : class_1304.values()) {
                            class_1799 stack = target.method_6118(slot);
                            class_2487 nbt = stack.method_7969();
                            if (nbt != null && nbt.method_10545("ThematicComponentTypePerm") && nbt.method_10558("ThematicComponentTypePerm").equals(abilityId)) {
                                target.method_5673(slot, class_1799.field_8037);
                            }
                        }
                    }
                } else if (ability instanceof GiveItemAbility giveItemAbility) {
                    // Only players have their inventory cleared here. A slot is removed when
                    // class_1799.method_31577 matches its stack against any of the ability's
                    // itemStacks(). Equipment slots are not scanned in this branch.
                    ability.setActive(target, duration(player), false);

                    if (target instanceof class_1657 playerTarget) {
                        List<class_1799> abilityItems = giveItemAbility.itemStacks();

                        for (int i = 0; i < playerTarget.method_31548().method_5439(); i++) {
                            class_1799 stack = playerTarget.method_31548().method_5438(i);
                            for (class_1799 abilityItem : abilityItems) {
                                if (class_1799.method_31577(stack, abilityItem)) {
                                    playerTarget.method_31548().method_5441(i);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Applied once per disarm, with the user as the damage source. The effect's duration and
        // amplifier are the configured values truncated to int, and the sound plays at the
        // target's block position.
        target.method_5643(player.method_48923().method_48802(player), (float) damage(player));
        target.method_6092(new class_1293(class_1294.field_5911, (int) duration(player), (int) amplifier(player)));
        player.method_37908().method_8396(null, target.method_24515(), class_3417.field_15239, class_3419.field_15248, 1f, 1f);
    }
}
