// Stand-in for owo-lib's ConfigSynchronizer: the INFORM_SERVER option values a player's client reports.
package io.wispforest.owo.config;

import io.wispforest.owo.network.OwoNetChannel;
import net.minecraft.class_3222;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigSynchronizer {
    private ConfigSynchronizer() {
    }

    // The only client here runs in this process and shares the config object, so the player it is
    // connected as reports the live values; any other player has no client and reports nothing.
    public static @Nullable Map<Option.Key, ?> getClientOptions(class_3222 player, ConfigWrapper<?> config) {
        if (player == null || player != OwoNetChannel.connectedPlayer) return null;
        Map<Option.Key, Object> reported = new LinkedHashMap<>();
        config.allOptions().forEach((key, option) -> {
            if (option.syncMode() == Option.SyncMode.INFORM_SERVER) reported.put(key, option.value());
        });
        return reported;
    }
}
