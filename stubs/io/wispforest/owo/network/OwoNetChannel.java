// Stand-in for owo-lib's OwoNetChannel: record packets, delivered in-process to the handler registered
// for the other side, after a trip through their serializer.
package io.wispforest.owo.network;

import io.wispforest.owo.network.serialization.RecordSerializer;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OwoNetChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger("owo-network");
    private static final Map<class_2960, OwoNetChannel> CHANNELS = new HashMap<>();

    /** The server player the in-process client is connected as; null while no client is connected. */
    public static class_3222 connectedPlayer;

    private final class_2960 id;
    private final Map<Class<?>, Entry<?, ClientAccess>> clientbound = new ConcurrentHashMap<>();
    private final Map<Class<?>, Entry<?, ServerAccess>> serverbound = new ConcurrentHashMap<>();

    private OwoNetChannel(class_2960 id) {
        this.id = id;
    }

    public static OwoNetChannel create(class_2960 id) {
        synchronized (CHANNELS) {
            if (CHANNELS.containsKey(id)) throw new IllegalStateException("Channel with id '" + id + "' was already registered");
            OwoNetChannel channel = new OwoNetChannel(id);
            CHANNELS.put(id, channel);
            return channel;
        }
    }

    public <R extends Record> void registerClientbound(Class<R> messageClass, ChannelHandler<R, ClientAccess> handler) {
        Entry<?, ClientAccess> deferred = clientbound.get(messageClass);
        if (deferred != null && deferred.handler() != null) throw alreadyRegistered(messageClass);
        clientbound.put(messageClass, new Entry<>(RecordSerializer.create(messageClass), handler));
    }

    // Registers the message type now; the client side supplies its handler later through registerClientbound.
    public <R extends Record> void registerClientboundDeferred(Class<R> messageClass) {
        if (clientbound.containsKey(messageClass)) throw alreadyRegistered(messageClass);
        clientbound.put(messageClass, new Entry<>(RecordSerializer.create(messageClass), null));
    }

    public <R extends Record> void registerServerbound(Class<R> messageClass, ChannelHandler<R, ServerAccess> handler) {
        if (serverbound.containsKey(messageClass)) throw alreadyRegistered(messageClass);
        serverbound.put(messageClass, new Entry<>(RecordSerializer.create(messageClass), handler));
    }

    private IllegalStateException alreadyRegistered(Class<?> messageClass) {
        return new IllegalStateException("Message class '" + messageClass.getName() + "' is already registered on channel " + id);
    }

    public ServerHandle serverHandle(class_1657 player) {
        return new ServerHandle(player);
    }

    public ClientHandle clientHandle() {
        return new ClientHandle();
    }

    // A null access means nobody is on the other end: the message is checked, then dropped.
    private <R extends Record, A> void deliver(Map<Class<?>, Entry<?, A>> entries, R message, A access) {
        @SuppressWarnings("unchecked")
        Entry<R, A> entry = (Entry<R, A>) entries.get(message.getClass());
        if (entry == null) throw new IllegalStateException("Message class '" + message.getClass().getName() + "' is not registered on channel " + id);
        if (access == null) return;
        if (entry.handler() == null) {
            LOGGER.warn("No handler registered for {} on channel {}", message.getClass().getName(), id);
            return;
        }
        // The handler runs at once on the sending thread, before send returns; a real channel
        // hands the message to the receiving side later, after it arrives over the network.
        entry.handler().handle(entry.serializer().read(entry.serializer().write(message)), access);
    }

    public final class ServerHandle {
        private final class_1657 target;

        private ServerHandle(class_1657 target) {
            this.target = target;
        }

        // Reaches the client only if it is connected as the target player.
        @SafeVarargs
        public final <R extends Record> void send(R... messages) {
            for (R message : messages) {
                // owo-lib sends the packet over the target player's connection; here a message to
                // any player other than connectedPlayer, or to a null target, is checked for
                // registration and then silently dropped.
                deliver(clientbound, message, target != null && target == connectedPlayer ? new ClientAccess() : null);
            }
        }
    }

    public final class ClientHandle {
        private ClientHandle() {
        }

        @SafeVarargs
        public final <R extends Record> void send(R... messages) {
            for (R message : messages) {
                // With no connected player the message is checked for registration and then
                // dropped without error, instead of going out over a client connection as in
                // owo-lib.
                deliver(serverbound, message, connectedPlayer != null ? new ServerAccess(connectedPlayer) : null);
            }
        }
    }

    @FunctionalInterface
    public interface ChannelHandler<R extends Record, A> {
        void handle(R message, A access);
    }

    private record Entry<R extends Record, A>(RecordSerializer<R> serializer, ChannelHandler<R, A> handler) {
    }
}
