/*
 * Gives a player weather-dependent combat effects. When the player damages an entity, the weather
 * decides on separate random rolls whether the target is marked for drowning, slowed and weakened,
 * or stunned and confused. While the world is dry, each tick also keeps speed and haste on the
 * player. Marked targets sit in a static UUID-keyed map shared by every holder, which onTick
 * counts down once per server tick while dealing periodic magic damage.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.damage.ThematicDamageSource;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

public class WeatherAdaptiveAbility extends ThematicAbility implements ITickableAbility {
    // Drowning targets mapped to their remaining ticks
    private static final Map<UUID, Integer> drowningTargets = new ConcurrentHashMap<>();
    // Server tick on which the drowning counts were last advanced
    private static int lastDrownTick = -1;
    /**
     * Each chance is compared with Thematic.random.nextFloat(), which lies in [0, 1), so 0.30f
     * lets about three in ten qualifying hits succeed.
     */
    private static final float RAIN_DROWN_CHANCE = 0.30f;
    private static final float SNOW_EFFECT_CHANCE = 0.35f;
    private static final float THUNDER_EFFECT_CHANCE = 0.5f;
    /**
     * With the 20-tick damage interval in onTick, a count of 80 deals 4.0 damage at remaining
     * counts 80, 60, 40 and 20, four hits in all, and the entry is dropped when the count falls
     * from 1 to 0.
     */
    private static final int DROWN_DURATION = 80;
    private static final int SLOWNESS_DURATION = 100;
    private static final int WEAKNESS_DURATION = 100;
    private static final int STUN_DURATION = 60;
    private static final int CONFUSION_DURATION = 80;
    private static final int SPEED_DURATION = 40;
    private static final int HASTE_DURATION = 40;
    private static final int SLOWNESS_AMPLIFIER = 1;
    private static final int WEAKNESS_AMPLIFIER = 0;
    private static final int STUN_AMPLIFIER = 0;
    private static final int CONFUSION_AMPLIFIER = 0;
    private static final int SPEED_AMPLIFIER = 1;
    private static final int HASTE_AMPLIFIER = 0;

    public WeatherAdaptiveAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        // Acts only when the damage source's attacker, not the damaged entity, is a server player
        // holding this ability; any other hit is left untouched.
        PlayerDamageCallback.EVENT.register((armor, armorStack, targetEntity, source, amount)  -> {
            class_1297 sourceEntity = source.method_5529();
            if (sourceEntity instanceof class_3222 attacker) {
                if (!AbilityUtils.hasAbility(attacker, this.getId())) return;
                class_1309 target = targetEntity;

                // Weather is read at the attacker's block position, so the target's surroundings
                // play no part.
                class_3218 world = attacker.method_51469();
                class_2338 pos = attacker.method_24515();
                boolean raining = world.method_8419();
                boolean thundering = world.method_8546();
                // isSnowingAt also requires rain, so a snowy thunderstorm can fire both the snow
                // and thunder branches on one hit, while the rain branch excludes both.
                boolean snowing = isSnowingAt(world, pos);

                // Rain without thunder: chance to start drowning the target
                if (raining && !snowing && !thundering && Thematic.random.nextFloat() < RAIN_DROWN_CHANCE) {
                    // put overwrites, so a new roll on a target already drowning restarts its
                    // count at 80 rather than adding a second timer.
                    drowningTargets.put(target.method_5667(), DROWN_DURATION);
                }

                // Snow: slowness and weakness
                if (snowing && Thematic.random.nextFloat() < SNOW_EFFECT_CHANCE) {
                    target.method_6092(new class_1293(class_1294.field_5909, SLOWNESS_DURATION, 1));
                    target.method_6092(new class_1293(class_1294.field_5911, WEAKNESS_DURATION, 0));
                }

                // Thunder: stun and confusion
                if (raining && thundering && Thematic.random.nextFloat() < THUNDER_EFFECT_CHANCE) {
                    target.method_6092(new class_1293(ThematicStatusEffects.STUN, STUN_DURATION, 0));
                    target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, CONFUSION_DURATION, 0));
                }
            }
        });
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (!(player instanceof class_3222 serverPlayer)) return;
        if (!AbilityUtils.hasAbility(player, this.getId())) return;

        if (tickCooldown) decrementCooldown(player);
        class_3218 world = serverPlayer.method_51469();
        // Reapplied on every dry tick with a 40-tick duration, so the buffs stay up continuously
        // and lapse at most 40 ticks after rain starts.
        if (!world.method_8419()) {
            serverPlayer.method_6092(new class_1293(class_1294.field_5904, SPEED_DURATION, 1, false, false));
            serverPlayer.method_6092(new class_1293(class_1294.field_5917, HASTE_DURATION, 0, false, false));
        }

        // Every holder's tick reaches here but the map is shared, so matching the server tick
        // counter advances each entry once per server tick however many holders are online; with
        // no holder ticking, the counts stay frozen.
        int serverTick = serverPlayer.method_5682().method_3780();
        if (serverTick == lastDrownTick) return;
        lastDrownTick = serverTick;

        // ConcurrentHashMap allows removal during this iteration, and entry.setValue writes the
        // new count back into the map.
        for (Map.Entry<UUID, Integer> entry : drowningTargets.entrySet()) {
            UUID targetId = entry.getKey();
            int ticksLeft = entry.getValue();
            class_1309 target = null;
            // Every loaded world is searched by UUID; if several return a living entity, the last
            // world checked wins.
            for (class_3218 w : serverPlayer.method_5682().method_3738()) {
                if (w.method_14190(targetId) instanceof class_1309 e) target = e;
            }
            if (target == null || !target.method_5805()) {
                drowningTargets.remove(targetId);
                continue;
            }

            if (ticksLeft % 20 == 0) {
                target.method_5643(ThematicDamageSource.of(target.method_37908(), ThematicDamageSource.MAGIC, null, null), 4.0f);
            }

            if (--ticksLeft <= 0) {
                entry.setValue(0);
                drowningTargets.remove(targetId);
            } else {
                entry.setValue(ticksLeft);
            }
        }
    }

    /**
     * False whenever the world is not raining, whatever the biome; otherwise compares the biome's
     * precipitation at pos with one fixed type.
     */
    private boolean isSnowingAt(class_3218 world, class_2338 pos) {
        class_6880<class_1959> biomeEntry = world.method_23753(pos);
        class_1959 biome = biomeEntry.comp_349();
        return world.method_8419() && biome.method_48162(pos) == class_1959.class_1963.field_9383;
    }
}
