package bond.thematic.api.util;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.mod.world.ThematicGameRules;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2394;
import net.minecraft.class_2481;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2514;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Per-entity ability state and the common ability actions. State lives in the entity's
 * AbilityDataComponent (saved and synced): for an ability id, "<id>Active" and "<id>Held" are
 * flags and "<id>Cooldown" is the stored amount, which counts the active time down while active and
 * the cooldown down afterwards. Other keys are the callers' own.
 */
public final class AbilityUtils {
    /**
     * Suffixes put after the ability id: id "blast" uses "blastActive", "blastCooldown" and
     * "blastHeld".
     */
    private static final String ACTIVE = "Active";
    private static final String COOLDOWN = "Cooldown";
    private static final String HELD = "Held";
    // Blocks a particle stream reaches per unit of particle speed.
    private static final double PARTICLE_REACH = 6.0;

    private AbilityUtils() {
    }

    @Nullable
    private static AbilityDataComponent store(@Nullable class_1297 entity) {
        // With no entity or no component, reads give null and writes do nothing, so the helpers
        // below fall back to defaults.
        return entity != null ? EntityComponents.ABILITY_DATA.getNullable(entity) : null;
    }

    @Nullable
    private static class_2520 read(class_1297 entity, String key) {
        AbilityDataComponent data = store(entity);
        return data != null ? data.get(key) : null;
    }

    private static void write(class_1297 entity, String key, class_2520 value) {
        AbilityDataComponent data = store(entity);
        if (data != null) data.set(key, value);
    }

    /* ---------------- active, cooldown, held ---------------- */

    public static boolean isActive(class_1309 entity, String abilityId) {
        return getBoolean(entity, abilityId + ACTIVE);
    }

    /**
     * Sets the active flag and the stored amount: the duration when activating, the cooldown when
     * deactivating.
     */
    public static void setActive(class_1309 entity, String abilityId, double amount, boolean active) {
        storeBoolean(entity, abilityId + ACTIVE, active);
        // Activating stores amount as given. Deactivating runs it through the game rule first, so
        // with the rule on the stored amount is 0 and the ability is ready at once.
        write(entity, abilityId + COOLDOWN, class_2489.method_23241(active ? amount : cooldownAmount(entity, amount)));
    }

    public static double getCooldown(class_1309 entity, String abilityId) {
        // Any numeric tag reads as a double; a missing or non-numeric value reads as 0.
        return read(entity, abilityId + COOLDOWN) instanceof class_2514 number ? number.method_10697() : 0;
    }

    public static void setCooldown(class_1309 entity, double cooldown, String abilityId) {
        // While active the stored value is the time left active, so the game rule is not applied
        // to it.
        double amount = isActive(entity, abilityId) ? cooldown : cooldownAmount(entity, cooldown);
        write(entity, abilityId + COOLDOWN, class_2489.method_23241(amount));
    }

    /**
     * Cooling down: not active and a stored amount left.
     */
    public static boolean isOnCooldown(class_1309 entity, String abilityId) {
        // A stored amount of zero or less means the ability is not cooling down.
        return !isActive(entity, abilityId) && getCooldown(entity, abilityId) > 0;
    }

    // The disableCooldowns game rule turns every cooldown into none; active time is not touched.
    private static double cooldownAmount(class_1309 entity, double cooldown) {
        class_1937 world = entity.method_37908();
        // Applies only on the server and only to positive amounts; the client stores what it is
        // given.
        if (world != null && !world.field_9236 && cooldown > 0 && world.method_8450().method_8355(ThematicGameRules.DISABLE_COOLDOWNS)) {
            return 0;
        }
        return cooldown;
    }

    /**
     * Puts every ability of the entity's suit that is not running on a random cooldown of 1 to
     * ticks ticks; a longer cooldown already running is kept.
     */
    public static void setCooldownRandom(class_1309 entity, int ticks) {
        ThematicArmor armor = ThematicHelper.getArmor(entity);
        // A ticks of zero or less cannot bound the random draw, so nothing is changed.
        if (armor == null || ticks <= 0) return;
        class_5819 random = entity.method_6051();
        for (ThematicAbility ability : armor.getAbilities()) {
            if (isActive(entity, ability.getId())) continue;
            // 1 plus a draw below ticks: ticks 20 gives 1 to 20.
            double cooldown = 1 + random.method_43048(ticks);
            // The larger of the new and current values wins, and setCooldown then applies the game
            // rule.
            setCooldown(entity, Math.max(cooldown, getCooldown(entity, ability.getId())), ability.getId());
        }
    }

    public static boolean isHeldDown(class_1309 entity, String abilityId) {
        return getBoolean(entity, abilityId + HELD);
    }

    /**
     * A held key keeps its ability active until it is let go (hold abilities tick while active,
     * and keep ticking after release while heat is left to drain).
     */
    public static void startHoldingDown(class_1309 entity, String abilityId) {
        storeBoolean(entity, abilityId + HELD, true);
        // Active so the ability ticks, held so stopHolding knows this key set it.
        storeBoolean(entity, abilityId + ACTIVE, true);
    }

    public static void stopHolding(class_1309 entity, String abilityId) {
        // Active is cleared only if the key was held, so an ability started another way survives a
        // stray release.
        if (isHeldDown(entity, abilityId)) storeBoolean(entity, abilityId + ACTIVE, false);
        storeBoolean(entity, abilityId + HELD, false);
    }

    /* ---------------- which abilities an entity has ---------------- */

    /**
     * Whether the worn suit carries the ability; for a player, only if it is not switched off.
     */
    public static boolean hasAbility(class_1309 entity, String abilityId) {
        ThematicArmor armor = ThematicHelper.getArmor(entity);
        if (armor == null) return false;
        // Players get only the abilities they have not switched off; other entities get the suit's
        // full list.
        List<ThematicAbility> abilities = entity instanceof class_1657 player ? armor.getAbilities(player) : armor.getAbilities();
        for (ThematicAbility ability : abilities) {
            if (ability.getId().equals(abilityId)) return true;
        }
        return false;
    }

    public static boolean hasAbility(@Nullable ThematicArmor armor, String abilityId) {
        return armor != null && armor.getAbility(abilityId) != null;
    }

    /**
     * The ability at least at the given level (the "level" option of the suit's entry).
     */
    public static boolean hasAbility(class_1657 player, String abilityId, int minLevel) {
        if (!hasAbility(player, abilityId)) return false;
        ThematicAbility ability = ThematicHelper.getAbility(player, abilityId);
        // The level check is inclusive: minLevel 2 passes at level 2.
        return ability != null && ability.getLevel() >= minLevel;
    }

    /* ---------------- free keys ---------------- */

    public static void storeInteger(class_1309 entity, String key, int value) {
        write(entity, key, class_2497.method_23247(value));
    }

    public static int getInteger(class_1309 entity, String key) {
        return read(entity, key) instanceof class_2514 number ? number.method_10701() : 0;
    }

    public static void increaseInteger(class_1309 entity, String key, int amount) {
        // A missing key counts as 0, so the first increase stores amount.
        storeInteger(entity, key, getInteger(entity, key) + amount);
    }

    public static void storeBoolean(class_1309 entity, String key, boolean value) {
        // getBoolean takes any nonzero number as true, so an integer under the key also counts.
        write(entity, key, value ? class_2481.field_21027 : class_2481.field_21026);
    }

    public static boolean getBoolean(class_1309 entity, String key) {
        return read(entity, key) instanceof class_2514 number && number.method_10698() != 0;
    }

    public static void storeDouble(class_1309 entity, String key, double value) {
        write(entity, key, class_2489.method_23241(value));
    }

    public static double getDouble(class_1309 entity, String key) {
        return read(entity, key) instanceof class_2514 number ? number.method_10697() : 0;
    }

    // Strings sit in a one-entry compound, so they read back without a string accessor on NBT.
    private static void storeString(class_1309 entity, String key, String value) {
        class_2487 wrapper = new class_2487();
        wrapper.method_10582("String", value);
        write(entity, key, wrapper);
    }

    /**
     * The stored text, or null when nothing is stored under the key.
     */
    @Nullable
    public static String getString(class_1309 entity, String key) {
        // A key holding anything but the wrapper, such as an int, reads as null.
        return read(entity, key) instanceof class_2487 wrapper && wrapper.method_10545("String") ? wrapper.method_10558("String") : null;
    }

    /**
     * Stores a UUID (or a comma-joined list of them) in its text form.
     */
    public static void storeUUID(class_1309 entity, String key, String uuid) {
        // A comma-joined list stays one string; splitting it is the caller's job.
        storeString(entity, key, uuid);
    }

    public static void storeUuidList(class_1309 entity, String key, List<UUID> uuids) {
        class_2499 list = new class_2499();
        for (UUID uuid : uuids) {
            class_2487 entry = new class_2487();
            // Each UUID sits in its own compound under "UUID", the key getUuidList reads back.
            entry.method_25927("UUID", uuid);
            list.add(entry);
        }
        write(entity, key, list);
    }

    public static List<UUID> getUuidList(class_1309 entity, String key) {
        List<UUID> uuids = new ArrayList<>();
        if (read(entity, key) instanceof class_2499 list) {
            for (int i = 0; i < list.size(); i++) {
                uuids.add(list.method_10602(i).method_25926("UUID"));
            }
        }
        return uuids;
    }

    /**
     * Remembers an entity by UUID (server) and network id (client); null forgets it.
     */
    public static void storeEntity(class_1309 entity, String key, @Nullable class_1297 stored) {
        if (stored == null) {
            // Removing the key makes getEntity return null afterwards.
            remove(entity, key);
            return;
        }
        class_2487 reference = new class_2487();
        reference.method_25927("UUID", stored.method_5667());
        // Both are kept because the server looks the entity up by UUID and the client by network
        // id.
        reference.method_10569("Id", stored.method_5628());
        write(entity, key, reference);
    }

    @Nullable
    public static class_1297 getEntity(class_1309 entity, String key, class_1937 world) {
        if (!(read(entity, key) instanceof class_2487 reference) || !reference.method_25928("UUID")) return null;
        class_1297 found = world instanceof class_3218 serverWorld ? serverWorld.method_14190(reference.method_25926("UUID")) : world.method_8469(reference.method_10550("Id"));
        // A removed entity counts as gone.
        return found != null && !found.method_31481() ? found : null;
    }

    public static void storeBlockHit(class_1309 entity, class_243 pos, String key) {
        class_2487 tag = new class_2487();
        tag.method_10549("X", pos.field_1352);
        tag.method_10549("Y", pos.field_1351);
        tag.method_10549("Z", pos.field_1350);
        write(entity, key, tag);
    }

    @Nullable
    public static class_243 getBlockHit(class_1309 entity, String key) {
        // Only X is checked, so a tag holding X without Y or Z reads the missing ones as 0.
        if (!(read(entity, key) instanceof class_2487 tag) || !tag.method_10545("X")) return null;
        return new class_243(tag.method_10574("X"), tag.method_10574("Y"), tag.method_10574("Z"));
    }

    public static void remove(class_1309 entity, String key) {
        AbilityDataComponent data = store(entity);
        if (data != null) data.remove(key);
    }

    /**
     * The entity's persistent store, which survives death.
     */
    @Nullable
    public static PersistentDataComponent data(class_1297 entity) {
        return EntityComponents.PERSISTENT_DATA_COMPONENT.getNullable(entity);
    }

    public static int getPersistentInteger(class_1297 entity, String key) {
        PersistentDataComponent data = data(entity);
        // No component, or no number under the key, gives 0.
        return data != null && data.get(key) instanceof class_2514 number ? number.method_10701() : 0;
    }

    @Nullable
    public static class_1263 getInventory(class_1309 entity, String name) {
        InventoryComponent inventories = EntityComponents.INVENTORIES.getNullable(entity);
        return inventories != null ? inventories.getInventory(name) : null;
    }

    /* ---------------- targets ---------------- */

    /**
     * Whether attacker may harm target: not itself, target alive, not a creative or spectating
     * player, not on the same scoreboard team, and allowed by the hit rules.
     */
    public static boolean canHit(@Nullable class_1309 attacker, @Nullable class_1309 target) {
        // The attacker itself and dead targets are never hit.
        if (attacker == null || target == null || attacker == target || !target.method_5805()) return false;
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        // The team check is skipped when the attacker is on no team.
        if (attacker.method_5781() != null && attacker.method_5722(target)) return false;
        // The injected rule comes last.
        return attacker.thematic$canHit(target);
    }

    /**
     * Living entities the entity can hit within range of its bounding box (never itself). The
     * list is the caller's to change.
     */
    public static List<class_1309> aoeTargets(class_1309 entity, double range) {
        // Grown on every side: range 2 around a box 0.6 wide gives a search box 4.6 wide.
        return targetsIn(entity, entity.method_5829().method_1014(range));
    }

    /**
     * Same, with the box grown by x, y and z on each side (the sign does not matter).
     */
    public static List<class_1309> aoeTargets(class_1309 entity, double x, double y, double z) {
        // Absolute values, so a negative argument cannot shrink the box.
        return targetsIn(entity, entity.method_5829().method_1009(Math.abs(x), Math.abs(y), Math.abs(z)));
    }

    /**
     * Every living entity alive in the box.
     */
    public static List<class_1309> aoeTargets(class_1937 world, class_238 box) {
        // No canHit filter here, so allies, creative players and any would-be attacker are all
        // included.
        return new ArrayList<>(world.method_8390(class_1309.class, box, class_1297::method_5805));
    }

    private static List<class_1309> targetsIn(class_1309 entity, class_238 box) {
        // A fresh list, so callers can sort it or remove from it freely.
        return new ArrayList<>(entity.method_37908().method_8390(class_1309.class, box, target -> canHit(entity, target)));
    }

    /**
     * The hittable entity closest along the player's aim within range. An entity counts when its
     * centre, led by its velocity over the time a shot at travelSpeed needs, lies within hitbox
     * (plus half its width) of the aim line.
     */
    @Nullable
    public static class_1309 selectTarget(class_1657 player, double range, double travelSpeed, double hitbox, boolean requireSight) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5828(1.0F);
        class_1309 best = null;
        double bestDistance = Double.MAX_VALUE;
        // The box reaches farther at its corners; the distance check below trims the search to a
        // sphere.
        for (class_1309 candidate : aoeTargets(player, range)) {
            // Aims at the middle of the body, half its height up.
            class_243 center = candidate.method_19538().method_1031(0, candidate.method_17682() / 2.0, 0);
            double distance = eye.method_1022(center);
            if (distance > range) continue;
            if (travelSpeed > 0) {
                // Leads the target: at travelSpeed 2 and 10 blocks away, it is moved by 5 ticks of
                // its velocity.
                center = center.method_1019(candidate.method_18798().method_1021(distance / travelSpeed));
            }
            class_243 toTarget = center.method_1020(eye);
            double along = toTarget.method_1026(look);
            // Targets level with or behind the player are never picked.
            if (along <= 0) continue;
            double offAxis = toTarget.method_1020(look.method_1021(along)).method_1033();
            // Half the candidate's width is added, so wide mobs are easier to pick.
            if (offAxis > hitbox + candidate.method_17681() / 2.0) continue;
            if (requireSight && !player.method_6057(candidate)) continue;
            // The nearest along the aim wins, not the nearest in a straight line.
            if (along < bestDistance) {
                best = candidate;
                bestDistance = along;
            }
        }
        return best;
    }

    /* ---------------- animations ---------------- */

    public static void triggerAnimation(class_1657 player, String animation) {
        AnimationManager.triggerAnimation(player, animation);
    }

    public static void stopAnimation(class_1657 player, String animation) {
        AnimationManager.stopAnimation(player, animation);
    }

    /* ---------------- particle streams ---------------- */

    /**
     * A stream of particles from the shooter's eyes along its aim; see the overload with an origin.
     */
    public static void shootParticle(class_1309 shooter, class_2394 particle, float spread, float damage, int count, float speed, AbilityEffect... effects) {
        shootParticle(shooter, particle, shooter.method_33571(), spread, damage, count, speed, effects);
    }

    /**
     * Sprays count particles from origin along the shooter's aim at the given speed, scattered by
     * spread. On the server every entity the shooter can hit inside the cone (speed * 6 blocks
     * long, widening with spread) gets each effect with damage as its damage modifier, and the
     * block the stream ends on gets the block effects.
     */
    public static void shootParticle(class_1309 shooter, class_2394 particle, class_243 origin, float spread, float damage, int count, float speed, AbilityEffect... effects) {
        class_1937 world = shooter.method_37908();
        class_243 look = shooter.method_5828(1.0F);
        class_5819 random = shooter.method_6051();
        for (int i = 0; i < count; i++) {
            // Each axis gets up to ±spread added on top of the aimed velocity.
            double vx = look.field_1352 * speed + (random.method_43058() - 0.5) * 2 * spread;
            double vy = look.field_1351 * speed + (random.method_43058() - 0.5) * 2 * spread;
            double vz = look.field_1350 * speed + (random.method_43058() - 0.5) * 2 * spread;
            if (world instanceof class_3218 serverWorld) {
                // With a count of 0 the server takes the three values as a velocity and the last
                // argument as its scale.
                serverWorld.method_14199(particle, origin.field_1352, origin.field_1351, origin.field_1350, 0, vx, vy, vz, 1.0);
            } else {
                world.method_8406(particle, origin.field_1352, origin.field_1351, origin.field_1350, vx, vy, vz);
            }
        }
        // Hits are worked out only on the server, and only when there are effects to apply.
        if (world.field_9236 || effects.length == 0) return;

        // Speed 0.5 reaches 3 blocks; the reach is never under 1 block.
        double reach = Math.max(1.0, speed * PARTICLE_REACH);
        class_243 end = origin.method_1019(look.method_1021(reach));
        class_3965 blockHit = world.method_17742(new class_3959(origin, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, shooter));
        if (blockHit != null && blockHit.method_17783() == class_239.class_240.field_1332) {
            // The first block hit cuts the reach, so entities behind it are out of range.
            reach = origin.method_1022(blockHit.method_17784());
            for (AbilityEffect effect : effects) {
                effect.effect(blockHit, shooter);
            }
        }
        // Spread is clamped to 0.1..1: a spread of 0.3 widens the cone by 0.3 blocks for each
        // block travelled.
        double widening = Math.min(1.0, Math.max(0.1, spread));
        // A broad box around the whole segment; the exact cone test comes below.
        class_238 area = new class_238(origin, origin.method_1019(look.method_1021(reach))).method_1014(reach * widening + 1.0);
        for (class_1309 target : world.method_8390(class_1309.class, area, target -> canHit(shooter, target))) {
            class_243 toTarget = target.method_19538().method_1031(0, target.method_17682() / 2.0, 0).method_1020(origin);
            double along = toTarget.method_1026(look);
            // Targets behind the origin or past the reach are skipped.
            if (along < 0 || along > reach) continue;
            double offAxis = toTarget.method_1020(look.method_1021(along)).method_1033();
            // The cone starts 0.75 wide at the origin: at 4 blocks with spread 0.3, 0.75 + 1.2 =
            // 1.95, plus half the target's width.
            if (offAxis > 0.75 + along * widening + target.method_17681() / 2.0) continue;
            for (AbilityEffect effect : effects) {
                // The shooter is passed both as the source and as the attacker.
                effect.effect(shooter, target, shooter, damage);
            }
        }
    }
}
