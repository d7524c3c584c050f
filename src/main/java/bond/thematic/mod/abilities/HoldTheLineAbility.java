/*
 * Provides a temporary ultimate ability that gives the player an item and maps DEFENSE to 45 in
 * its stat table. Pressing runs the interface's default press logic and then giveItem. Activation
 * plays two sounds. While active, each tick adds status effects that are missing. Once per
 * PUSH_INTERVAL ticks it also shoves nearby living entities away horizontally, spawns a particle
 * ring and plays a sound. Deactivation plays a sound and clears every inventory slot whose stack
 * is tagged with this ability's id. stunImmunity reports immunity for any entity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class HoldTheLineAbility extends GiveItemPermanentlyAbility implements ITemporarilyActiveAbility {
    private static final int PUSH_INTERVAL = 20;  // 1 second = 20 ticks
    /**
     * Radius handed to AbilityUtils.aoeTargets when collecting push targets.
     */
    private static final double PUSH_RADIUS = 8.0;
    /**
     * Scales the fixed 4.5 push speed. At 1.0, each push adds 4.5 blocks per tick of horizontal
     * velocity away from the player.
     */
    private static final double PUSH_STRENGTH = 1.0;

    public HoldTheLineAbility(String id) {
        // The second argument is the item specification passed to the superclass, which gives it
        // out through giveItem.
        super(id, "pointblank:m134minigun;1");
        // effectedStats is inherited, and getEffectedStats returns it with this DEFENSE entry
        // included.
        effectedStats.put(Stats.DEFENSE, 45);
    }

    /**
     * This override and the four after it only delegate to the superclass and change nothing.
     */
    @Override
    public AbilityOptions options() {
        return super.options();
    }

    @Override
    public AbilityAssets assets() {
        return super.assets();
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        return super.getEffectedStats();
    }

    @Override
    public ArrayList<class_1293> appliedEffects() {
        return super.appliedEffects();
    }

    @Override
    public ArrayList<class_1291> statusEffects() {
        return super.statusEffects();
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The explicit interface call picks ITemporarilyActiveAbility's default onPress. The item
        // is handed out after that logic has run.
        ITemporarilyActiveAbility.super.onPress(playerEntity, armorStack);
        giveItem(playerEntity);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        ITemporarilyActiveAbility.super.onActivate(playerEntity, armorStack);
        // Both sounds play at the player's position in the same category at full volume, at
        // pitches 0.8 and 1.5. The null first argument excludes no player from hearing them.
        if (playerEntity.method_37908() != null) {
            playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                    class_3417.field_14862, class_3419.field_15248, 1.0F, 0.8F);
            playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 1.0F, 1.5F);
        }
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        class_1937 world = playerEntity.method_37908();

        if (!playerEntity.method_6059(ThematicStatusEffects.DEADLY)) {
            // Lasts 60 ticks at amplifier 1 with no ambient flag and no particles. It is reapplied
            // only after it has worn off, not on every tick.
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.DEADLY, 60, 1, false, false));
        }

        if (!playerEntity.method_6059(ThematicStatusEffects.field_5909)) {
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, 60, 60, false, true));
        }

        if (!playerEntity.method_6059(ThematicStatusEffects.field_5907)) {
            playerEntity.method_6092(new class_1293(class_1294.field_5907, 60, 99, false, false));
        }

        // field_6012 counts the entity's ticks alive. With an interval of 20, this fires at 0, 20,
        // 40 and so on, once a second.
        if (playerEntity.field_6012 % PUSH_INTERVAL == 0) {
            pushEntitiesAway(playerEntity);
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(),
                    new CircleParticle(1.0f, 4.0f, 12, class_2398.field_11227));

            // Quieter than the activation sounds, at volume 0.5 and pitch 1.2.
            world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                    class_3417.field_14959, class_3419.field_15248, 0.5F, 1.2F);
        }
    }

    @Override
    public void onDeactivate(class_1657 playerEntity, class_1799 armorStack) {
        ITemporarilyActiveAbility.super.onDeactivate(playerEntity, armorStack);
        if (playerEntity != null && playerEntity.method_37908() != null) {
            playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                    class_3417.field_14883, class_3419.field_15248, 1.0F, 0.5F);
        }

        // Remove the items handed out by this ability
        for (int i = 0; i < playerEntity.method_31548().method_5439(); i++) {
            class_1799 stack = playerEntity.method_31548().method_5438(i);

            // The first test skips stacks without NBT before the tag is read. Only an exact match
            // with getId() is removed, so items tagged by other abilities stay.
            if (stack.method_7985() && stack.method_7969().method_10545("ThematicComponentTypePerm") &&
                    stack.method_7969().method_10558("ThematicComponentTypePerm").equals(getId())) {
                // The whole stack in slot i is removed. The loop continues over every slot, so
                // copies in several slots are all cleared.
                playerEntity.method_31548().method_5441(i);
            }
        }
    }

    private void pushEntitiesAway(class_1657 playerEntity) {
        // Collects living targets within 8 blocks. The player is filtered out below in case
        // aoeTargets includes them.
        List<class_1309> entities = AbilityUtils.aoeTargets(playerEntity, PUSH_RADIUS);

        for (class_1309 entity : entities) {
            if (entity != playerEntity) {
                // The push vector points horizontally from the target toward the player, scaled by
                // 4.5. It is subtracted, so every target is pushed away from the player.
                class_243 pushVelocity = playerEntity.method_19538().method_1020(entity.method_19538()).method_18805(1, 0, 1).method_1029().method_1021(4.5 * PUSH_STRENGTH);

                // Only x and z change and vertical velocity is kept. Example: a target 3 blocks
                // east gets a pushVelocity of (-4.5, 0, 0), so its x velocity gains 4.5. A target
                // at the player's exact x and z normalizes a zero vector and gets no push.
                entity.method_18799(entity.method_18798().method_1023(pushVelocity.field_1352, 0, pushVelocity.field_1350));
                // Both flags are set so that the new velocity is applied and sent to clients.
                entity.field_6037 = true;
                entity.field_6007 = true;
            }
        }
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
