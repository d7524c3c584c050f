/*
 * A press ability that, with the cooldown clear and field_9236 false, spawns two
 * LightningStunEntity at the player and moves the player along a ray cast up to 75 blocks in the
 * look direction. It then spawns two more at the destination and starts the cooldown.
 * teleportPlayer is static, so it can be called without an instance.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.LightningStunEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3959;

import org.jetbrains.annotations.NotNull;

public class RaidenTeleportAbility extends ThematicAbility implements IPressableAbility {
    private static final int TELEPORT_DISTANCE = 75;

    public RaidenTeleportAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    public static void teleportPlayer(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        // The ray starts at eye height: the position plus method_18381 for the player's current
        // pose.
        class_243 startPos = playerEntity.method_19538().method_1031(0, playerEntity.method_18381(playerEntity.method_18376()), 0);

        class_243 endPos = startPos.method_1019(playerEntity.method_5720().method_1021(TELEPORT_DISTANCE));
        class_2338 targetPos = world.method_17742(new class_3959(startPos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, playerEntity)).method_17777();

        // The player is placed centred on the hit position and 1.25 above it, so a hit at (10, 64,
        // -3) puts them at (10.5, 65.25, -2.5).
        playerEntity.method_20620(targetPos.method_10263() + 0.5, targetPos.method_10264()+1.25f, targetPos.method_10260() + 0.5);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if(playerEntity.method_37908().field_9236) return;
        if(getCooldown(playerEntity) > 0.0) return;

        spawnLightning(playerEntity);
        teleportPlayer(playerEntity);
        // Called again after the teleport, so the second pair appears at the new position.
        spawnLightning(playerEntity);

        setCooldown(playerEntity, cooldown(playerEntity));
    }

    private void spawnLightning(class_1657 playerEntity) {
            // Two entities per call, four per press, each owned by the player and placed at its
            // coordinates at the time of the call.
            for (int i = 0; i < 2; i++) {
                var lightningEntity = new LightningStunEntity(playerEntity.method_37908());
                lightningEntity.setOwner(playerEntity);
                lightningEntity.method_30634(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321());
                playerEntity.method_37908().method_8649(lightningEntity);
            }
    }

}
