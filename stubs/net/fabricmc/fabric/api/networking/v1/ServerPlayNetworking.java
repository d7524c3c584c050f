// Stand-in for Fabric API's ServerPlayNetworking: in-process packets between the server and the one client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    // Server-side receivers by channel id; ClientPlayNetworking.send hands packets to these.
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler channelHandler) {
        return RECEIVERS.putIfAbsent(channelName, channelHandler) == null;
    }

    // There is one client here, so a packet to any player goes to the client-side receiver.
    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        ClientPlayNetworking.receive(channelName, buf);
    }

    // Called by ClientPlayNetworking.send: runs the server-side receiver as the given player.
    public static void receive(class_3222 player, class_2960 channelName, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channelName);
        if (handler == null) return;
        // The handler runs at once on the calling thread; in Fabric API it runs on the network
        // thread.
        handler.receive(player.method_5682(), player, player.field_13987, readableCopy(buf),
                (channel, reply) -> send(player, channel, reply));
    }

    public static class_2540 readableCopy(class_2540 buf) {
        return new class_2540(buf.copy(0, buf.writerIndex()));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
