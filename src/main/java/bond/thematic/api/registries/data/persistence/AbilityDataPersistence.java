package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;

/**
 * A store of ability option overrides keyed by ability id. All reads and writes are asynchronous;
 * higher priority stores are preferred.
 */
public interface AbilityDataPersistence {

    CompletableFuture<Boolean> initialize();

    CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions();

    CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options);

    /**
     * May complete with null when nothing is held for the id, as the sheet store does for unknown
     * ids.
     */
    CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId);

    CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options);

    CompletableFuture<Boolean> deleteOption(class_2960 abilityId);

    void shutdown();

    boolean isAvailable();

    String getName();

    /**
     * The manager makes the available store with the highest priority its primary. The sheet store
     * returns 10.
     */
    int getPriority();
}
