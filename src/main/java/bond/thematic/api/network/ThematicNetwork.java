/*
 * Sets up the mod's networking around one owo channel and a particle controller. Server setup
 * registers the eleven packet records listed in registerPackets as deferred clientbound types on
 * that channel, then calls ServerNetwork.init, then adds two raw Fabric receivers. Client setup
 * only calls ClientNetwork.init. Each setup step catches exceptions and logs them instead of
 * letting them propagate.
 */
package bond.thematic.api.network;

import bond.thematic.api.network.packet.S2CAnimPacket;
import bond.thematic.api.network.packet.S2CArmors;
import bond.thematic.api.network.packet.S2CChooseStarter;
import bond.thematic.api.network.packet.S2CClimbing;
import bond.thematic.api.network.packet.S2CHideBone;
import bond.thematic.api.network.packet.S2CJoinServer;
import bond.thematic.api.network.packet.S2CPlayerAttribute;
import bond.thematic.api.network.packet.S2CRequestReload;
import bond.thematic.api.network.packet.S2CStatGamerulePacket;
import bond.thematic.api.network.packet.S2CSyncDampenerDataPacket;
import bond.thematic.api.network.packet.S2CUpdateStats;
import bond.thematic.mod.Constants;
import bond.thematic.mod.Thematic;

import io.wispforest.owo.network.OwoNetChannel;
import io.wispforest.owo.particles.systems.ParticleSystemController;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class ThematicNetwork {

    /**
     * Shared channel with the id thematic:main, on which registerPackets declares the clientbound
     * records.
     */
    public static final OwoNetChannel THEMATIC_NETWORK = OwoNetChannel.create(class_2960.method_43902("thematic", "main"));

    /**
     * Built once when the class loads; holds null if the controller constructor throws, so callers
     * must handle a missing controller.
     */
    public static final ParticleSystemController ABILITY_PARTICLES = createParticleController();

    private static ParticleSystemController createParticleController() {
        try {
            return new ParticleSystemController(createIdentifier("ability_particles"));
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to create ability particles controller", e);
            return null;
        }
    }

    /**
     * Builds a thematic-namespaced identifier and rejects a null or empty path with
     * IllegalArgumentException; createParticleController catches that exception and yields null.
     */
    @NotNull
    private static class_2960 createIdentifier(@NotNull String path) {
        if ("thematic" == null || "thematic".isEmpty()) {
            throw new IllegalStateException("Mod ID is null or empty");
        }
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Identifier path cannot be null or empty");
        }
        return class_2960.method_43902("thematic", path);
    }

    public static void initServer() {
        // Packet types are declared before ServerNetwork.init runs; if init or a receiver
        // registration throws, the remaining steps are skipped and only a log entry remains.
        try {
            registerPackets();

            ServerNetwork.init();

            Thematic.LOGGER.debug("Server networking initialized successfully");

            ServerPlayNetworking.registerGlobalReceiver(Constants.FALL_DISTANCE, (server, player, handler, buf, responseSender) -> {
                // The float is read here because the buffer is only valid while this handler runs;
                // NaN and infinite values are dropped.
                float fallDistance = buf.readFloat();
                if (!Float.isFinite(fallDistance)) {
                    return;
                }
                // The assignment is handed to the server thread so that player state is not
                // changed from the network thread.
                server.execute(() -> {
                    player.field_6017 = fallDistance;
                });
            });

            ServerPlayNetworking.registerGlobalReceiver(Constants.WALL_JUMP, (server, player, handler, buf, responseSender) -> {
                // A false value is read but changes nothing; true applies method_7322 with 0.8F on
                // the server thread.
                boolean didWallJump = buf.readBoolean();
                server.execute(() -> {
                    if (didWallJump) {
                        player.method_7322(0.8F);
                    }
                });
            });

        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to initialize server networking", e);
        }
    }

    private static void registerPackets() {
        safeRegisterPacket(S2CAnimPacket.class, "anim packet");
        safeRegisterPacket(S2CArmors.class, "sync armors");
        safeRegisterPacket(S2CChooseStarter.class, "choose starter");
        safeRegisterPacket(S2CClimbing.class, "climbing");
        safeRegisterPacket(S2CHideBone.class, "hide bones");
        safeRegisterPacket(S2CJoinServer.class, "join server");
        safeRegisterPacket(S2CPlayerAttribute.class, "player attribute");
        safeRegisterPacket(S2CRequestReload.class, "reqeust reload");
        safeRegisterPacket(S2CStatGamerulePacket.class, "stat gamerules");
        safeRegisterPacket(S2CSyncDampenerDataPacket.class, "sync dampener");
        safeRegisterPacket(S2CUpdateStats.class, "update stats");
    }

    /**
     * Each registration has its own try, so a failing packet class is logged at debug level and
     * the others still register.
     */
    private static <R extends Record> void safeRegisterPacket(Class<R> packetClass, String packetName) {
        try {
            THEMATIC_NETWORK.registerClientboundDeferred(packetClass);
            Thematic.LOGGER.debug("Registered {} packet", packetName);
        } catch (Exception e) {
            Thematic.LOGGER.debug("Failed to register {} packet", packetName, e);
        }
    }

    /**
     * Failures here are logged at debug level, not at error level as in initServer.
     */
    public static void initClient() {
        try {
            ClientNetwork.init();
            Thematic.LOGGER.debug("Client networking initialized successfully");
        } catch (Exception e) {
            Thematic.LOGGER.debug("Failed to initialize client networking", e);
        }
    }
}
