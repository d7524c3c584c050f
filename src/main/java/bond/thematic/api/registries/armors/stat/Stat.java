package bond.thematic.api.registries.armors.stat;

import bond.thematic.api.registries.armors.attribute.ThematicModifier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.class_2960;

/**
 * One armor stat (attack, defense, speed, utility). It drives an entity attribute through its
 * modifier, identified by a fixed UUID; min and max are the range the stat's value is scaled into
 * for that modifier. Creating a Stat registers it with StatRegistry.
 */
public class Stat {
    private final class_2960 identifier;
    private final UUID uuid;
    private final ThematicModifier modifier;
    private final double min;
    private final double max;

    /**
     * min and max are kept as given; nothing checks that min is at most max.
     */
    public Stat(class_2960 identifier, UUID uuid, ThematicModifier modifier, double min, double max) {
        this.identifier = identifier;
        this.uuid = uuid;
        this.modifier = modifier;
        this.min = min;
        this.max = max;
        // Registration comes last, after every field is set, because the registry reads
        // identifier() at once. A second Stat with the same identifier replaces the first.
        StatRegistry.register(this);
    }

    public class_2960 identifier() {
        return identifier;
    }

    public UUID uuid() {
        return uuid;
    }

    public ThematicModifier modifier() {
        return modifier;
    }

    public double min() {
        return min;
    }

    public double max() {
        return max;
    }

    @Override
    public String toString() {
        return identifier.toString();
    }

    /**
     * A stat's base value and cap on an armor or tag, e.g. {"identifier": "thematic:base_defense",
     * "minimum": 70, "maximum": 85}.
     */
    public record StatCaps(String identifier, int minimum, int maximum) {
        /**
         * All three fields are required. Decoding fails when one is missing or has the wrong type.
         */
        public static final Codec<StatCaps> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("identifier").forGetter(StatCaps::identifier),
                Codec.INT.fieldOf("minimum").forGetter(StatCaps::minimum),
                Codec.INT.fieldOf("maximum").forGetter(StatCaps::maximum)
        ).apply(instance, StatCaps::new));
    }
}
