// Stand-in for Fabric API's ClientPlayNetworking: in-process packets between the client and the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    // Client-side receivers by channel id; ServerPlayNetworking.send hands packets to these.
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    // The server player this client is connected as (set by the launcher or a test); null = not in game.
    public static class_3222 connectedPlayer;

    private ClientPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    public static void send(class_2960 channelName, class_2540 buf) {
        if (connectedPlayer == null) throw new IllegalStateException("Cannot send packets when not in game!");
        ServerPlayNetworking.receive(connectedPlayer, channelName, buf);
    }

    // Called by ServerPlayNetworking.send: runs the client-side receiver.
    public static void receive(class_2960 channelName, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channelName);
        if (handler == null) return;
        class_310 client = class_310.method_1551();
        // The receiver runs on the caller's thread here, whereas Fabric calls receivers on the
        // network thread.
        handler.receive(client, client == null ? null : client.method_1562(), ServerPlayNetworking.readableCopy(buf), ClientPlayNetworking::send);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
