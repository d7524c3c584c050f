/*
 * Timed press ability that, while active, sprays particles around its holder and stuns nearby
 * entities whenever the holder's SPEED component reports a current speed above 1.0. SPEED_STUN is
 * removed from the holder on each active tick, and entities that have this ability active
 * themselves are never stunned. Client-side rendering is handed to ClientEnhancedReflexes along
 * with this instance, whose icon texture comes from getIcon.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class EnhancedReflexesAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    /**
     * Taken from the ability's assets when they name a texture, else the built-in speed_force
     * texture.
     */
    private final class_2960 texture;

    public EnhancedReflexesAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        if (assets() != null && assets().texture() != null) {
            texture = class_2960.method_12829(assets().texture());
        } else {
            texture = class_2960.method_43902("thematic", "textures/gui/speed_force.png");
        }
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void localEvents() {
        ClientEnhancedReflexes.renderEvents(this);
    }

    private void spawnLightningEffects(class_1657 player) {
        // Particles are only sent from a server world; on the client the method returns at once.
        if (!(player.method_37908() instanceof class_3218 world)) return;

        class_243 playerPos = player.method_19538();
        double range = range(player);
        for (int i = 0; i < 3; i++) {
            // Offsets span -range/2 to +range/2 across and 0 to 2 upward; with range 8 each burst
            // lands within 4 blocks sideways, three bursts of 5 particles per tick.
            double offsetX = (world.field_9229.method_43058() - 0.5) * range;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * range;
            double offsetY = world.field_9229.method_43058() * 2.0;

            world.method_14199(
                    class_2398.field_29644,
                    playerPos.field_1352 + offsetX,
                    playerPos.field_1351 + offsetY,
                    playerPos.field_1350 + offsetZ,
                    5,
                    0.2, 0.2, 0.2,
                    0.1
            );
        }
    }

    public class_2960 getIcon() {
        return texture;
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
        // Spawn lightning effects continuously while active
        spawnLightningEffects(player);

        // Stun nearby entities while moving fast
        SpeedComponent speedComponent = EntityComponents.SPEED.get(player);
        // The holder's own stun is cleared before the speed check, so it is removed even while
        // moving slowly.
        if (player.method_6059(ThematicStatusEffects.SPEED_STUN)) {
            player.method_6016(ThematicStatusEffects.SPEED_STUN);
        }

        // At 1.0 or below no targets are gathered and nothing is stunned this tick.
        if (speedComponent.getCurrentSpeed() <= 1.0) return;

        // Uses the configured range().
        List<class_1309> targets = AbilityUtils.aoeTargets(player, range(player));
        for (class_1309 target : targets) {
            // The holder and anyone with this ability active are skipped.
            if (target != player && !AbilityUtils.isActive(target, getId())) {
                // The stun lasts 24 at amplifier 0 and names the player as its source.
                target.method_37222(
                        new class_1293(ThematicStatusEffects.SPEED_STUN, 24, 0, false, false, true),
                        player
                );
            }
        }
    }
}
