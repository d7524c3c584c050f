/*
 * Spawns mobs of one configured type around the current target. On the server, executePress
 * creates as many mobs as the amplifier allows and places each within a few blocks of the target.
 * Each mob is tagged with the corps prefix and the owner's UUID, tameable mobs are given the
 * player as owner, and mob entities get the target plus an avoid-owner goal. The cooldown starts
 * only when the target is a living entity, after the spawn loop finishes.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.entity.ai.AvoidOwnerTargetGoal;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2519;

import org.jetbrains.annotations.NotNull;

public class PowerSpawnEntityAbility extends ThematicAbility implements IPressableAbility {

    private final CorpsType corpsType;
    private final class_1299<? extends class_1309> mobType;

    public PowerSpawnEntityAbility(String abilityId, CorpsType corpsType, class_1299<? extends class_1309> mobType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);

        // Store corps-specific properties
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
        this.mobType = mobType;
    }

    // Factory method for corps-specific entity spawning
    public static PowerSpawnEntityAbility createForCorps(CorpsType corpsType, class_1299<? extends class_1309> mobType) {

        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        
        // The entity type's name becomes part of the id, so each mob type yields a distinct
        // ability id per corps.
        String abilityId = corpsType.createAbilityId("spawn_entity_" + mobType.method_35050());
        return new PowerSpawnEntityAbility(abilityId, corpsType, mobType);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Repeats the client check from onPress, so executePress returns early on the client
        // however it is reached.
        if (playerEntity.method_37908().method_8608()) return;
        if (getCooldown(playerEntity) > 0) return;

        class_1297 entity;
        if (getTarget(playerEntity) instanceof class_1309 target) {
            // The amplifier sets the count. An amplifier of 3 tries three spawns, while 0 or less
            // spawns nothing yet still starts the cooldown below.
            for (int i = 0; i < amplifier(playerEntity); i++) {
                // If the type fails to create an entity, that iteration is skipped.
                if ((entity = this.mobType.method_5883(playerEntity.method_37908())) != null) {
                    class_243 targetPos = target.method_19538();

                    // Add slight random offset
                    targetPos = targetPos.method_1031(Thematic.random().nextDouble() * 5, Thematic.random().nextDouble(), Thematic.random().nextDouble() * 5);
                    // The offsets are only positive: x and z gain 0 to 5 blocks and y gains 0 to
                    // 1, so mobs land toward the target's positive-x and positive-z side.
                    entity.method_23327(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);

                    // Apply corps-specific data
                    PersistentDataComponent dataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);
                    // The prefix and owner UUID are stored as strings in persistent data, so they
                    // can be read back from the spawned entity.
                    dataComponent.set("prefix", class_2519.method_23256(this.corpsType.getPrefix()));
                    dataComponent.set("ownerUUID", class_2519.method_23256(playerEntity.method_5845()));

                    // Set newMobEntity owner
                    if (entity instanceof class_1321 tameable) {
                        tameable.method_6174(playerEntity.method_5667());
                    }

                    // Set newMobEntity target and custom AI
                    if (entity instanceof class_1308 mobEntity) {
                        mobEntity.method_5980(target);

                        // The goal is skipped when the spawned mob is the same class as the
                        // target. Otherwise it is added at priority 0, with a predicate that
                        // matches only the owning player, compared by UUID string.
                        if (target.getClass() != entity.getClass()) {
                            mobEntity.field_6185.method_6277(0, new AvoidOwnerTargetGoal<class_1309>(
                                    mobEntity,
                                    class_1309.class,
                                    10,
                                    false,
                                    false,
                                    livingEntity -> livingEntity instanceof class_1657 && livingEntity.method_5845().equals(playerEntity.method_5845())
                            ));
                        }
                    }

                    // Spawn the newMobEntity in the world
                    playerEntity.method_37908().method_8649(entity);
                }
            }
            // Reached only with a living target; without one, the method returns and no cooldown
            // is set.
            AbilityUtils.setCooldown(playerEntity, this.cooldown(playerEntity), this.getId());
        }
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing is allowed only on the server and only once the cooldown has reached zero.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
