package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.ability.AbilityDefaultsManager;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.keybind.ThematicKeybind;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.ToDoubleFunction;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5250;
import net.minecraft.class_6880;
import net.minecraft.class_8110;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Base of every suit ability. One instance is registered per id; each armor holds its own copy
 * carrying the keybind, options and assets of its JSON entry. Per-player state (active flag,
 * cooldown, held key, target) lives on the entity through AbilityUtils, keyed by the id.
 * Cooldown and duration are configured in seconds and returned in ticks.
 */
public class ThematicAbility implements IAbilityLike, Cloneable {
    /**
     * Shared by every ability. It gives each scheduled task a distinct key, so tasks never replace
     * one another.
     */
    private static final AtomicLong TASK_COUNTER = new AtomicLong();
    /**
     * Used only when the entry, the live defaults and the coded defaults all leave a value unset.
     * Cooldown and duration are in seconds and are multiplied by 20 into ticks.
     */
    private static final double FALLBACK_COOLDOWN = 10, FALLBACK_DURATION = 5, FALLBACK_RANGE = 8, FALLBACK_DAMAGE = 6, FALLBACK_AMPLIFIER = 1;

    protected final String abilityId;
    private final AbilityType type;
    @Nullable private String keybind;
    public AbilityOptions options = new AbilityOptions();
    private AbilityAssets assets = new AbilityAssets();
    public List<class_1291> statusEffects = new ArrayList<>();
    public HashMap<Stat, Integer> effectedStats = new HashMap<>();

    public ThematicAbility(String abilityId, AbilityType type) {
        this.abilityId = abilityId;
        this.type = type;
    }

    /**
     * A copy of this ability for one armor entry, carrying the entry's keybind, options and
     * assets. Missing assets keep this instance's.
     */
    public ThematicAbility withData(@Nullable String keybind, @Nullable AbilityOptions options, @Nullable AbilityAssets assets) {
        try {
            // The clone is shallow. Options, status effects and stats are rebuilt below so the
            // copy does not share mutable collections with this instance.
            ThematicAbility copy = (ThematicAbility) super.clone();
            copy.keybind = keybind;
            // Options set in code stay unless the entry gives the same key.
            copy.options = new AbilityOptions(this.options.optionsMap);
            // An entry key overrides a coded option with the same key. Keys that appear only in
            // code remain.
            if (options != null) copy.options.optionsMap.putAll(options.optionsMap);
            // The entry's item stack wins when it has one, otherwise the coded one is kept.
            copy.options.setItemStack(options != null && options.itemStack() != null ? options.itemStack() : this.options.itemStack());
            // The assets object is shared, not copied, whether it comes from the entry or from
            // this instance.
            copy.assets = assets != null ? assets : this.assets;
            copy.statusEffects = new ArrayList<>(this.statusEffects);
            copy.effectedStats = new HashMap<>(this.effectedStats);
            return copy;
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so the exception is not expected here. It is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getId() {
        return abilityId;
    }

    @Override
    public AbilityType getType() {
        return type;
    }

    @Override
    public AbilityOptions options() {
        return options;
    }

    @Override
    public AbilityAssets assets() {
        return assets;
    }

    public void setAssets(AbilityAssets assets) {
        this.assets = assets;
    }

    /**
     * Empty when the ability has no key, so key comparisons never meet null.
     */
    @Override
    public @Nullable String getKeybind() {
        return keybind != null ? keybind : "";
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // Stats named in the options add to (or replace) the ones set in code.
        HashMap<Stat, Integer> stats = new HashMap<>(effectedStats);
        options.appliedStats().forEach((stat, value) -> {
            // Null stats from the options are skipped.
            if (stat != null) stats.put(stat, value);
        });
        return stats;
    }

    /**
     * The ability's status effects as ready instances, sized by the configured duration and
     * amplifier (the wearer's stats are not known here).
     */
    @Override
    public ArrayList<class_1293> appliedEffects() {
        ArrayList<class_1293> effects = new ArrayList<>();
        // A null entity makes worn() answer with this instance, so its own options apply. The cast
        // truncates: 2.51 s × 20 = 50.2, which gives 50 ticks.
        int ticks = (int) (baseValue(null, "duration", defaults().duration(), defaultData(DefaultOptions::duration), FALLBACK_DURATION) * 20);
        int amplifier = (int) baseAmplifier(null);
        for (class_1291 effect : statusEffects) {
            effects.add(new class_1293(effect, ticks, amplifier));
        }
        return effects;
    }

    @Override
    public ArrayList<class_1291> statusEffects() {
        return new ArrayList<>(statusEffects);
    }

    @Override
    public double range(class_1309 livingEntity) {
        return baseValue(livingEntity, "range", defaults().range(), defaultData(DefaultOptions::range), FALLBACK_RANGE);
    }

    @Override
    public double damage(class_1309 livingEntity) {
        // Multiplied below by the player's attack value, e.g. a base of 6 with attack 1.5 gives 9.
        double damage = baseValue(livingEntity, "damage", defaults().damage(), defaultData(DefaultOptions::damage), FALLBACK_DAMAGE);
        if (livingEntity instanceof class_1657 player) {
            return damage * ThematicHelper.getAttack(player);
        }
        return damage;
    }

    @Override
    public double duration(class_1309 livingEntity) {
        return baseValue(livingEntity, "duration", defaults().duration(), defaultData(DefaultOptions::duration), FALLBACK_DURATION) * 20;
    }

    @Override
    public double cooldown(class_1309 livingEntity) {
        // Seconds to ticks, then multiplied by the player's utility value, e.g. 10 s gives 200
        // ticks, and utility 0.5 gives 100.
        double cooldown = baseValue(livingEntity, "cooldown", defaults().cooldown(), defaultData(DefaultOptions::cooldown), FALLBACK_COOLDOWN) * 20;
        if (livingEntity instanceof class_1657 player) {
            return cooldown * ThematicHelper.getUtility(player);
        }
        return cooldown;
    }

    @Override
    public double amplifier(class_1309 livingEntity) {
        return baseAmplifier(livingEntity);
    }

    private double baseAmplifier(@Nullable class_1309 livingEntity) {
        AbilityOptions options = worn(livingEntity).options;
        // A non-negative amplifier in the worn copy's options wins over the "amplifier" string
        // option and every default. A negative one falls through.
        if (options.amplifier() >= 0) return options.amplifier();
        return baseValue(livingEntity, "amplifier", defaults().amplifier(), defaultData(DefaultOptions::amplifier), FALLBACK_AMPLIFIER);
    }

    /**
     * Order: the armor entry's own option, the live/CSV defaults, the ability's coded defaults,
     * then a fallback. -1 means unset in DefaultOptions.
     */
    private double baseValue(@Nullable class_1309 livingEntity, String key, double configured, double coded, double fallback) {
        // An unparsable value is logged on every call and falls through to the defaults instead of
        // throwing.
        String own = worn(livingEntity).options.getString(key);
        if (own != null) {
            try {
                return Double.parseDouble(own);
            } catch (NumberFormatException e) {
                Thematic.LOGGER.warn("Invalid {} option for ability {}: {}", key, abilityId, own);
            }
        }
        // Any negative value means unset, so a configured 0 is honoured and returned as 0.
        if (configured >= 0) return configured;
        if (coded >= 0) return coded;
        return fallback;
    }

    /**
     * For the registry's instance (where the event listeners are registered), the wearer's suit
     * copy, so that entry's options count for that wearer; a suit's copy answers for itself.
     */
    protected ThematicAbility worn(@Nullable class_1309 livingEntity) {
        // Only the registered instance redirects to the wearer's copy. When there is no wearer
        // copy, this instance's own options apply.
        ThematicAbility own = this == AbilityRegistry.getAbility(abilityId) ? ThematicHelper.getAbility(livingEntity, abilityId) : null;
        return own != null ? own : this;
    }

    // A value stored on the server's scoreboard wins over the data defaults.
    private DefaultOptions defaults() {
        // Scoreboard values are used only once they exist and are initialized. Before that the
        // data defaults for the id apply.
        AbilityOptionsComponent values = ScoreboardComponents.serverValues();
        DefaultOptions defaults = values != null && values.isInitialized() ? values.getOptions(class_2960.method_43902("thematic", abilityId))
                : AbilityDefaultsManager.getInstance().getDefaultsWithFallback(abilityId);
        // An empty DefaultOptions replaces a missing one, so callers never receive null.
        return defaults != null ? defaults : new DefaultOptions.Builder().build();
    }

    private double defaultData(ToDoubleFunction<DefaultOptions> value) {
        DefaultOptions data = getDefaultData();
        // Gives -1 when the subclass supplies no coded defaults, which baseValue reads as unset.
        return data != null ? value.applyAsDouble(data) : -1;
    }

    public boolean isDisabled() {
        return defaults().disabled();
    }

    public @Nullable DefaultOptions getDefaultData() {
        return null;
    }

    public int getLevel() {
        return options.level();
    }

    /**
     * Legacy press entry for abilities that do not use IPressableAbility; subclasses call it
     * before their own handling. While off cooldown it plays the entry's configured animation
     * (option "animation", else the "server_anim" asset); cooldowns are the caller's business.
     */
    @Override
    public void press(class_1657 playerEntity, class_1799 stack) {
        // Runs on the server only, and only while the stored amount is zero.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        // The "animation" option comes before the server_anim asset. An empty name plays nothing.
        String animation = options.animation().orElse(assets != null ? assets.serverAnim() : null);
        if (animation != null && !animation.isEmpty()) {
            AbilityUtils.triggerAnimation(playerEntity, animation);
        }
    }

    /**
     * Legacy tick: counts the stored amount (active time or cooldown) down while cooldowns tick.
     */
    @Override
    public void tick(class_1657 playerEntity, class_1799 stack, boolean tickCooldown) {
        // The one stored amount serves as active time and as cooldown, and it only counts down
        // when tickCooldown is set.
        if (tickCooldown && getCooldown(playerEntity) > 0) {
            decrementCooldown(playerEntity);
        }
    }

    /**
     * The active-for-duration, then cooldown cycle of ITemporarilyActiveAbility, for press and
     * tick abilities that do not implement it.
     */
    public void temporarilyActive(class_1657 player, ThematicAbility ability) {
        if (player.method_37908().field_9236) return;
        // While active, the stored amount is the remaining active time. When it reaches zero, the
        // ability turns inactive with a full cooldown.
        if (AbilityUtils.isActive(player, ability.getId())) {
            if (ability.getCooldown(player) <= 0) {
                AbilityUtils.setActive(player, ability.getId(), ability.cooldown(player), false);
            } else {
                ability.decrementCooldown(player);
            }
        } else if (ability.getCooldown(player) > 0) {
            // While inactive, any remaining cooldown keeps counting down.
            ability.decrementCooldown(player);
        }
    }

    @Override
    public void equipEvent(class_1309 livingEntity, class_1304 slot, class_1799 oldStack, class_1799 newStack) {
        // Server only. The held key is released and the active flag cleared, but the remaining
        // amount stays as cooldown.
        if (resetOnEquip() && !livingEntity.method_37908().field_9236) {
            AbilityUtils.stopHolding(livingEntity, abilityId);
            AbilityUtils.setActive(livingEntity, abilityId, getCooldown(livingEntity), false);
        }
    }

    /**
     * Taking the suit off releases a held key, toggles a toggle off (its off hook undoes what it
     * did) and ends an active ability into its cooldown.
     */
    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 slot, class_1799 oldStack, class_1799 newStack) {
        if (livingEntity.method_37908().field_9236) return;
        // The key is released before the toggle is switched off and before the cooldown is set.
        if (isHeldDown(livingEntity)) stopHolding(livingEntity);
        if (this instanceof IToggleAbility toggle && livingEntity instanceof class_1657 player && toggle.isToggled(player)) {
            // Given the stack being taken off, not the one replacing it.
            toggle.handleToggle(player, oldStack);
        }
        if (AbilityUtils.isActive(livingEntity, abilityId)) {
            // Only an active ability is ended, and it starts a full cooldown. An inactive one
            // keeps its remaining cooldown.
            AbilityUtils.setActive(livingEntity, abilityId, cooldown(livingEntity), false);
        }
    }

    public boolean resetOnEquip() {
        return true;
    }

    /**
     * Legacy toggle hooks: the ability's status effects last while it is toggled on.
     */
    public void toggleOnEvent(class_1309 livingEntity) {
        if (livingEntity.method_37908().field_9236) return;
        for (class_1291 effect : statusEffects) {
            // Duration is in ticks and both values are truncated to int.
            livingEntity.method_6092(new class_1293(effect, (int) duration(livingEntity), (int) amplifier(livingEntity)));
        }
    }

    public void toggleOffEvent(class_1309 livingEntity) {
        if (livingEntity.method_37908().field_9236) return;
        for (class_1291 effect : statusEffects) {
            // Removes each of these effect types completely, whatever source applied it.
            livingEntity.method_6016(effect);
        }
    }

    @Override
    public boolean isHeldDown(class_1309 livingEntity) {
        return AbilityUtils.isHeldDown(livingEntity, abilityId);
    }

    @Override
    public void stopHolding(class_1309 livingEntity) {
        AbilityUtils.stopHolding(livingEntity, abilityId);
    }

    @Override
    public double getCooldown(class_1309 livingEntity) {
        return AbilityUtils.getCooldown(livingEntity, abilityId);
    }

    @Override
    public void setCooldown(class_1309 livingEntity, double amount) {
        AbilityUtils.setCooldown(livingEntity, amount, abilityId);
    }

    @Override
    public void decrementCooldown(class_1309 livingEntity) {
        decrementCooldown(livingEntity, 1);
    }

    public void decrementCooldown(class_1309 livingEntity, double amount) {
        // Clamped so the stored amount never drops below zero.
        setCooldown(livingEntity, Math.max(0, getCooldown(livingEntity) - amount));
    }

    @Override
    public void incrementCooldown(class_1309 livingEntity, double amount) {
        setCooldown(livingEntity, getCooldown(livingEntity) + amount);
    }

    @Override
    public void setActive(class_1309 livingEntity, double amount, boolean active) {
        AbilityUtils.setActive(livingEntity, abilityId, amount, active);
    }

    @Override
    public boolean requiresTarget() {
        return false;
    }

    @Override
    public boolean hasTarget(class_1309 livingEntity) {
        class_1297 target = getTarget(livingEntity);
        // A dead stored target counts as no target.
        return target != null && target.method_5805();
    }

    /**
     * A target the ability stored for itself, else the entity the wearer has locked on to.
     */
    @Override
    public @Nullable class_1297 getTarget(class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 player) {
            // Only players read a target stored by the ability itself, under the id followed by
            // "target".
            class_1297 own = AbilityUtils.getEntity(player, abilityId + "target", player.method_37908());
            if (own != null) return own;
        }
        return EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908());
    }

    @Override
    public void setTarget(class_1309 livingEntity, class_1309 target) {
        AbilityUtils.storeEntity(livingEntity, abilityId + "target", target);
    }

    @Override
    public @Nullable class_1309 selectClosestTarget(class_1309 livingEntity, double range, double travelSpeed, double hitboxSize, boolean requireSight) {
        if (livingEntity instanceof class_1657 player) {
            // Players use aim-based selection. travelSpeed and hitboxSize matter only on that
            // path.
            return AbilityUtils.selectTarget(player, range, travelSpeed, hitboxSize, requireSight);
        }
        class_1309 closest = null;
        for (class_1309 candidate : AbilityUtils.aoeTargets(livingEntity, range)) {
            // Skips the wearer and dead entities. Squared distances keep the ordering without a
            // square root.
            if (candidate == livingEntity || !candidate.method_5805()) continue;
            if (requireSight && !livingEntity.method_6057(candidate)) continue;
            if (closest == null || livingEntity.method_5858(candidate) < livingEntity.method_5858(closest)) closest = candidate;
        }
        return closest;
    }

    /**
     * HUD line: the name coloured by state, followed by the suffix unless compact.
     */
    @Override
    public class_2561 display(class_1657 playerEntity, boolean compact) {
        class_5250 text = abilityName(playerEntity).method_27661().method_27692(displayColor(playerEntity, isBlocked(playerEntity)));
        class_2561 suffix = compact ? null : suffix(playerEntity);
        return suffix != null ? text.method_10852(suffix) : text;
    }

    /**
     * A configured name wins; otherwise the translation of "ability.thematic.<id>".
     */
    public class_2561 abilityName(class_1657 playerEntity) {
        String name = options.name();
        return name != null ? class_2561.method_43470(name) : class_2561.method_43471("ability.thematic." + abilityId);
    }

    /**
     * Remaining active time or cooldown in whole seconds, e.g. " (3)"; null when ready.
     */
    public @Nullable class_2561 suffix(class_1657 playerEntity) {
        double remaining = getCooldown(playerEntity);
        if (remaining <= 0) return null;
        // Amounts of at least Integer.MAX_VALUE / 2 (about 1.07 billion ticks) count as open-ended
        // and show no number.
        if (remaining >= Integer.MAX_VALUE / 2.0) return class_2561.method_30163(" - ACTIVE");
        // Ticks to rounded seconds, e.g. 50 ticks is 2.5, shown as 3.
        int seconds = Math.round((float) remaining / 20f);
        return class_2561.method_30163(AbilityUtils.isActive(playerEntity, abilityId) ? " (" + seconds + ") - ACTIVE" : " (" + seconds + ")");
    }

    public class_124 displayColor(class_1657 playerEntity, boolean isBlocked) {
        // Checked in order: blocked, then active, then cooling down, then ready.
        if (isBlocked) return class_124.field_1080;
        if (AbilityUtils.isActive(playerEntity, abilityId)) return class_124.field_1060;
        if (getCooldown(playerEntity) > 0) return class_124.field_1061;
        return class_124.field_1054;
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    @Override
    public @Nullable ThematicKeybind getKeyBinding() {
        return ThematicKeybinds.getKeybind(getKeybind());
    }

    /**
     * Blocked while switched off in the defaults, while disabled by effect, or while stunned
     * unless the ability ignores stuns.
     */
    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // A stun blocks only when neither stunImmunity nor the ignoreStun option applies. The
        // other two checks always block.
        if (isDisabled()) return true;
        if (livingEntity.method_6059(ThematicStatusEffects.DISABLE)) return true;
        return livingEntity.method_6059(ThematicStatusEffects.STUN) && !stunImmunity(livingEntity) && !options.ignoreStun();
    }

    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 livingEntity) {
        return new ArrayList<>();
    }

    /**
     * Movement lock: by default none.
     */
    public boolean blockMovement(class_1309 livingEntity) {
        return false;
    }

    /**
     * Server-side listeners; called once per registered ability by the registry.
     */
    public void serverEvents() {
    }

    /**
     * Client-side listeners; called once per registered ability on the client.
     */
    public void localEvents() {
    }

    /**
     * Client render layer added to the armor renderer while this ability is present; none by
     * default.
     */
    public @Nullable GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return null;
    }

    /**
     * Client HUD overlay hook for abilities that draw a texture over the screen.
     */
    public void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
    }

    /**
     * Runs a task after the given ticks. Every call gets its own key, so repeated calls all run.
     */
    public void scheduleTask(String key, long ticks, Consumer<MinecraftServer> task) {
        // Zero or negative delays are raised to 1 tick.
        ServerTimer.INSTANCE.schedule(taskKey(key), Math.max(1, ticks), task);
    }

    public void scheduleTaskMilliseconds(String key, long millis, Consumer<MinecraftServer> task) {
        ServerTimer.INSTANCE.scheduleMilliSeconds(taskKey(key), millis, task);
    }

    private String taskKey(String key) {
        // For example "web_swing:sound:42". Because of the counter, a task cannot be found again
        // by the key the caller passed.
        return abilityId + ":" + key + ":" + TASK_COUNTER.incrementAndGet();
    }

    public Random random() {
        return Thematic.random();
    }

    /**
     * Plays the ability sound at the player. The caller times its effect to land peakMillis after
     * this call; a configured soundOffset (ms) delays the sound, at most up to that point.
     */
    public void playSound(class_1657 player, class_3414 sound, int peakMillis) {
        class_1937 world = player.method_37908();
        if (world.field_9236) return;
        class_3414 played = options.sound().orElse(sound);
        float volume = options.volume().orElse(1f);
        float pitch = options.pitch().orElse(1f);
        // Clamped to 0 through peakMillis, e.g. an offset of 300 with peakMillis 200 waits 200 ms,
        // and a negative offset plays at once.
        int delay = Math.max(0, Math.min(options.soundOffset().orElse(0), peakMillis));
        // The position is read when the sound plays, so a delayed sound follows the player. A null
        // player argument leaves no one out of hearing it.
        Consumer<MinecraftServer> play = server -> player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                played, class_3419.field_15248, volume, pitch);
        if (delay > 0) {
            scheduleTaskMilliseconds("sound", delay, play);
        } else {
            // play ignores its server argument, so null is passed.
            play.accept(null);
        }
    }

    /**
     * Spawns a particle at an offset from the player given in model pixels (1/16 block): x to the
     * player's side, y up, z forward, turned with the player's yaw.
     */
    public void createParticle(class_1657 player, class_2394 particle, double offsetX, double offsetY, double offsetZ, double velocityX, double velocityY, double velocityZ) {
        double yaw = Math.toRadians(player.method_36454());
        double sideX = offsetX / 16.0, up = offsetY / 16.0, forward = offsetZ / 16.0;
        // Yaw rotation: at yaw 0, offsetZ 16 moves the particle 1 block toward +z and offsetX 16
        // moves it 1 block toward +x.
        double x = player.method_23317() + sideX * Math.cos(yaw) - forward * Math.sin(yaw);
        double y = player.method_23318() + up;
        double z = player.method_23321() + sideX * Math.sin(yaw) + forward * Math.cos(yaw);
        if (player.method_37908() instanceof class_3218 serverWorld) {
            // With a count of 0, the velocity arguments give one particle's motion scaled by 1.0
            // instead of a random spread.
            serverWorld.method_14199(particle, x, y, z, 0, velocityX, velocityY, velocityZ, 1.0);
        } else {
            player.method_37908().method_8406(particle, x, y, z, velocityX, velocityY, velocityZ);
        }
    }

    /**
     * Abilities are equal by id, so an armor's own copy matches the registered instance.
     */
    @Override
    public boolean equals(Object other) {
        // Equality by id only, kept consistent with hashCode below.
        return this == other || other instanceof ThematicAbility ability && abilityId.equals(ability.abilityId);
    }

    @Override
    public int hashCode() {
        return abilityId.hashCode();
    }

    @Override
    public @NotNull String toString() {
        return abilityId;
    }
}
