package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Class that handles dispatching events for abilities so long as they are registered
 * with the game. Abilities are cached by the interfaces they implement.
 */
public final class AbilityEventDispatcher {

    // Cache for all registered tickable abilities
    private static final List<ITickableAbility> ALL_TICKABLE_ABILITIES = new ArrayList<>();

    /**
     * Keyed by ability id, so a later ability with the same id replaces the earlier entry in each
     * map.
     */
    private static final Map<String, IPressableAbility> PRESSABLE_ABILITY_MAP = new ConcurrentHashMap<>();
    private static final Map<String, IHoldableAbility> HOLDABLE_ABILITY_MAP = new ConcurrentHashMap<>();
    private static final Map<String, IToggleAbility> TOGGLE_ABILITY_MAP = new ConcurrentHashMap<>();

    private AbilityEventDispatcher() {
    }

    /**
     * Populates the global caches of abilities based on their interface
     * implementations.
     *
     * @param allAbilities Collection of all registered abilities.
     */
    public static void populateGlobalAbilityCaches(Collection<ThematicAbility> allAbilities) {
        for (ThematicAbility ability : allAbilities) {
            populateAbilityCache(ability);
        }
        Thematic.LOGGER.debug("Finished populating global caches. Tickable: {}, Pressable: {}, Holdable: {}, Toggle: {}",
                ALL_TICKABLE_ABILITIES.size(),
                PRESSABLE_ABILITY_MAP.size(),
                HOLDABLE_ABILITY_MAP.size(),
                TOGGLE_ABILITY_MAP.size());
    }

    /**
     * Populates the individual ability caches. Called when an ability is added/updated.
     *
     * @param ability The ability to process.
     */
    public static void populateAbilityCache(ThematicAbility ability) {
        // Checks are independent: one ability implementing several interfaces lands in every
        // matching cache.
        if (ability instanceof ITickableAbility tickable) {
            // A list, not a map: calling this twice for the same ability makes it tick twice per
            // dispatch.
            ALL_TICKABLE_ABILITIES.add(tickable);
        }
        if (ability instanceof IPressableAbility pressable) {
            PRESSABLE_ABILITY_MAP.put(ability.getId(), pressable);
        }
        if (ability instanceof IHoldableAbility holdable) {
            HOLDABLE_ABILITY_MAP.put(ability.getId(), holdable);
        }
        if (ability instanceof IToggleAbility toggleable) {
            TOGGLE_ABILITY_MAP.put(ability.getId(), toggleable);
        }
    }

    /**
     * Determines if the cooldown for a given ability should be skipped this tick.
     * While "speed_force" is active or the player has the speed stun effect, cooldowns
     * only tick on every fifth world tick, unless the ability itself is active.
     *
     * @param player    The player to check.
     * @param abilityId The ID of the ability attempting to tick its cooldown.
     * @return True if the cooldown should be skipped, false otherwise.
     */
    public static boolean shouldSkipCooldownTicking(@NotNull class_1657 player, String abilityId) {
        // An active ability always ticks its cooldown, even under speed_force or speed stun.
        if(AbilityUtils.isActive(player, abilityId))return false;
        // Example: with speed_force active, cooldowns advance only on world times 0, 5, 10 and so
        // on, a fifth of the usual rate.
        if (AbilityUtils.isActive(player, "speed_force") && player.method_37908().method_39224() % 5 != 0)
            return true;
        if (player.method_6059(ThematicStatusEffects.SPEED_STUN) && player.method_37908().method_39224() % 5 != 0)
            return true;
        return false;
    }

    /**
     * Dispatches the 'onTick' event to all relevant abilities for a player.
     * This includes abilities explicitly implementing ITickableAbility and
     * the legacy ability.tick() method.
     *
     * @param player      The player ticking the armor.
     * @param armorStack  The ItemStack of the armor being ticked.
     * @param tickCooldown Whether cooldowns should be ticked this cycle.
     */
    public static void dispatchTickEvent(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // A stack that does not resolve to thematic armor dispatches nothing, including legacy
        // abilities.
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor == null) return;

        // Copied so the contains checks and the legacy loop work on one fixed snapshot of this
        // player's abilities.
        Collection<ThematicAbility> playerAbilities = new ArrayList<>(armor.getAbilities(player));

        // Iteration follows cache registration order, which decides which abilities tick before
        // speed_force flips tickCooldown.
        for (ITickableAbility tickable : ALL_TICKABLE_ABILITIES) {
            String abilityId = tickable.getId();

            // The cached instance is only used for membership; the per-player instance from
            // getAbility is the one ticked.
            if (playerAbilities.contains((ThematicAbility)tickable)) {
                var playerTickable = (ITickableAbility)ThematicHelper.getAbility(player, abilityId);
                if (playerTickable != null && playerTickable.shouldTick(player, armorStack)){
                    try {
                        // Once speed_force is reached, cooldowns tick for it and every later ability.
                        if(!tickCooldown && (Objects.equals(abilityId, "speed_force"))){
                            tickCooldown = true;
                        }
                        boolean shouldTickCooldown = tickCooldown && !shouldSkipCooldownTicking(player, abilityId);
                        playerTickable.onTick(player, armorStack, shouldTickCooldown);
                    } catch (Exception e) {
                        Thematic.LOGGER.info("Error ticking ability {}: {}", abilityId, e.getMessage());
                        // Rethrown after logging, so one failing ability stops the remaining
                        // abilities from ticking this call.
                        throw e;
                    }
                }
            }
        }

        // Many addons use ThematicAbility to add their abilities, they
        // do not use our interfaces or our default ability implementations.
        // Those are ticked through the legacy tick method.
        for (ThematicAbility ability : playerAbilities) {
            // Abilities that implement ITickableAbility were handled above and are skipped so they
            // never tick twice.
            if (!(ability instanceof ITickableAbility)) {
                try {
                    boolean shouldTickCooldown = tickCooldown && !shouldSkipCooldownTicking(player, ability.getId());
                    ability.tick(player, armorStack, shouldTickCooldown);
                    Thematic.LOGGER.debug("Legacy ability {} ticked with tickCooldown set to {}", ability.getId(), shouldTickCooldown);
                } catch (Exception e) {
                    Thematic.LOGGER.info("Error ticking legacy ability {}: {}", ability.getId(), e.getMessage());
                    throw e;
                }
            }
        }
    }

    /**
     * Dispatches the 'onPress' event to a specific key-pressed ability.
     * Handles both explicitly implemented IPressableAbility and legacy PRESS type abilities.
     *
     * @param player     The player pressing the key.
     * @param armorStack The ItemStack of the armor associated with the key.
     * @param abilityId  The ID of the ability assigned to the key.
     */
    public static void dispatchPressEvent(@NotNull class_1657 player, @NotNull class_1799 armorStack, @NotNull String abilityId) {
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor == null) return;

        // The shared cache only says whether the id is pressable; the player's own instance is
        // fetched next.
        IPressableAbility pressable = PRESSABLE_ABILITY_MAP.get(abilityId);
        if (pressable != null) {
            var ability = (IPressableAbility)ThematicHelper.getAbility(player, abilityId);
            if (ability != null && ability.canPress(player, armorStack)) {
                try {
                    ability.onPress(player, armorStack);

                    // An ultimate that blocks ability keys puts every ordinary, non-immune ability
                    // key on cooldown for the ultimate's duration.
                    if(ability.isUltimate() && ability.blocksAbilityKeys()){
                        Map<String, ThematicAbility> armorKeys = armor.getKeys();
                        // Iterate over all keys attached to the armor
                        for (Map.Entry<String, ThematicAbility> entry : armorKeys.entrySet()) {
                            // Check if the ability on this armor slot is NOT an ultimate
                            if (!entry.getValue().isUltimate() && !entry.getValue().stunImmunity(player) && !entry.getValue().ultimateImmunity()) {
                                // If the slot key corresponds to a general ability key
                                if (entry.getKey().contains("ability")) { // Assuming "ability" in the key name denotes a general ability slot
                                    double newCooldown = ability.duration(player); // Calculate the new cooldown based on this ultimate's duration.
                                    // Account for any active cooldown on the ability from the total cooldown of said ability
                                    // to increase the newCooldown.
                                    if(AbilityUtils.isActive(player,entry.getValue().getId())){
                                        double remainingDuration = AbilityUtils.getCooldown(player, entry.getValue().getId());
                                        double totalDuration = entry.getValue().duration(player);
                                        double totalCooldown = entry.getValue().cooldown(player);

                                        // Guards against division by zero for abilities with no
                                        // duration; they get only the ultimate's duration.
                                        if(totalDuration > 0){
                                            // Example: total duration 100, 40 remaining gives 0.6
                                            // used; with cooldown 50 this adds 30 to the
                                            // ultimate's duration.
                                            double percentageUsed = (totalDuration - remainingDuration) / totalDuration;
                                            newCooldown += Math.round(totalCooldown*percentageUsed);
                                        }
                                    }else{
                                        if(AbilityUtils.getCooldown(player, entry.getValue().getId()) > 0 ){
                                            double remainingDuration = AbilityUtils.getCooldown(player, entry.getValue().getId());
                                            // An ability already cooling down keeps its remaining
                                            // cooldown and adds the ultimate's duration on top.
                                            newCooldown = remainingDuration + newCooldown;
                                        }
                                    }
                                    // Passing false marks the ability inactive, so an active one
                                    // is cut short and starts this cooldown.
                                    AbilityUtils.setActive(player,entry.getValue().getId(),newCooldown,false);
                                }
                            }
                        }
                    }



                } catch (Exception e) {
                    Thematic.LOGGER.info("Error pressing ability {}: {}", abilityId, e.getMessage());
                    throw e;
                }
            } else if (ability != null && ability.pressError() != null) {
                // Show the press error to the player
                player.method_7353(ability.pressError(), true);
            }
            // An id in the pressable cache never falls through to the legacy path, even when press
            // was refused.
            return; // Stop after handling ability
        }

        ThematicAbility legacyAbility = AbilityRegistry.getAbility(abilityId);
        // Legacy presses need the registered type PRESS and the armor must carry the ability.
        if (legacyAbility != null && legacyAbility.getType() == IAbilityLike.AbilityType.PRESS && AbilityUtils.hasAbility(armor, abilityId)) {
            try {
                legacyAbility.press(player, armorStack);
                Thematic.LOGGER.debug("Legacy ability {} pressed with type {}", legacyAbility.getId(), legacyAbility.getType());
            } catch (Exception e) {
                Thematic.LOGGER.info("Error pressing legacy PRESS ability {}: {}", abilityId, e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Dispatches the 'onStartHolding' event to a specific key-held ability.
     * Handles both explicitly implemented IHoldableAbility and legacy HOLD type abilities.
     *
     * @param player     The player starting to hold the key.
     * @param armorStack The ItemStack of the armor associated with the key.
     * @param abilityId  The ID of the ability assigned to the key.
     */
    public static void dispatchStartHoldEvent(@NotNull class_1657 player, @NotNull class_1799 armorStack, @NotNull String abilityId) {
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor == null) return;

        IHoldableAbility holdable = HOLDABLE_ABILITY_MAP.get(abilityId);
        if (holdable != null) {
            var ability = (IHoldableAbility)ThematicHelper.getAbility(player, abilityId);
            if (ability != null && ability.canHold(player, armorStack)) {
                try {
                    ability.onStartHolding(player, armorStack);
                } catch (Exception e) {
                    Thematic.LOGGER.info("Error starting hold for ability {}: {}", abilityId, e.getMessage());
                    throw e;
                }
            }
            // Hold refused by canHold still returns here, skipping the legacy hold path.
            return; // Stop after handling ability
        }

        ThematicAbility legacyAbility  = AbilityRegistry.getAbility(abilityId);
        if (legacyAbility != null && legacyAbility.getType() == IAbilityLike.AbilityType.HOLD && AbilityUtils.hasAbility(armor, abilityId)) {
            Thematic.LOGGER.debug("Legacy ability {} held with type {}", legacyAbility.getId(), legacyAbility.getType());
            AbilityUtils.startHoldingDown(player, abilityId);
        }
    }

    /**
     * Dispatches the 'onStopHolding' event to a specific key-held ability.
     * Handles both explicitly implemented IHoldableAbility and legacy HOLD type abilities.
     *
     * @param player     The player stopping holding the key.
     * @param armorStack The ItemStack of the armor associated with the key.
     * @param abilityId  The ID of the ability assigned to the key.
     */
    public static void dispatchStopHoldEvent(@NotNull class_1657 player, @NotNull class_1799 armorStack, @NotNull String abilityId) {
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor == null) return;

        IHoldableAbility holdable = HOLDABLE_ABILITY_MAP.get(abilityId);
        if (holdable != null) {
            var ability = (IHoldableAbility)ThematicHelper.getAbility(player, abilityId);
            // Stop is not gated by canHold, so a hold can always be released.
            if (ability != null) {
                try {
                    ability.onStopHolding(player, armorStack);
                } catch (Exception e) {
                    Thematic.LOGGER.info("Error stopping hold for ability {}: {}", abilityId, e.getMessage());
                    throw e;
                }
            }
            return; // Stop after handling ability
        }

         ThematicAbility legacyAbility = AbilityRegistry.getAbility(abilityId);
        if (legacyAbility != null && legacyAbility.getType() == IAbilityLike.AbilityType.HOLD && AbilityUtils.hasAbility(armor, abilityId)) {
            Thematic.LOGGER.debug("Legacy ability {} no longer held with type {}", legacyAbility.getId(), legacyAbility.getType());
            AbilityUtils.stopHolding(player, abilityId);
        }
    }

    /**
     * Dispatches the 'handleToggle' event to a specific toggle ability.
     * Handles both explicitly implemented IToggleAbility and legacy TOGGLE type abilities.
     *
     * @param player     The player toggling the ability.
     * @param armorStack The ItemStack of the armor associated with the key.
     * @param abilityId  The ID of the ability assigned to the key.
     */
    public static void dispatchToggleEvent(@NotNull class_1657 player, @NotNull class_1799 armorStack, @NotNull String abilityId) {
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor == null) return;

        IToggleAbility toggleable = TOGGLE_ABILITY_MAP.get(abilityId);
        if (toggleable != null) {
            var ability = (IToggleAbility)ThematicHelper.getAbility(player, abilityId);
            if (ability != null) {
                try {
                    ability.handleToggle(player, armorStack);
                } catch (Exception e) {
                    Thematic.LOGGER.info("Error toggling ability {}: {}", abilityId, e.getMessage());
                    throw e;
                }
            }
            return; // Stop after handling ability
        }

         ThematicAbility legacyAbility = armor.getAbility(abilityId);
        if (legacyAbility != null && legacyAbility.getType() == IAbilityLike.AbilityType.TOGGLE && AbilityUtils.hasAbility(armor, abilityId)) {
            boolean isToggled = AbilityUtils.isActive(player, abilityId);
            if (isToggled) {
                // Toggling off starts the full cooldown right away, whatever time was left.
                AbilityUtils.setActive(player, abilityId, legacyAbility.cooldown(player), false);
                legacyAbility.toggleOffEvent(player);
            } else {
                // Check cooldown before toggling on
                if (legacyAbility.getCooldown(player) <= 0) {
                    AbilityUtils.setActive(player, abilityId, legacyAbility.duration(player), true);
                    legacyAbility.toggleOnEvent(player);
                }
            }
            Thematic.LOGGER.debug("Legacy ability {} toggled with type {}", legacyAbility.getId(), legacyAbility.getType());
        }
    }

    /**
     * Clears all global ability caches. Should be called when rebuilding the ability registry.
     */
    public static void clearCaches() {
        // Cleared without locking; the tickable list is a plain ArrayList, unlike the concurrent
        // maps.
        ALL_TICKABLE_ABILITIES.clear();
        PRESSABLE_ABILITY_MAP.clear();
        HOLDABLE_ABILITY_MAP.clear();
        TOGGLE_ABILITY_MAP.clear();
    }
}
