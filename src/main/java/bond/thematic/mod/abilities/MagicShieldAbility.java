/*
 * A press gives the player and each teammate a dome, stored by UUID with a world-time deadline. A
 * tick listener that each instance registers checks every living entity against that map and drops
 * the entries that have expired. A player with a live dome pushes non-allies in range and grants
 * class_1294.field_5907 to themselves and their teammates, and every dome holder emits hemisphere
 * particles. While a dome lasts, blockMovement reports true for its holder.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

/**
 * A shield that lasts for a short duration.
 */
public class MagicShieldAbility extends ThematicAbility implements IPressableAbility, ITeammates {

    /**
     * Maps a UUID to the world time after which its dome ends. onPress writes it and the tick
     * listener clears it.
     */
    private final Map<UUID, Long> activeDomes = new HashMap<>();
    private final Set<UUID> struckOnce = new HashSet<>();

    public MagicShieldAbility(String id, IAbilityLike.AbilityType type) {
        super(id, type);
        // Each constructed instance registers its own listener with LivingTickCallback.
        registerDomeTick();
    }

    // ——————————————————————————————————————————————
    // Activation
    // ——————————————————————————————————————————————

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 stack) {
        // The cooldown starts before any dome is granted. canPress refuses further presses until
        // it is back to zero or below.
        setCooldown(player, cooldown(player));

        List<class_1309> allies = getTeammates(player);
        // The player is added to the teammate list so the same loop gives them a dome too.
        allies.add(player);

        long now = player.method_37908().method_8510();
        for (class_1309 ally : allies) {
            // The deadline is now plus duration. With now 1000 and duration 100 it is 1100, and
            // because expiry needs worldTime > 1100, the dome is still live at tick 1100. A second
            // press overwrites the old deadline.
            activeDomes.put(ally.method_5667(), (long)(now + duration(player)));
            // Clearing struckOnce here resets that state for a fresh dome.
            struckOnce.remove(ally.method_5667());
        }
    }

    // ——————————————————————————————————————————————
    // Dome Tick
    // ——————————————————————————————————————————————

    private void registerDomeTick() {
        LivingTickCallback.EVENT.register(living -> {
            if (living.method_37908().field_9236) return;

            UUID id = living.method_5667();
            if (!activeDomes.containsKey(id)) return;

            long worldTime = living.method_37908().method_8510();
            // Expiry removes both the deadline and the struckOnce entry and skips effects for that
            // tick. After that, blockMovement returns false.
            if (worldTime > activeDomes.get(id)) {
                activeDomes.remove(id);
                struckOnce.remove(id);
                return;
            }

            // Only players drive the push and effect logic; non-player allies with a dome just get
            // particles.
            if (living instanceof class_1657 player) {
                applyLightningShieldEffects(player);
            }

            spawnDomeParticles(living);
        });
    }

    private void applyLightningShieldEffects(class_1657 player) {
        List<class_1309> targets = AbilityUtils.aoeTargets(player, this.range(player));
        // The teammates' UUIDs plus the player's own form the exclusion set, so only outsiders are
        // pushed.
        Set<UUID> allies = getTeammates(player).stream()
                .map(class_1297::method_5667)
                .collect(Collectors.toSet());
        allies.add(player.method_5667());
        for (class_1309 target : targets) {
            if (allies.contains(target.method_5667())) continue;
            AbilityEffects.PUSH_EFFECT.effect(target, player);
        }

        // Lightning Shield effect
        for (class_1309 ally : getTeammates(player)) {
            // A 2-tick effect at amplifier 1, reapplied on every tick while the dome lasts.
            ally.method_6092(new class_1293(class_1294.field_5907, 2, 1, true, false));
        }
        player.method_6092(new class_1293(class_1294.field_5907, 2, 1, true, false));
    }

    private void spawnDomeParticles(class_1309 ally) {
        class_3218 world = (class_3218) ally.method_37908();
        class_243 center = ally.method_19538();
        double radius = 2.5;

        // 80 samples per tick, each giving two particles at the same point.
        for (int i = 0; i < 80; i++) {
            double theta = Thematic.random.nextDouble() * Math.PI * 2;
            // phi only spans 0 to PI/2, so cos(phi) is never negative and every point sits on the
            // upper half of a sphere of radius 2.5. For example, phi 0 gives a point 2.5 straight
            // above the center.
            double phi = Thematic.random.nextDouble() * Math.PI / 2;
            double x = radius * Math.cos(theta) * Math.sin(phi);
            double y = radius * Math.cos(phi);
            double z = radius * Math.sin(theta) * Math.sin(phi);

            double px = center.field_1352 + x;
            double py = center.field_1351 + y;
            double pz = center.field_1350 + z;

            // A count of 1 with all spread arguments zero puts each particle at the computed
            // point.
            world.method_14199(class_2398.field_11214, px, py, pz, 1, 0, 0, 0, 0);
            world.method_14199(class_2398.field_11216, px, py, pz, 1, 0, 0, 0, 0);
        }
    }

    // ——————————————————————————————————————————————
    // Pressable checks
    // ——————————————————————————————————————————————

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 stack) {
        // Presses are refused from worlds where field_9236 is true; the tick listener ignores
        // those worlds as well.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    /**
     * Movement is blocked for any entity with a dome entry, allies included, until the listener
     * removes the entry on expiry.
     */
    @Override
    public boolean blockMovement(class_1309 entity) {return activeDomes.containsKey(entity.method_5667());}


}
