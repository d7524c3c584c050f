/*
 * Declares the common contract for an ability: identity and type, options and assets, keybinding,
 * stat changes and status effects, and per-entity numeric values. It also covers hooks for press,
 * tick and equip changes, plus held, cooldown, active and target state queried or set for a given
 * living entity. Other interfaces in this package extend it, reading range and duration to size
 * effects and checking isBlocked and getCooldown to gate presses. Only the four flags at the end
 * have defaults.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.keybind.ThematicKeybind;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import org.jetbrains.annotations.Nullable;

public interface IAbilityLike {

    enum AbilityType {
        PASSIVE,
        TOGGLE,
        HOLD,
        PRESS
    }

    String getId();

    AbilityType getType();

    AbilityOptions options();

    AbilityAssets assets();

    @Nullable String getKeybind();

    Map<Stat, Integer> getEffectedStats();

    List<class_1293> appliedEffects();

    List<class_1291> statusEffects();

    /**
     * These per-entity values are doubles, but callers truncate them. The status-effect helpers
     * cast duration and amplifier to int, and the finisher casts range, so fractions are dropped
     * there.
     */
    double range(class_1309 livingEntity);

    double damage(class_1309 livingEntity);

    double duration(class_1309 livingEntity);

    double cooldown(class_1309 livingEntity);

    double amplifier(class_1309 livingEntity);

    void press(class_1657 playerEntity, class_1799 stack);

    void tick(class_1657 playerEntity, class_1799 stack, boolean selected);

    void equipEvent(class_1309 livingEntity, class_1304 slot, class_1799 oldStack, class_1799 newStack);

    void unequipEvent(class_1309 livingEntity, class_1304 slot, class_1799 oldStack, class_1799 newStack);

    boolean isHeldDown(class_1309 livingEntity);

    void stopHolding(class_1309 livingEntity);

    /**
     * This is the entity's current remaining cooldown, separate from cooldown(). Pressing is
     * refused while it is above zero, and ITemporarilyActiveAbility hands cooldown() to
     * AbilityUtils.setActive on deactivation.
     */
    double getCooldown(class_1309 livingEntity);

    void setCooldown(class_1309 livingEntity, double amount);

    void decrementCooldown(class_1309 livingEntity);

    void incrementCooldown(class_1309 livingEntity, double amount);

    void setActive(class_1309 livingEntity, double amount, boolean active);

    boolean requiresTarget();

    boolean hasTarget(class_1309 livingEntity);

    @Nullable class_1297 getTarget(class_1309 livingEntity);

    void setTarget(class_1309 livingEntity, class_1309 target);

    /**
     * Returns null when no target is chosen.
     */
    @Nullable class_1309 selectClosestTarget(class_1309 livingEntity, double range, double travelSpeed, double hitboxSize, boolean requireSight);

    class_2561 display(class_1657 playerEntity, boolean compact);

    @Nullable ThematicKeybind getKeyBinding();

    boolean isBlocked(class_1309 livingEntity);

    List<class_6880<class_8110>> getImmunities(class_1309 livingEntity);

    default boolean stunImmunity(class_1309 livingEntity) {
        return false;
    }

    default boolean ultimateImmunity() {
        return false;
    }

    default boolean isUltimate() {
        return false;
    }

    /**
     * This follows isUltimate unless it is overridden, so marking an ability as ultimate also
     * makes it block ability keys.
     */
    default boolean blocksAbilityKeys() {
        return isUltimate();
    }
}
