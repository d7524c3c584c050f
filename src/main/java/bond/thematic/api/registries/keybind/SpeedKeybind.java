package bond.thematic.api.registries.keybind;

import bond.thematic.api.network.ServerNetwork;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.SuperSpeedAbility;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;

/**
 * Key that raises (or, with lower set, lowers) a speedster's speed share by one percent per tick
 * while held; the server applies and syncs it. Like ProfilerKeybind it is not in
 * ThematicKeybinds.keybinds.
 */
public class SpeedKeybind {
    private final class_304 keyBinding;
    private final String translationKey;
    private final boolean lower;

    public SpeedKeybind(String translationKey, int keyCode, boolean lower) {
        this.translationKey = translationKey;
        this.lower = lower;
        this.keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                translationKey,
                class_3675.class_307.field_1668,
                keyCode,
                "category.thematic"
        ));
        // Each instance adds its own tick listener from the constructor, so each key must be made
        // only once.
        registerEvent();
    }

    public void registerEvent() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // One step per tick while held; a tap shorter than a tick still makes one step.
            boolean tapped = false;
            while (keyBinding.method_1436()) tapped = true;
            class_746 player = client.field_1724;
            // No player in the world means nothing to send.
            if (player == null || !tapped && !keyBinding.method_1434()) return;
            // Only players with SuperSpeedAbility send steps, so other suits send no packets.
            if (!ThematicHelper.hasInstance(player, SuperSpeedAbility.class)) return;
            class_2540 buf = PacketByteBufs.create();
            // Sends a step of +1 or -1, not a total; the running value is kept on the server.
            buf.writeInt(lower ? -1 : 1);
            ClientPlayNetworking.send(ServerNetwork.SPEED_MODIFIER, buf);
        });
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public class_304 getKeyBinding() {
        return keyBinding;
    }
}
