// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player in a server world, with a network handler that records what it is sent.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    public final MinecraftServer server;

    public class_3222(class_1299<? extends class_3222> type, class_1937 world) {
        super(type, world);
        this.server = world.method_8503();
        this.field_13987 = new class_3244(this);
    }

    // A player as the game makes one for a joining profile; offline-mode players get the UUID derived from their name.
    public class_3222(MinecraftServer server, class_3218 world, String name) {
        this(server, world, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.server = server;
        this.field_13987 = new class_3244(this);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public MinecraftServer method_5682() { return server; }

    // As the game's open-screen packet does: the client connected as this player opens the screen of the handler's type.
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        OptionalInt syncId = super.method_17355(factory);
        class_310 client = class_310.method_1551();
        if (syncId.isPresent() && client.field_1724 != null && client.field_1724.method_5667().equals(method_5667())) {
            class_3929.method_17541(field_7512.method_17358(), client, syncId.getAsInt(), factory.method_5476());
        }
        return syncId;
    }
}
