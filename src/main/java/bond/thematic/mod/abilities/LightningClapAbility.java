/*
 * Turns the thunder clap into lightning. 600 ms after the particle hook fires, twelve lightning
 * projectiles spread up to 4 degrees either way around the player's yaw and pitch. 750 ms after
 * the clap, every area target is damaged, pushed along the given x and z direction and flashed.
 * Both delays run as named scheduled tasks. The spread angles become a unit vector before each
 * projectile is spawned, which only happens on a class_3218 world.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningThrowEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class LightningClapAbility extends ThunderClapAbility {

    public LightningClapAbility(String abilityId) {
        super(abilityId);
    }

    @Override
    public void showParticle(class_1657 playerEntity) {
        // The player reference is captured here and read when the task runs 600 ms later.
        this.scheduleTaskMilliseconds("particle", 600L, server -> {
            int projectileCount = 12;  // Number of projectiles
            float maxSpread = 8f;  // Maximum spread angle in degrees

            // The launch point sits 0.225 below the position returned by method_33571.
            class_243 handPos = playerEntity.method_33571().method_1023(0, 0.225, 0);
            if (handPos == null) handPos = playerEntity.method_33571();

            for (int i = 0; i < projectileCount; i++) {
                // nextFloat is in [0, 1), so each offset falls in [-4, 4) degrees.
                float horizontalSpread = (Thematic.random.nextFloat() - 0.5f) * maxSpread;
                float verticalSpread = (Thematic.random.nextFloat() - 0.5f) * maxSpread;

                // Calculate spread direction
                class_243 direction = calculateSpreadDirection(playerEntity, horizontalSpread, verticalSpread);

                // Null is returned only for a null player. In that case this projectile is
                // skipped.
                if (direction != null) {
                    // Vary the speed slightly per projectile
                    float speedMultiplier = 3f + (Thematic.random.nextFloat() * 0.3f);
                    
                    // Create and launch the projectile
                    createLightningProjectile(playerEntity, handPos, direction, speedMultiplier);
                }
            }
        });
    }

    @Nullable
    class_243 calculateSpreadDirection(@Nullable class_1657 player, float horizontalSpreadDegrees, float verticalSpreadDegrees) {
        if (player == null) return null;

        float playerYaw = player.method_36454();
        float playerPitch = player.method_36455();

        float newYaw = playerYaw + horizontalSpreadDegrees;
        float newPitch = playerPitch + verticalSpreadDegrees;

        // Both angles are negated before sin and cos. Yaw 0 and pitch 0 give (0, 0, 1), yaw 90
        // gives (-1, 0, 0), and pitch -90 gives (0, 1, 0).
        float yawRad = (float) Math.toRadians(-newYaw);
        float pitchRad = (float) Math.toRadians(-newPitch);

        float horizontalLength = (float) Math.cos(pitchRad);
        double x = horizontalLength * Math.sin(yawRad);
        double y = Math.sin(pitchRad);
        double z = horizontalLength * Math.cos(yawRad);
        
        // The sin/cos components already have length 1, so normalizing only trims rounding error.
        return new class_243(x, y, z).method_1029();
    }

    void createLightningProjectile(@Nullable class_1657 player, @Nullable class_243 startPos, @Nullable class_243 direction, float speed) {
        if (player == null || startPos == null || direction == null) return;
        
        class_1937 world = player.method_37908();
        // On any world that is not a class_3218, no projectile is created.
        if (!(world instanceof class_3218)) return;

        // Create lightning entity
        LightningThrowEntity lightningEntity = new LightningThrowEntity(world, player, (float) damage(player), 1f, 1f, 1f);
        // Set projectile position and velocity
        lightningEntity.method_5814(startPos.field_1352, startPos.field_1351, startPos.field_1350);
        // Velocity is the unit direction times speed, so its length equals speed, which is 3.0 to
        // 3.3 from the caller.
        lightningEntity.method_18800(direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);

        // Spawn the entity
        world.method_8649(lightningEntity);
    }

    @Override
    public void clapEffect(class_1657 playerEntity, double cos, double sin) {
        playSound(playerEntity, ThematicSounds.THUNDER_CLAP, 750);
        // The area hit runs 750 ms after the sound call, as a separate scheduled task named aoe.
        this.scheduleTaskMilliseconds("aoe", 750L, server -> 
            AbilityUtils.aoeTargets(playerEntity, this.range(playerEntity)).forEach(entity -> {
                entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                // cos and sin are scaled by 8 and added to x and z velocity. For example, cos 1
                // and sin 0 add 8 on x.
                entity.method_18799(entity.method_18798().method_1031(cos * 8, 0, sin * 8));
                entity.method_6092(new class_1293(ThematicStatusEffects.FLASHED, 50, 0));
                entity.field_6007 = true;
                entity.field_6037 = true;
        }));
    }
}
