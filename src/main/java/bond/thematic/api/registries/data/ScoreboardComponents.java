package bond.thematic.api.registries.data;

import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentInitializer;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The world-wide ability tuning values live on the scoreboard, so they are saved with the world.
 */
public class ScoreboardComponents implements ScoreboardComponentInitializer {
    public static final ComponentKey<AbilityOptionsComponent> ABILITY_VALUES =
            ComponentRegistry.getOrCreate(new class_2960("thematic", "ability_values"), AbilityOptionsComponent.class);

    @Nullable private static AbilityOptionsComponent serverValues;

    @Override
    public void registerScoreboardComponentFactories(ScoreboardComponentFactoryRegistry registry) {
        // Called for each scoreboard that is built. Only one built with a server is recorded, so a
        // scoreboard without one never replaces the server's values. The most recently built
        // server-side one wins.
        registry.registerScoreboardComponent(ABILITY_VALUES, (scoreboard, server) -> {
            AbilityOptionsComponent values = new AbilityOptionsComponent(scoreboard, server);
            if (server != null) serverValues = values;
            return values;
        });
    }

    /**
     * The running server's values, which abilities read their tuning from; null without a server.
     */
    @Nullable
    public static AbilityOptionsComponent serverValues() {
        return serverValues;
    }
}
