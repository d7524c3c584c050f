/*
 * Spawns two AI mirages beside the player and holds the player in a brief vibrating state; this is
 * an ultimate press ability. Activation stores a flag and an end time on the player. Each active
 * tick clears the flag once world time reaches that end. isVibrating combines the flag with the
 * ability being active under the id "speed_mirages", and blockMovement reads isVibrating. The
 * constructor registers the instance as a damage listener, and onDamage reports whether the
 * ability is active on the damaged entity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.MirageWithAIEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpeedMiragesAbility extends ThematicAbility implements LivingEntityEvents.DamageCallback, ITemporarilyActiveAbility {
    public static final String VIBRATING_KEY = "isVibrating";
    public static final String VIBRATION_END_TIME_KEY = "vibrationEndTime";
    /**
     * Added to the method_8510 world time at activation to get the end of the vibrating state.
     */
    private static final int VIBRATION_DURATION = 50;

    public SpeedMiragesAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        EventBus.registerDamageListener(this);
    }

    public static boolean isVibrating(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) return false;
        // The id is written out here instead of coming from getId(), so this matches only when the
        // ability is registered as speed_mirages.
        return AbilityUtils.isActive(livingEntity, "speed_mirages")
                && AbilityUtils.getBoolean(livingEntity, VIBRATING_KEY);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return ITemporarilyActiveAbility.super.canPress(player, armorStack);
    }

    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        // When the speed component asks to limit performance, activation returns before it stores
        // any flag or spawns any mirage.
        if (EntityComponents.SPEED.get(playerEntity).shouldLimitPerformance()) return;

        AbilityUtils.storeBoolean(playerEntity, VIBRATING_KEY, true);
        // The end time is narrowed to int here, and the tick compares the world time against it.
        AbilityUtils.storeInteger(playerEntity, VIBRATION_END_TIME_KEY, (int) playerEntity.method_37908().method_8510() + VIBRATION_DURATION);

        // Indexes 0 and 1 put one mirage on each side of the player.
        for (int i = 0; i < 2; i++) {
            spawnMirage(playerEntity.method_37908(), playerEntity, i);
        }
    }

    public void spawnMirage(class_1937 world, class_1657 playerEntity, int index) {
        MirageWithAIEntity entityMirage = new MirageWithAIEntity(world, index);
        entityMirage.setOwner(playerEntity);
        entityMirage.setDamage((float) this.damage(playerEntity));

        // Copies the value from method_18376 and four fields straight from the player, so the
        // mirage starts in the player's state.
        entityMirage.method_18380(playerEntity.method_18376());
        entityMirage.field_6252 = playerEntity.field_6252;
        entityMirage.field_6251 = playerEntity.field_6251;
        entityMirage.field_6279 = playerEntity.field_6279;
        entityMirage.field_6229 = playerEntity.field_6229;

        double distance = 1.5;
        // Index 0 is placed 1.5 blocks to one side and any other index 1.5 blocks to the other.
        // The side is the normalized cross product of the look vector with straight up, which is
        // horizontal.
        double sideOffset = (index == 0) ? -distance : distance;
        class_243 sideVec = playerEntity.method_5828(1.0F)
                .method_1036(new class_243(0, 1, 0))
                .method_1029();

        double spawnX = playerEntity.method_23317() + sideVec.field_1352 * sideOffset;
        double spawnZ = playerEntity.method_23321() + sideVec.field_1350 * sideOffset;
        class_2338 groundPos = new class_2338((int) spawnX, (int) playerEntity.method_23318(), (int) spawnZ);

        if (Math.abs(groundPos.method_10264() - playerEntity.method_23318()) > 5) {
            groundPos = playerEntity.method_24515();
        }

        // Centred on the block with +0.5 on X and Z, using the player's field_6283 and pitch.
        // field_6241 is copied afterwards.
        entityMirage.method_5641(
                groundPos.method_10263() + 0.5,
                groundPos.method_10264(),
                groundPos.method_10260() + 0.5,
                playerEntity.field_6283,
                playerEntity.method_36455()
        );
        entityMirage.field_6241 = playerEntity.field_6241;
        world.method_8649(entityMirage);
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        if (AbilityUtils.getBoolean(playerEntity, VIBRATING_KEY)) {
            int vibrationEndTime = AbilityUtils.getInteger(playerEntity, VIBRATION_END_TIME_KEY);
            // Clears only the vibrating flag; the ability stays active, so isVibrating turns false
            // from here on.
            if (playerEntity.method_37908().method_8510() >= vibrationEndTime) {
                AbilityUtils.storeBoolean(playerEntity, VIBRATING_KEY, false);
            }
        }
    }

    @Override
    public boolean blockMovement(class_1309 livingEntity) {
        // Movement is blocked only during the vibrating window, not for the whole active time.
        return SpeedMiragesAbility.isVibrating(livingEntity);
    }

    @Override
    public boolean onDamage(class_1309 entity, class_1282 source, float amount) {
        return AbilityUtils.isActive(entity, this.getId());
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
