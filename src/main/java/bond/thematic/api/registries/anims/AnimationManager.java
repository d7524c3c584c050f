package bond.thematic.api.registries.anims;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CAnimPacket;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Server side of player animations: sends S2CAnimPacket to the animated player and to every
 * player tracking it. Calls made on the client side send nothing; the server's own call does.
 */
public class AnimationManager {
    /**
     * Used whenever a caller gives no priority.
     */
    private static final int DEFAULT_PRIORITY = 1000;

    public static void triggerAnimation(class_1657 player, String animationId) {
        // The third argument is null, so no separate first-person animation is sent.
        send(player, new S2CAnimPacket(player.method_5667(), animationId, null, DEFAULT_PRIORITY, false));
    }

    /**
     * The player sees firstPersonAnim in first person, everyone else sees thirdPersonAnim; a null
     * priority uses the default layer.
     */
    public static void triggerSplitAnimation(class_1657 player, String firstPersonAnim, String thirdPersonAnim, @Nullable Integer priority) {
        send(player, new S2CAnimPacket(player.method_5667(), thirdPersonAnim, firstPersonAnim, priority == null ? DEFAULT_PRIORITY : priority, false));
    }

    public static void stopAnimation(class_1657 player, String animationId) {
        // Same shape as a trigger but with the last flag true, which separates a stop from a
        // start.
        send(player, new S2CAnimPacket(player.method_5667(), animationId, null, DEFAULT_PRIORITY, true));
    }

    private static void send(class_1657 player, S2CAnimPacket packet) {
        // Only a server player is sent to, so a call on the client side returns here without
        // sending.
        if (!(player instanceof class_3222 serverPlayer)) return;
        ThematicNetwork.THEMATIC_NETWORK.serverHandle(serverPlayer).send(packet);
        // The wearer is sent to directly above; this loop reaches the other players tracking it.
        for (class_3222 tracking : PlayerLookup.tracking(serverPlayer)) {
            ThematicNetwork.THEMATIC_NETWORK.serverHandle(tracking).send(packet);
        }
    }
}
