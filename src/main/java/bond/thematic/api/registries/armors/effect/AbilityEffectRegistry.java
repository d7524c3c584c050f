package bond.thematic.api.registries.armors.effect;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_8046;

import org.jetbrains.annotations.Nullable;

/**
 * Every ability effect by its identifier. Effects register themselves in their constructors; the
 * first instance of an id stays registered, so building another (as PowerSurge does per hit) is
 * harmless.
 */
public class AbilityEffectRegistry {
    /**
     * Linked, so getEffects returns effects in the order they were registered.
     */
    private static final Map<class_2960, AbilityEffect> EFFECTS = new LinkedHashMap<>();

    public static void registerEffect(AbilityEffect effect) {
        // Later effects with an id already present are ignored without error.
        EFFECTS.putIfAbsent(effect.identifier(), effect);
    }

    /**
     * Loads AbilityEffects, whose fields build (and so register) the effects. Safe to call more
     * than once.
     */
    public static void init() {
        AbilityEffects.init();
    }

    @Nullable
    public static AbilityEffect get(class_2960 identifier) {
        // Null for an id that was never registered.
        return EFFECTS.get(identifier);
    }

    public static Collection<AbilityEffect> getEffects() {
        // A read-only view, so effects registered later also show up through it.
        return Collections.unmodifiableCollection(EFFECTS.values());
    }

    /**
     * The living entity behind a hit: the entity itself when it is living (particle streams pass
     * the shooter), else a projectile's living owner.
     */
    @Nullable
    public static class_1309 ownerOf(@Nullable class_1297 projectile) {
        // Checked first, so a living entity passed in is its own owner.
        if (projectile instanceof class_1309 living) return living;
        // Null when the entity is not ownable or its owner is not a class_1309.
        return projectile instanceof class_8046 ownable && ownable.method_24921() instanceof class_1309 living ? living : null;
    }
}
