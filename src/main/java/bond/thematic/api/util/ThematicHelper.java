package bond.thematic.api.util;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ScaleComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.SuperSpeedAbility;
import bond.thematic.mod.world.ThematicGameRules;

import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import virtuoel.pehkui.api.ScaleType;

/**
 * Lookups on what an entity wears (the suit is the Thematic armor in the chest slot) and the
 * multipliers its stats give. A stat value of 1 (no suit) gives a multiplier of 1.
 */
public final class ThematicHelper {

    private ThematicHelper() {
    }

    @Nullable
    public static ThematicArmor getArmor(class_1309 entity) {
        class_1799 stack = getArmorStack(entity);
        // The cast cannot fail, because getArmorStack returns a stack only when getArmor found a
        // ThematicArmor item in it.
        return stack != null ? (ThematicArmor) stack.method_7909() : null;
    }

    @Nullable
    public static ThematicArmor getArmor(@Nullable class_1799 stack) {
        // Null, empty and non-suit stacks all give null, so callers test the result only.
        return stack != null && !stack.method_7960() && stack.method_7909() instanceof ThematicArmor armor ? armor : null;
    }

    /**
     * The chest stack when it holds a suit, otherwise null.
     */
    @Nullable
    public static class_1799 getArmorStack(@Nullable class_1309 entity) {
        if (entity == null) return null;
        class_1799 stack = entity.method_6118(class_1304.field_6174);
        return getArmor(stack) != null ? stack : null;
    }

    /**
     * The worn suit's own copy of the ability (with its keybind and options).
     */
    @Nullable
    public static ThematicAbility getAbility(class_1309 entity, String abilityId) {
        ThematicArmor armor = getArmor(entity);
        return armor != null ? armor.getAbility(abilityId) : null;
    }

    /**
     * The first ability of the worn suit that is a type. The result type follows the target of
     * the call, so it can be assigned directly or tested with instanceof.
     */
    @Nullable
    public static <T extends ThematicAbility> T getInstanceOf(class_1309 entity, Class<?> type) {
        return getInstanceOf(getArmor(entity), type);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ThematicAbility> T getInstanceOf(@Nullable ThematicArmor armor, Class<?> type) {
        if (armor == null) return null;
        for (ThematicAbility ability : armor.getAbilities()) {
            // The first match in getAbilities order wins. The cast is unchecked, so a T that does
            // not fit fails at the caller's assignment.
            if (type.isInstance(ability)) return (T) ability;
        }
        return null;
    }

    public static boolean hasInstance(class_1309 entity, Class<? extends ThematicAbility> type) {
        return getInstanceOf(entity, type) != null;
    }

    public static boolean instanceActive(class_1309 entity, Class<? extends ThematicAbility> type) {
        ThematicAbility ability = getInstanceOf(entity, type);
        return ability != null && AbilityUtils.isActive(entity, ability.getId());
    }

    public static boolean isHeldInstanceDown(class_1657 player, Class<? extends ThematicAbility> type) {
        ThematicAbility ability = getInstanceOf(player, type);
        return ability != null && AbilityUtils.isHeldDown(player, ability.getId());
    }

    /**
     * True when the worn suit has the ability as a passive: of type PASSIVE or bound to the passive
     * key.
     */
    public static boolean hasPassive(class_1657 player, String abilityId) {
        ThematicAbility ability = getAbility(player, abilityId);
        // A disabled ability never counts as a passive, whatever its type or key.
        return ability != null && !ability.isDisabled()
                && (ability.getType() == ThematicAbility.AbilityType.PASSIVE || "key.thematic.passive".equals(ability.getKeybind()));
    }

    /**
     * Whether the player may change the block at pos. Ability effects (direct false) also need the
     * abilityGriefing game rule and a world outside the noGriefWorlds config; a player's own tool
     * use (direct true) only needs the right to build there.
     */
    public static boolean canGrief(class_1657 player, class_2338 pos, boolean direct) {
        class_1937 world = player.method_37908();
        // These refusals apply to direct use as well as to ability effects.
        if (world == null || player.method_7325()) return false;
        // When field_9236 is set, the game rule and config are not read, and an ability effect
        // needs only the build check below.
        if (!direct && !world.field_9236) {
            if (!world.method_8450().method_8355(ThematicGameRules.ABILITY_GRIEFING)) return false;
            if (isNoGriefWorld(world)) return false;
        }
        return player.method_7343(pos, class_2350.field_11036, class_1799.field_8037);
    }

    private static boolean isNoGriefWorld(class_1937 world) {
        // Both the world key and the dimension id are compared, so a config entry may name either
        // one.
        class_2960 worldId = world.method_27983() != null ? world.method_27983().method_29177() : null;
        class_2960 dimensionId = world.method_44013() != null ? world.method_44013().method_29177() : null;
        for (String entry : Thematic.config.noGriefWorlds()) {
            // Entries that do not parse as an identifier are skipped rather than failing.
            class_2960 id = class_2960.method_12829(entry);
            if (id != null && (id.equals(worldId) || id.equals(dimensionId))) return true;
        }
        return false;
    }

    /**
     * Lights the block like flint and steel: fire goes on top of it, or against the hit face when
     * the top is taken.
     */
    public static void igniteBlock(class_1657 player, class_2338 pos, class_3965 hit, class_1937 world) {
        if (world.field_9236) return;
        // The block above pos comes first. The hit face is tried only when that is taken, and
        // nothing happens when both are taken.
        class_2338 target = world.method_22347(pos.method_10084()) ? pos.method_10084() : pos.method_10093(hit.method_17780());
        // The ability rules apply (direct false), so the game rule and noGriefWorlds can stop the
        // fire.
        if (world.method_22347(target) && canGrief(player, target, false)) {
            world.method_8652(target, class_2246.field_10036.method_9564(), 11);
        }
    }

    /**
     * Scales stack: all temporary scales of one Pehkui type multiply into the entity's scale.
     */
    public static void addTemporaryScale(class_1309 player, String key, ScaleTypeInstance instance) {
        ScaleComponent component = EntityComponents.SCALE.get(player);
        ScaleTypeInstance previous = component.getTemporaryScales().get(key);
        component.addTemporaryScale(key, instance);
        // This recomputes from every entry after the put, so a replaced key counts once, not
        // twice.
        applyScale(player, component, instance.getScaleType());
        // The key may have held a scale of another type. That type is recomputed as well, or it
        // would keep the replaced factor.
        if (previous != null && previous.getScaleType() != instance.getScaleType()) {
            applyScale(player, component, previous.getScaleType());
        }
    }

    public static void removeTemporaryScale(class_1309 player, String key) {
        ScaleComponent component = EntityComponents.SCALE.get(player);
        // The entry is read before removal because its scale type is needed for the recompute.
        ScaleTypeInstance removed = component.getTemporaryScales().get(key);
        if (removed == null) return;
        component.removeTemporaryScale(key);
        applyScale(player, component, removed.getScaleType());
    }

    private static void applyScale(class_1309 entity, ScaleComponent component, ScaleType type) {
        // Every entry of one type is multiplied together. For example, 2.0 and 0.5 give 1.0, and
        // with no entries left the target goes back to 1.
        float scale = 1.0f;
        for (ScaleTypeInstance instance : component.getTemporaryScales().values()) {
            if (instance.getScaleType() == type) scale *= instance.getScale();
        }
        type.getScaleData(entity).setTargetScale(scale);
    }

    public static boolean isStunned(class_1657 player) {
        return player.method_6059(ThematicStatusEffects.STUN);
    }

    /**
     * Same scoreboard team, or both wearing suits of the same collection.
     */
    public static boolean isTeammate(class_1657 player, class_1309 other) {
        // An entity is never its own teammate, even on a team.
        if (other == player) return false;
        // A team match alone is enough and also covers non-players.
        if (player.method_5781() != null && player.method_5722(other)) return true;
        ThematicArmor own = getArmor(player);
        ThematicArmor theirs = getArmor(other);
        // The collection rule needs both to be players wearing suits. A null collection never
        // matches, not even another null.
        return other instanceof class_1657 && own != null && theirs != null
                && own.getCollection() != null && own.getCollection().equals(theirs.getCollection());
    }

    public static List<class_1657> teamMembers(class_1657 player, float radius) {
        // The filter goes through isTeammate, so the player is never in the list.
        return player.method_37908().method_8390(class_1657.class, player.method_5829().method_1014(radius),
                other -> other.method_5805() && isTeammate(player, other));
    }

    /**
     * Damage multiplier from the attack stat: 1 + (attack - 1) / 100.
     */
    public static float getAttack(class_1657 player) {
        // Attack 1 gives 1.0, 51 gives 1.5 and 100 gives 1.99.
        return (float) multiplier(Stats.ATTACK, player);
    }

    /**
     * Gadgets and arrows of utility fighters scale with the utility stat, everything else with
     * attack.
     */
    public static double getAttack(class_1657 player, ThematicArmor.FIGHTING_TYPE type) {
        return multiplier(type == ThematicArmor.FIGHTING_TYPE.UTILITY ? Stats.UTILITY : Stats.ATTACK, player);
    }

    /**
     * Cooldown multiplier: more utility, shorter cooldowns.
     */
    public static double getUtility(class_1657 player) {
        // Utility 1 gives 1.0 and 100 gives 1/1.99, about 0.50.
        return 1.0 / multiplier(Stats.UTILITY, player);
    }

    /**
     * Movement multiplier: 1 + (speed - 1) / 20, so a speed stat of 21 doubles it.
     */
    public static double getSpeed(class_1657 player) {
        return 1.0 + (statValue(Stats.SPEED, player) - 1) / 20.0;
    }

    /**
     * Health one unit of healing restores for a suit wearer: the regenRate game rule times the
     * defense stat.
     */
    public static float getRegen(class_1309 entity) {
        double rate = entity.method_37908().method_8450().method_20746(ThematicGameRules.REGEN_RATE).get();
        // This uses the raw defense stat, not a multiplier. A rate of 0.5 with defense 10 gives 5.
        return (float) (rate * statValue(Stats.DEFENSE, entity));
    }

    /**
     * Sets the stat's attribute modifier from the worn suit: the stat value (1 to 100) mapped onto
     * the stat's min..max (max..min when inverted). A speedster's speed share (SpeedComponent,
     * set with the speed keys) scales the speed modifier. Without a suit the modifier is removed.
     */
    public static void applyStatModifiers(class_1309 entity, Stat stat) {
        class_1324 attribute = entity.method_5996(stat.modifier().attribute());
        if (attribute == null) return;
        // The old modifier is removed first, so reapplying never stacks and an entity without a
        // suit keeps none.
        attribute.method_6200(stat.uuid());
        if (getArmor(entity) == null) return;
        // This maps 1..100 onto 0..1 and clamps anything outside. Stat 1 gives 0, 100 gives 1 and
        // 50 gives 49/99, about 0.49.
        double t = Math.max(0, Math.min(1, (statValue(stat, entity) - 1) / 99.0));
        if (stat.modifier().inverted()) t = 1 - t;
        // For example, min 0, max 0.2 and t 0.5 give 0.1.
        double amount = stat.min() + (stat.max() - stat.min()) * t;
        if (stat == Stats.SPEED && hasInstance(entity, SuperSpeedAbility.class)) {
            // The share is a percentage, so 50 halves the amount and 100 leaves it as it is.
            amount *= EntityComponents.SPEED.get(entity).getModifier() / 100.0;
        }
        // It reuses the uuid removed above, which lets the next call find and replace this
        // modifier.
        attribute.method_26835(new class_1322(stat.uuid(), stat.identifier().toString(), amount, stat.modifier().operation()));
    }

    private static int statValue(Stat stat, class_1309 entity) {
        return StatUtils.modifiedStat(stat, getArmorStack(entity), entity);
    }

    private static double multiplier(Stat stat, class_1309 entity) {
        return 1.0 + (statValue(stat, entity) - 1) / 100.0;
    }

    /**
     * The corps whose power charge ability the worn suit has, or null.
     */
    @Nullable
    public static CorpsType getCorpsType(class_1657 player) {
        // When a suit has several charges, the first corps in enum order wins.
        for (CorpsType corpsType : CorpsType.values()) {
            if (AbilityUtils.hasAbility(player, corpsType.createAbilityId("charge"))) return corpsType;
        }
        return null;
    }

    public static int getCorpsColor(CorpsType corpsType) {
        return corpsType.getColor().getColor();
    }

    @Nullable
    public static ThematicGadget getGadget(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        // The first gadget whose item is the stack's item wins.
        for (ThematicGadget gadget : ItemRegistry.getGadgets()) {
            if (gadget.getItem() == stack.method_7909()) return gadget;
        }
        return null;
    }

    @Nullable
    public static ThematicArrow getArrow(class_1799 stack) {
        return stack != null && stack.method_7909() instanceof ThematicArrowItem arrowItem ? arrowItem.getGadget() : null;
    }

    /**
     * Guns handed out by abilities (tagged ThematicComponentType(Perm) or no_ring_requirement)
     * never run dry: a reload always refills the magazine, with no ammo taken from the inventory.
     * Null leaves other guns to Point Blank.
     */
    @Nullable
    public static Integer overrideCanReloadGun(class_1799 gunStack, FireModeInstance fireModeInstance) {
        // Null means some other gun, and 0 means the magazine is full. For example, capacity 30
        // with 12 loaded gives 18.
        if (!isAbilityGun(gunStack) || fireModeInstance == null) return null;
        // The max keeps the result at 0 when the stored ammo exceeds capacity.
        return Math.max(0, fireModeInstance.getMaxAmmoCapacity() - GunItem.getAmmo(gunStack, fireModeInstance));
    }

    @Nullable
    public static Integer overrideReloadGun(class_1799 gunStack, class_1657 player, FireModeInstance fireModeInstance) {
        Integer missing = overrideCanReloadGun(gunStack, fireModeInstance);
        if (missing == null) return null;
        // This fills to capacity and returns the number of rounds added.
        GunItem.setAmmo(gunStack, fireModeInstance, fireModeInstance.getMaxAmmoCapacity());
        return missing;
    }

    public static void overrideRequestReloadFromServer(class_1657 player, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        Integer missing = overrideCanReloadGun(stack, GunItem.getFireModeInstance(stack));
        if (missing != null) {
            // The answer is forced only for ability guns: a reload is requested only when at least
            // one round is missing.
            cir.setReturnValue(missing > 0);
        }
    }

    private static boolean isAbilityGun(class_1799 stack) {
        class_2487 nbt = stack != null ? stack.method_7969() : null;
        // Any one of the three tags makes it an ability gun.
        return nbt != null && (nbt.method_10545("ThematicComponentTypePerm") || nbt.method_10545("ThematicComponentType") || nbt.method_10545("no_ring_requirement"));
    }
}
