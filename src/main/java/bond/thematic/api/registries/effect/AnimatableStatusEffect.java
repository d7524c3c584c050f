package bond.thematic.api.registries.effect;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * A status effect that plays a player animation while it lasts. The client adds the animation as a
 * layer keyed by priority when the effect is applied and removes that layer when it ends.
 */
public interface AnimatableStatusEffect {

    @Nullable
    class_2960 animation();

    /**
     * The effects here use 1500, 1501 and 1502, so each gets a separate layer.
     */
    int priority();
}
