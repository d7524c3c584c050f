/*
 * Summons 40 mobs around a player on a server-side press when the cooldown has run out. Each mob's
 * type is drawn at random from the list supplied at construction. Every mob is tagged in its
 * persistent data with the corps prefix and the player's "ownerUUID". The targeting predicate
 * reads that same tag back, so mobs from any of this player's presses spare the player and each
 * other, while all other players become targets. Mob-type instances also get goals, an effect, a
 * head item and enlarged scales. The cooldown is set once, after the loop.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.ai.AvoidOwnerTargetGoal;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Corps Hoard Ability
 * 
 * Summons a horde of random mobs around the player. The mobs are marked as
 * belonging to the player, leave the player and the player's other summons
 * alone and go after other players.
 */
public class PowerSpawnHoardAbility extends ThematicAbility implements IPressableAbility {
    
    /**
     * Only its prefix is used, both in the tag on each summoned mob and in the ability id built by
     * createForCorps.
     */
    private final CorpsType corpsType;
    /**
     * Each of the 40 spawns picks uniformly from this list, so repeating a type in the list makes
     * it more likely.
     */
    private final List<class_1299<? extends class_1309>> mobTypes;
    
    /**
     * A null corpsType falls back to GREEN. The mob list is stored as given.
     */
    public PowerSpawnHoardAbility(String abilityId, CorpsType corpsType, List<class_1299<? extends class_1309>> mobTypes) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
        this.mobTypes = mobTypes;
    }
    
    /**
     * Create a hoard ability for a Corps type
     */
    public static PowerSpawnHoardAbility createForCorps(CorpsType corpsType, String id, List<class_1299<? extends class_1309>> mobTypes) {
        // This guard is needed before createAbilityId is called on the corps, because the
        // constructor's own null fallback comes too late for that call.
        if (corpsType == null) { corpsType = CorpsType.GREEN; }
        return new PowerSpawnHoardAbility(corpsType.createAbilityId(id), corpsType, mobTypes);
    }
    
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The spawning itself must only happen on the server, so client presses stop after the
        // shared press handling.
        if (playerEntity.method_37908().field_9236) { return; }
        executePress(playerEntity, armorStack);
    }
    
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().method_8608()) return;
        // This second cooldown check guards direct calls that skip canPress.
        if (this.getCooldown(playerEntity) > 0) { return; }
        
        // Spawn a hoard of random mob types
        for (int i = 0; i < 40; i++) {
            // Pick a random mob type for each instance
            class_1299<? extends class_1309> randomMobType = mobTypes.get(Thematic.random().nextInt(mobTypes.size()));
            // A null result from method_5883 skips this iteration, so fewer than 40 mobs may
            // appear while the cooldown is still applied.
            class_1297 entity = randomMobType.method_5883(playerEntity.method_37908());
            
            if (entity != null) {
                class_243 playerPos = playerEntity.method_19538();
                // The offset is (r - 0.5) * 22 with r in [0, 1), so it lies in [-11, 11). For
                // example, r = 0.25 gives -5.5 blocks.
                double x = playerPos.field_1352 + (Thematic.random().nextDouble() - 0.5) * 22;
                // The vertical offset lies between 0 and 2 blocks above the player, so mobs never
                // start below the player's feet.
                double y = playerPos.field_1351 + Thematic.random().nextDouble() * 2;
                double z = playerPos.field_1350 + (Thematic.random().nextDouble() - 0.5) * 22;
                
                // The mob is positioned before it is added to the world, so it appears at this
                // spot.
                entity.method_23327(x, y, z);
                
                PersistentDataComponent dataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(entity);

                dataComponent.set("prefix", class_2519.method_23256(corpsType.getPrefix()));
                // This string is what the avoid-owner predicate below compares against, on this
                // mob and on any other entity it considers.
                dataComponent.set("ownerUUID", class_2519.method_23256(playerEntity.method_5845()));

                // Set ownership for tameable entities
                if (entity instanceof class_1321 tameable) { tameable.method_6174(playerEntity.method_5667()); }

                // Configure mob AI
                if (entity instanceof class_1308 mobEntity) {
                    // Leave the owner and the owner's other summons alone
                    mobEntity.field_6185.method_6277(0, new AvoidOwnerTargetGoal<>(mobEntity, class_1309.class, 16, true, false,
                            livingEntity -> {
                                // The owner itself is matched by method_5667, unlike other
                                // entities, which are matched through their tag.
                                if (livingEntity.method_5667().equals(playerEntity.method_5667())) { return true; }

                                PersistentDataComponent data = EntityComponents.PERSISTENT_DATA_COMPONENT.get(livingEntity);
                                // Entities without persistent data under "ownerUUID" return null
                                // here and fall through to false.
                                class_2520 ownerTag = data.get("ownerUUID");

                                // The match holds for any mob this player summoned, across
                                // separate presses, not only for mobs from this batch.
                                if (ownerTag != null) { return ownerTag.method_10714().equals(playerEntity.method_5845()); }

                                // Untagged entities, including other players' unowned mobs, are
                                // not spared.
                                return false;
                            }));
                    // Go after players
                    mobEntity.field_6185.method_6277(1, new class_1400<>(mobEntity, class_1657.class, true));

                    // Add some cool ass effects
                    mobEntity.method_6092(new class_1293(ThematicStatusEffects.field_5918, Integer.MAX_VALUE));

                    // The head item is only equipped when method_18397 accepts that stack for this
                    // mob.
                    if (mobEntity.method_18397(new class_1799(class_1802.field_8283))) {
                        mobEntity.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8283));
                    }

                    // Pehkui target scales apply per mob: 2.5 size, 10 defense, 3 attack and 2.25
                    // reach.
                    ScaleData baseScaleData = ScaleTypes.BASE.getScaleData(mobEntity); // Base size
                    baseScaleData.setTargetScale(2.5F);

                    ScaleData defenseScaleData = ScaleTypes.DEFENSE.getScaleData(mobEntity); // Defense
                    defenseScaleData.setTargetScale(10F);

                    ScaleData attackScaleData = ScaleTypes.ATTACK.getScaleData(mobEntity); // Attack
                    attackScaleData.setTargetScale(3F);

                    ScaleData reach = ScaleTypes.REACH.getScaleData(mobEntity); // Reach
                    reach.setTargetScale(2.25F);

                }
                
                // Mobs that are not class_1308 instances still spawn and keep their tags, but get
                // no goals, effect or scaling.
                playerEntity.method_37908().method_8649(entity);
            }
        }
        
        // Set cooldown
        AbilityUtils.setCooldown(playerEntity, this.cooldown(playerEntity), this.getId());
    }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Pressing is allowed only with the cooldown at or below zero and only on the server.
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
