package bond.thematic.api.registries.armors.armor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * How a suit is crafted, from the armor JSON's "crafting" object: the ingredients, the station it
 * is made at, the crafting time in ticks, the suit-bench group it is listed under, and whether it
 * can be crafted at all. Absent ingredients and group stay null, so an empty object equals the
 * default.
 */
public record CraftingCodec(@Nullable List<class_1799> ingredients, Optional<class_2960> station, Optional<Integer> time,
                            @Nullable String group, boolean locked) {
    /**
     * Ingredients and group pass through Optional in the codec but are stored as null, so encoding
     * leaves those keys out. "locked" defaults to false, so a suit is craftable unless it says
     * otherwise. The decoded ingredient list is copied into an unmodifiable list.
     */
    public static final Codec<CraftingCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(class_1799.field_24671).optionalFieldOf("ingredients").forGetter(crafting -> Optional.ofNullable(crafting.ingredients)),
            class_2960.field_25139.optionalFieldOf("station").forGetter(CraftingCodec::station),
            Codec.INT.optionalFieldOf("time").forGetter(CraftingCodec::time),
            Codec.STRING.optionalFieldOf("group").forGetter(crafting -> Optional.ofNullable(crafting.group)),
            Codec.BOOL.optionalFieldOf("locked", false).forGetter(CraftingCodec::locked)
    ).apply(instance, (ingredients, station, time, group, locked) ->
            new CraftingCodec(ingredients.map(List::copyOf).orElse(null), station, time, group.orElse(null), locked)));
}
