/*
 * Fires a barrage of 50 homing missiles from just in front of the player's eyes. onPress builds a
 * right vector perpendicular to the look direction, then calls createSingleMissile once per grid
 * cell for each of two side-by-side 5x5 clusters. Each missile carries the ability's damage and
 * the corps particle type. It is aimed at the current target only when that target is alive and in
 * the player's world, and it is lifted out of non-air blocks before spawning. After all spawns,
 * the ability is marked active with its cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.MissileBarrageEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * Spawn two 5x5 clusters of missiles to destroy the target.
 */
public class PowerMissileAbility extends ThematicAbility implements IPressableAbility {

    /**
     * Each cluster's centre sits this many blocks left or right of the base point along the right
     * vector, so the two centres are 5 blocks apart.
     */
    private static final double CLUSTER_OFFSET_DISTANCE = 2.5; // The space between the cluster and the center of the player
    private static final double GRID_SPACING = 1.2; // The space between two neighbouring missiles in the grid
    private static final double FORWARD_SPAWN_OFFSET = 0.75;
    private final CorpsType corpsType;

    public PowerMissileAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public static PowerMissileAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        
        String abilityId = corpsType.createAbilityId("missile");
        return new PowerMissileAbility(abilityId, corpsType);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {

        class_243 playerLook = playerEntity.method_5720();
        class_243 playerEyePos = playerEntity.method_33571();

        // Vettori per stabilire un piano parallelo allo schermo del giocatore.
        class_243 globalUp = new class_243(0, 1, 0);
        // Crossing the look direction with world up gives a horizontal right vector. Its length
        // drops toward zero when the player looks straight up or down, which the check below
        // catches.
        class_243 playerRight = playerLook.method_1036(globalUp).method_1029();
        
        if (playerRight.method_1027() < 1.0E-5) {
            // Builds a direction from yaw alone with zero pitch, so crossing it with up gives a
            // usable right vector again.
            class_243 horizontalLook = class_243.method_1030(0, playerEntity.method_36454());
            playerRight = horizontalLook.method_1036(globalUp).method_1029();
        }

        
        // The grid centre is 0.75 blocks ahead of the eyes along the look direction, and both
        // clusters are offset sideways from it.
        class_243 baseSpawnPoint = playerEyePos.method_1019(playerLook.method_1021(FORWARD_SPAWN_OFFSET));

        for (int row = 0; row < 5; row++) { 
            for (int col = 0; col < 5; col++) {
                createSingleMissile(playerEntity, row, col, true, baseSpawnPoint, playerRight, globalUp);
                createSingleMissile(playerEntity, row, col, false, baseSpawnPoint, playerRight, globalUp);
            }
        }

        // Runs once after all 50 missiles have spawned, so one press starts a single cooldown.
        AbilityUtils.setActive(playerEntity, getId(), this.cooldown(playerEntity), false);

    }

    public void createSingleMissile(class_1657 playerEntity, int row, int col, boolean isLeftCluster, class_243 baseSpawnPoint, class_243 rightVec, class_243 upVec) {

        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);


        // Rows 0 to 4 map to launch multipliers 1 to 5.
        int launchMultiplier = row + 1; 

        MissileBarrageEntity missile = new MissileBarrageEntity( playerEntity.method_37908(), playerEntity, (float) this.damage(playerEntity), effects, this.corpsType.getParticleType(), launchMultiplier);

        // The target is looked up again for every missile. A missile without a valid target is
        // still spawned, just without setTarget.
        class_1297 target = getTarget(playerEntity);

        if (target instanceof class_1309 livingTarget) {
            if (livingTarget.method_5805() && livingTarget.method_37908() == playerEntity.method_37908()) {
                missile.setTarget(livingTarget);
            }
        }
        
        missile.setCorpsParticleType(this.corpsType);

        double clusterSideOffset = CLUSTER_OFFSET_DISTANCE * (isLeftCluster ? -1.0 : 1.0);
        class_243 sideOffsetVec = rightVec.method_1021(clusterSideOffset);
        // For example, col 0 gives -2.4 and col 4 gives 2.4, so with the left cluster's -2.5
        // offset its columns run from -4.9 to -0.1 along the right vector. Vertically, the clamp
        // keeps rows 0, 1 and 2 at offset 0, while rows 3 and 4 rise 1.2 and 2.4.
        double gridOffsetX = (col - 2.0) * GRID_SPACING;
        double gridOffsetY = Math.max(0, (row - 2.0) * GRID_SPACING);

        class_243 horizontalGridOffsetVec = rightVec.method_1021(gridOffsetX);
        class_243 verticalGridOffsetVec = upVec.method_1021(gridOffsetY);

        class_243 spawnPos = baseSpawnPoint.method_1019(sideOffsetVec).method_1019(horizontalGridOffsetVec).method_1019(verticalGridOffsetVec);

        missile.method_33574(spawnPos);
        // If the block at the spawn point isn't air, the missile moves up in 0.5-block steps until
        // it is. The climb stops once the y coordinate reaches the world's top height, even if no
        // air was found.
        if (!playerEntity.method_37908().method_22347(missile.method_24515())) {
            class_243 safeSpawnPos = spawnPos;
            while (!playerEntity.method_37908().method_22347(missile.method_24515()) && safeSpawnPos.field_1351 < playerEntity.method_37908().method_31605()) {
                safeSpawnPos = safeSpawnPos.method_1031(0, 0.5, 0);
                missile.method_33574(safeSpawnPos);
            }
            spawnPos = safeSpawnPos;
        }

        missile.method_33574(spawnPos);
        final double LAUNCH_DIRECTION_FACTOR = 0.01;

        // Il playerLook è la direzione in cui sta puntando il giocatore
        class_243 playerLook = playerEntity.method_5720();
        // The starting velocity is only 1% of the look vector, with at least 0.05 upward, so
        // missiles begin by drifting up and rely on the homing factor and speed set below to
        // travel.
        missile.method_18800(
            playerLook.field_1352 * LAUNCH_DIRECTION_FACTOR,
            Math.max(0.05, playerLook.field_1351 * LAUNCH_DIRECTION_FACTOR),
            playerLook.field_1350 * LAUNCH_DIRECTION_FACTOR);
        missile.field_6007 = true;
        missile.field_6037 = true;
        missile.setHomingFactor(0.15f);
        missile.setSpeed(0.35F);
        
        playerEntity.method_37908().method_8649(missile);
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
