/*
 * Describes one armor definition loaded through a Mojang serialization codec, with defaults for
 * absent keys, and lets a definition inherit from a parent. Decoding runs through CODEC into
 * createFromOptional, which unwraps the optional parent, and then into the compact constructor,
 * which replaces null collections with empty lists and null references with defaults.
 * mergeWithParent then fills inherited fields from the parent and returns a definition with no
 * parent of its own.
 */
package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.registries.armors.stat.Stat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public record ArmorCodec(
        @NotNull List<AbilityCodec> abilities,
        @NotNull List<Stat.StatCaps> stats,
        @NotNull List<String> fighting_types,
        @NotNull List<AttributeCodec> attributes,
        @NotNull List<String> tags,
        int tier,
        @NotNull class_2960 recipe,
        @NotNull List<class_1799> guns,
        boolean isWip,
        @NotNull ArmorFlight flightType,
        @NotNull CraftingCodec crafting,
        @Nullable class_2960 parent,
        boolean template,
        boolean boss
) {
    /**
     * These defaults double as markers: mergeWithParent treats a field equal to its default as
     * unset.
     */
    private static final class_2960 DEFAULT_INVALID_RECIPE = new class_2960("thematic", "invalid");
    private static final int DEFAULT_TIER = 1;
    private static final boolean DEFAULT_WIP = true;
    private static final ArmorFlight DEFAULT_FLIGHT_TYPE = ArmorFlight.NO_HANDS;
    /**
     * Crafting placeholder that mergeWithParent compares with equals, so a crafting block equal to
     * it counts as absent.
     */
    private static final CraftingCodec DEFAULT_CRAFTING = new CraftingCodec(null, Optional.empty(), Optional.empty(), null, false);
    private static final boolean DEFAULT_TEMPLATE = false;
    private static final boolean DEFAULT_BOSS = false;

    /**
     * List arguments are copied with List.copyOf, so the record holds unmodifiable lists and a
     * null element in any of them throws; tier, the booleans and parent are stored as given, so
     * parent may stay null.
     */
    public ArmorCodec {
        abilities = abilities != null ? List.copyOf(abilities) : Collections.emptyList();
        stats = stats != null ? List.copyOf(stats) : Collections.emptyList();
        fighting_types = fighting_types != null ? List.copyOf(fighting_types) : Collections.emptyList();
        attributes = attributes != null ? List.copyOf(attributes) : Collections.emptyList();
        tags = tags != null ? List.copyOf(tags) : Collections.emptyList();
        recipe = recipe != null ? recipe : DEFAULT_INVALID_RECIPE;
        guns = guns != null ? List.copyOf(guns) : Collections.emptyList();
        flightType = flightType != null ? flightType : DEFAULT_FLIGHT_TYPE;
        crafting = crafting != null ? crafting : DEFAULT_CRAFTING;
    }


    /**
     * Some JSON keys differ from component names: fighting_types is read from fighting_type,
     * recipe from suit-recipe, isWip from wip and flightType from flight_type. Only parent has no
     * default and is decoded as an Optional; on encoding, a null parent is written as absent.
     */
    public static final Codec<ArmorCodec> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(Codec.list(AbilityCodec.CODEC).optionalFieldOf("abilities", Collections.emptyList()).forGetter(armor -> armor.abilities),
                    Codec.list(Stat.StatCaps.CODEC).optionalFieldOf("stats", Collections.emptyList()).forGetter(armor -> armor.stats),
                    Codec.list(Codec.STRING).optionalFieldOf("fighting_type", Collections.emptyList()).forGetter(armor -> armor.fighting_types),
                    Codec.list(AttributeCodec.CODEC).optionalFieldOf("attributes", Collections.emptyList()).forGetter(armor -> armor.attributes),
                    Codec.list(Codec.STRING).optionalFieldOf("tags", Collections.emptyList()).forGetter(armor -> armor.tags),
                    Codec.INT.optionalFieldOf("tier", DEFAULT_TIER).forGetter(armor -> armor.tier),
                    class_2960.field_25139.optionalFieldOf("suit-recipe", DEFAULT_INVALID_RECIPE).forGetter(armor -> armor.recipe),
                    Codec.list(class_1799.field_24671).optionalFieldOf("guns", Collections.emptyList()).forGetter(armor -> armor.guns),
                    Codec.BOOL.optionalFieldOf("wip", DEFAULT_WIP).forGetter(armor -> armor.isWip),
                    ArmorFlight.CODEC.optionalFieldOf("flight_type", DEFAULT_FLIGHT_TYPE).forGetter(armor -> armor.flightType),
                    CraftingCodec.CODEC.optionalFieldOf("crafting", DEFAULT_CRAFTING).forGetter(armor -> armor.crafting),
                    class_2960.field_25139.optionalFieldOf("parent").forGetter(armor -> Optional.ofNullable(armor.parent)),
                    Codec.BOOL.optionalFieldOf("template", DEFAULT_TEMPLATE).forGetter(armor -> armor.template),
                    Codec.BOOL.optionalFieldOf("boss", DEFAULT_BOSS).forGetter(armor -> armor.boss))
            .apply(instance, ArmorCodec::createFromOptional)
    );


    /**
     * Adapter for RecordCodecBuilder, whose fourteen decoded values include parent as an Optional;
     * a missing parent is passed on as null.
     */
    private static ArmorCodec createFromOptional(
            @NotNull List<AbilityCodec> abilities,
            @NotNull List<Stat.StatCaps> stats,
            @NotNull List<String> fighting_types,
            @NotNull List<AttributeCodec> attributes,
            @NotNull List<String> tags,
            int tier,
            @NotNull class_2960 recipe,
            @NotNull List<class_1799> guns,
            boolean isWip,
            @NotNull ArmorFlight flightType,
            @NotNull CraftingCodec crafting,
            @NotNull Optional<class_2960> parent,
            boolean template,
            boolean boss
    ) {
        return new ArmorCodec(
                abilities,
                stats,
                fighting_types,
                attributes,
                tags,
                tier,
                recipe,
                guns,
                isWip,
                flightType,
                crafting,
                parent.orElse(null),
                template,
                boss
        );
    }


    /**
     * A list is taken from the parent only when this one is empty, so a child cannot clear an
     * inherited list. Scalars use the default as the signal: a child with tier 1 gets the parent's
     * tier, and since DEFAULT_WIP is true, a child that sets wip true or omits it gets the
     * parent's wip value, while only wip false overrides it.
     */
    public ArmorCodec mergeWithParent(@NotNull ArmorCodec parent) {

        List<AbilityCodec> mergedAbilities = abilities.isEmpty() ? parent.abilities : abilities;
        List<Stat.StatCaps> mergedStats = stats.isEmpty() ? parent.stats : stats;
        List<String> mergedFightingTypes = fighting_types.isEmpty() ? parent.fighting_types : fighting_types;
        List<AttributeCodec> mergedAttributes = attributes.isEmpty() ? parent.attributes : attributes;
        List<String> mergedTags = tags.isEmpty() ? parent.tags : tags;
        List<class_1799> mergedGuns = guns.isEmpty() ? parent.guns : guns;
        int mergedTier = tier == DEFAULT_TIER ? parent.tier : tier;
        class_2960 mergedRecipe = recipe.equals(DEFAULT_INVALID_RECIPE) ? parent.recipe : recipe;
        boolean mergedWip = isWip == DEFAULT_WIP ? parent.isWip : isWip;
        ArmorFlight mergedFlightType = flightType == DEFAULT_FLIGHT_TYPE ? parent.flightType : flightType;
        CraftingCodec mergedCrafting = crafting.equals(DEFAULT_CRAFTING) ? parent.crafting : crafting;

        // The result has parent null, so hasParent reports false for it, and template and boss
        // come only from this child, never from the parent.
        return new ArmorCodec(
                mergedAbilities,
                mergedStats,
                mergedFightingTypes,
                mergedAttributes,
                mergedTags,
                mergedTier,
                mergedRecipe,
                mergedGuns,
                mergedWip,
                mergedFlightType,
                mergedCrafting,
                null,
                this.template,
                this.boss
        );
    }

    /**
     * False for merged results and for definitions that never named a parent.
     */
    public boolean hasParent() {
        return parent != null;
    }

    @Override
    public String toString() {
        return "ArmorCodec{" +
                "abilities=" + abilities +
                ", stats=" + stats +
                ", fighting_types=" + fighting_types +
                ", attributes=" + attributes +
                ", tags=" + tags +
                ", recipe=" + recipe +
                ", tier=" + tier +
                ", guns=" + guns +
                ", isWip=" + isWip +
                ", flightType=" + flightType +
                ", crafting=" + crafting +
                ", parent=" + parent +
                ", template=" + template +
                ", boss=" + boss +
                '}';
    }

    /**
     * How flight works for an armor; NO_HANDS is the default both when the key is missing and when
     * its text matches no constant.
     */
    public enum ArmorFlight {
        ONE_HAND_LEFT,
        ONE_HAND_RIGHT,
        BOTH_HANDS,
        NO_HANDS,
        JETPACK,
        WINGED;

        /**
         * Decoding upper-cases the input, so jetpack or Jetpack both give JETPACK; encoding writes
         * the upper-case constant name, not the lower-case toString form.
         */
        public static final Codec<ArmorFlight> CODEC = Codec.STRING.xmap(
                s -> {
                    try {
                        return ArmorFlight.valueOf(s.toUpperCase());
                    } catch (IllegalArgumentException e) {
                        return NO_HANDS;
                    }
                },
                Enum::name
        );

        /**
         * Lower-case form for display and logs; it is not what the codec writes.
         */
        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }
}
