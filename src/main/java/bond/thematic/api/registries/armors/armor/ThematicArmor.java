/*
 * Defines a suit item whose data fields are emptied by reset and then filled through the adders
 * and setters. The data getters, except those for cape and glider, read through source(). That is
 * this object here, but a subclass may point it at another armor so that one suit shares another's
 * data. Abilities are kept both as an ordered list and as a keybind map, and addAbility keeps the
 * two in step. The class also writes ability NBT to stacks, flags stacks as shiny, and gives
 * GeckoLib a renderer that is built on first use.
 */
package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_572;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A wearable suit, worn in the chest slot. Registered in code by its collection; stats,
 * abilities, fighting types and the rest are reset and filled from datapack JSON on every reload
 * (ArmorRegistry.loadArmorCodec).
 */
public class ThematicArmor extends class_1738 implements GeoItem {

    /**
     * The kinds that setFightingType stores as an array; the array is empty by default and after
     * reset.
     */
    public enum FIGHTING_TYPE {
        BRAWLER,
        UTILITY
    }

    private final Collection collection;
    private final String armorId;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    private final List<ThematicArmorAlt> alts = new ArrayList<>();

    private final List<ThematicAbility> abilities = new ArrayList<>();
    /**
     * LinkedHashMap keeps each keybind at the position where it was first put; putting an existing
     * key again replaces the ability but keeps that position.
     */
    private final Map<String, ThematicAbility> keys = new LinkedHashMap<>();
    /**
     * Only addStat fills stats and maxStats, so both hold the same stats: the minimum here and the
     * maximum in maxStats.
     */
    private final Map<Stat, Integer> stats = new HashMap<>();
    private final Map<Stat, Integer> maxStats = new HashMap<>();
    private final List<String> tags = new ArrayList<>();
    /**
     * Public and read directly, so it bypasses source(); setFightingType copies the reference into
     * alts that read this armor's data.
     */
    public FIGHTING_TYPE[] fightingTypes = new FIGHTING_TYPE[0];
    /**
     * reset and setAttributes, which copies its argument, replace this list rather than clearing
     * it, so a list returned earlier keeps its old contents.
     */
    private List<AttributeCodec> attributes = new ArrayList<>();
    private List<class_1799> guns = new ArrayList<>();
    private ArmorCodec.ArmorFlight armorFlight = ArmorCodec.ArmorFlight.NO_HANDS;
    /**
     * Null until setCraftingConfig is called; the recipe page treats null like a locked config.
     */
    @Nullable private CraftingCodec craftingConfig;
    @Nullable private class_2960 recipe;
    private int tier = 1;
    private boolean wip;
    private boolean boss;
    /**
     * reset does not touch cape or glider, so a value set earlier stays unless it is set again.
     */
    @Nullable private Cape cape;
    @Nullable private Cape glider;

    public ThematicArmor(Collection collection, String armorId) {
        super(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41935, new FabricItemSettings());
        this.collection = collection;
        this.armorId = armorId;
    }

    /**
     * Clears everything loaded from JSON, so a reload starts from a bare suit.
     */
    public void reset() {
        abilities.clear();
        keys.clear();
        stats.clear();
        maxStats.clear();
        tags.clear();
        attributes = new ArrayList<>();
        guns = new ArrayList<>();
        armorFlight = ArmorCodec.ArmorFlight.NO_HANDS;
        craftingConfig = null;
        recipe = null;
        tier = 1;
        wip = false;
        boss = false;
        // Goes through the setter so that alts reading this armor's data receive the empty array
        // too.
        setFightingType(new FIGHTING_TYPE[0]);
    }

    /**
     * Resolves the id through the ability registry and keeps this armor's own copy with the
     * entry's keybind, options and assets. A later entry with the same id replaces the earlier one,
     * so an armor's own entries win over its tags'.
     */
    public void addAbility(AbilityCodec codec) {
        // An unregistered id is logged and skipped, so a bad id in JSON drops only that one
        // ability.
        ThematicAbility registered = AbilityRegistry.getAbility(codec.id());
        if (registered == null) {
            Thematic.LOGGER.warn("Unknown ability {} on armor {}", codec.id(), armorId);
            return;
        }
        // The result of withData, not the registry entry, is what this armor stores and binds.
        ThematicAbility ability = registered.withData(codec.keybind(), codec.options(), codec.assets());
        // A match keeps its list position. The old instance's keybinds are then removed by
        // identity, so it cannot stay bound under its previous key.
        int existing = abilities.indexOf(ability);
        if (existing >= 0) {
            ThematicAbility old = abilities.set(existing, ability);
            keys.values().removeIf(value -> value == old);
        } else {
            abilities.add(ability);
        }
        String key = ability.getKeybind();
        // Abilities with a null or empty keybind stay in the list but get no key entry; a key
        // already bound to another ability is taken over by this one.
        if (key != null && !key.isEmpty()) keys.put(key, ability);
    }

    public List<ThematicAbility> getAbilities() {
        return source().abilities;
    }

    /**
     * The abilities that work for this player right now: those not switched off in the defaults.
     */
    public List<ThematicAbility> getAbilities(class_1657 player) {
        // Builds a new list on each call, so callers may change it without touching the suit's own
        // list.
        List<ThematicAbility> enabled = new ArrayList<>();
        for (ThematicAbility ability : source().abilities) {
            if (!ability.isDisabled()) enabled.add(ability);
        }
        return enabled;
    }

    @Nullable
    public ThematicAbility getAbility(String id) {
        // Linear scan in list order that returns the first ability with this id, or null when none
        // matches.
        for (ThematicAbility ability : source().abilities) {
            if (ability.getId().equals(id)) return ability;
        }
        return null;
    }

    /**
     * Keybind translation key to the ability bound to it.
     */
    public Map<String, ThematicAbility> getKeys() {
        // The map itself is returned, so a caller's changes alter the suit's bindings until reset
        // clears them.
        return source().keys;
    }

    /**
     * Writes the suit's abilities (id and key) into a new stack's NBT.
     */
    public void assignAbilities(class_2487 nbt) {
        // ArmorId is always this item's own id, even when the abilities come from another armor
        // through source().
        nbt.method_10582("ArmorId", getArmorId());
        class_2499 list = new class_2499();
        for (ThematicAbility ability : source().abilities) {
            class_2487 entry = new class_2487();
            entry.method_10582("id", ability.getId());
            // A missing keybind is stored as an empty string, the same value addAbility treats as
            // unbound.
            entry.method_10582("key", ability.getKeybind() != null ? ability.getKeybind() : "");
            list.add(entry);
        }
        nbt.method_10566("Abilities", list);
    }

    public static boolean isShiny(class_1799 stack) {
        // A stack without NBT is never shiny; otherwise the Shiny flag decides.
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("Shiny");
    }

    public void makeShiny(class_1799 stack) {
        // Uses nothing of the suit itself; it only sets the flag that isShiny reads.
        stack.method_7948().method_10556("Shiny", true);
    }

    /**
     * The armor whose JSON data applies to this item: itself, or for an alt without data of its
     * own, its parent.
     */
    protected ThematicArmor source() {
        // A base suit always owns its data; ThematicArmorAlt overrides this to return its parent's
        // source until its own file is loaded.
        return this;
    }

    public String getArmorId() {
        return armorId;
    }

    @Nullable
    public class_2960 getIdentifier() {
        // Always in the thematic namespace and built from armorId; for an alt, that is the alt id
        // passed to the constructor.
        return class_2960.method_43902("thematic", armorId);
    }

    public Collection getCollection() {
        return collection;
    }

    /**
     * Returns the same value as getCollection.
     */
    public Collection getCollectionType() {
        return collection;
    }

    public void addAlt(ThematicArmorAlt alt) {
        // Alts added here are the ones that setFightingType updates.
        alts.add(alt);
    }

    public List<ThematicArmorAlt> getAlts() {
        return alts;
    }

    /**
     * A second call for the same stat overwrites both bounds; when min equals max, SuitStatsPage
     * prints a single number.
     */
    public void addStat(Stat stat, int min, int max) {
        stats.put(stat, min);
        maxStats.put(stat, max);
    }

    public Map<Stat, Integer> getStats() {
        return source().stats;
    }

    public Map<Stat, Integer> getMaxStats() {
        return source().maxStats;
    }

    public void addTag(String tag) {
        // Duplicates are kept; only reset clears the list.
        tags.add(tag);
    }

    public List<String> getTags() {
        return source().tags;
    }

    public void setFightingType(FIGHTING_TYPE[] fightingTypes) {
        this.fightingTypes = fightingTypes;
        // Alts without data of their own read the field directly, so it is handed on.
        for (ThematicArmorAlt alt : alts) {
            // An alt that has loaded its own data keeps its own array.
            if (alt.source() == this) alt.fightingTypes = fightingTypes;
        }
    }

    public void setAttributes(List<AttributeCodec> attributes) {
        this.attributes = new ArrayList<>(attributes);
    }

    public List<AttributeCodec> getAttributes() {
        return source().attributes;
    }

    public void setArmorFlight(ArmorCodec.ArmorFlight armorFlight) {
        this.armorFlight = armorFlight;
    }

    public ArmorCodec.ArmorFlight getArmorFlight() {
        return source().armorFlight;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public int getTier() {
        return source().tier;
    }

    public void setRecipe(class_2960 recipe) {
        this.recipe = recipe;
    }

    @Nullable
    public class_2960 getRecipe() {
        return source().recipe;
    }

    public void setGuns(List<class_1799> guns) {
        // Stored as passed, unlike setAttributes, which copies.
        this.guns = guns;
    }

    public List<class_1799> getGuns() {
        return source().guns;
    }

    public void setCraftingConfig(CraftingCodec craftingConfig) {
        this.craftingConfig = craftingConfig;
    }

    @Nullable
    public CraftingCodec getCraftingConfig() {
        return source().craftingConfig;
    }

    public boolean isWip() {
        return source().wip;
    }

    public void setWip(boolean wip) {
        this.wip = wip;
    }

    public boolean isBoss() {
        return source().boss;
    }

    public void setBoss(boolean boss) {
        this.boss = boss;
    }

    public void setCape(Cape cape) {
        this.cape = cape;
    }

    @Nullable
    public Cape getCape() {
        // Read from this object itself, not through source(); ThematicArmorAlt adds the fallback
        // to its parent.
        return cape;
    }

    public void setGlider(Cape glider) {
        this.glider = glider;
    }

    @Nullable
    public Cape getGlider() {
        return glider;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // One renderer per suit, made on the first draw and reused.
            private ThematicArmorRenderer renderer;

            @Override
            public class_572<class_1309> getHumanoidArmorModel(class_1309 entity, class_1799 stack, class_1304 slot, class_572<class_1309> original) {
                // The renderer is created once and reused for every draw of this suit.
                if (renderer == null) renderer = new ThematicArmorRenderer();
                // Runs on every call so that the shared renderer draws the entity, stack and slot
                // of the current call, not those of the previous one.
                renderer.prepForRender(entity, stack, slot);
                return renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return renderProvider;
    }

    @Override
    public String toString() {
        return armorId;
    }
}
