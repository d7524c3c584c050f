/*
 * Binds each server-to-client packet type on the shared THEMATIC_NETWORK channel to a static
 * handler, queued through the client runtime's execute instead of running inside the network
 * callback. Handlers that target a player resolve it with findPlayer, which tries the local player
 * first and then the loaded world. The stats map is the one piece of state kept here: each
 * S2CUpdateStats replaces it whole, and getStats hands out a read-only view of it. Other packets
 * write straight into shared client state: armor registry entries, player attributes, game rules,
 * animation layers and the power dampener data.
 */
package bond.thematic.api.network;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.event.ServerHandler;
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
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.PowerDampenerData;
import bond.thematic.mod.screen.PowerDampenerScreen;
import bond.thematic.mod.world.ThematicGameRules;

import com.funalex.themAnim.api.layered.AnimationStack;
import com.funalex.themAnim.api.layered.KeyframeAnimationPlayer;
import com.funalex.themAnim.core.data.KeyframeAnimation;
import com.funalex.themAnim.minecraftApi.PlayerAnimationAccess;
import com.funalex.themAnim.minecraftApi.PlayerAnimationRegistry;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.wispforest.owo.network.ClientAccess;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import static bond.thematic.api.network.ThematicNetwork.THEMATIC_NETWORK;

/**
 * Client handlers of the server-to-client packets. Each runs on the client thread.
 */
public class ClientNetwork {

    /**
     * The worn suit's stat values as the server last computed them, by stat id.
     */
    private static final Map<class_2960, Integer> stats = new LinkedHashMap<>();

    public static void init() {
        THEMATIC_NETWORK.registerClientbound(S2CAnimPacket.class, (packet, access) -> access.runtime().execute(() -> playAnimation(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CArmors.class, (packet, access) -> access.runtime().execute(() -> readArmors(packet.buf())));
        THEMATIC_NETWORK.registerClientbound(S2CChooseStarter.class, (packet, access) -> access.runtime().execute(() -> offerStarters(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CClimbing.class, (packet, access) -> access.runtime().execute(() -> holdOnWall(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CHideBone.class, (packet, access) -> access.runtime().execute(() ->
                ThematicArmorRenderer.setHiddenBones(packet.player(), packet.hiddenBones(), packet.visibleBones())));
        THEMATIC_NETWORK.registerClientbound(S2CJoinServer.class, (packet, access) -> access.runtime().execute(() -> checkVersion(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CPlayerAttribute.class, (packet, access) -> access.runtime().execute(() -> setAttribute(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CRequestReload.class, (packet, access) -> access.runtime().execute(() -> reload(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CStatGamerulePacket.class, (packet, access) -> access.runtime().execute(() -> setGameRules(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CSyncDampenerDataPacket.class, (packet, access) -> access.runtime().execute(() -> syncDampener(access, packet)));
        THEMATIC_NETWORK.registerClientbound(S2CUpdateStats.class, (packet, access) -> access.runtime().execute(() -> {
            // Clearing first drops stats that are missing from the new packet instead of keeping
            // stale ones; a null map leaves the cache empty.
            stats.clear();
            if (packet.stats() != null) stats.putAll(packet.stats());
        }));
    }

    public static Map<class_2960, Integer> getStats() {
        // The view is live, so later packets show through it, but callers cannot change the cache.
        return Collections.unmodifiableMap(stats);
    }

    private static class_1657 findPlayer(ClientAccess access, UUID uuid) {
        class_746 self = access.player();
        // Matching the local player first avoids a world lookup for the common case of packets
        // about oneself.
        if (self != null && self.method_5667().equals(uuid)) return self;
        class_638 world = access.runtime().field_1687;
        // Null comes back when no world is loaded or no player with that UUID is in it, and every
        // caller checks for that.
        return world != null ? world.method_18470(uuid) : null;
    }

    /**
     * Replaces the animation on the packet's layer (or only clears it when stopping). The local
     * player in first person sees the first-person variant when there is one; an id that names no
     * animation just clears the layer.
     */
    private static void playAnimation(ClientAccess access, S2CAnimPacket packet) {
        // Missing players and players that are not class_742 are skipped; the pattern also gives
        // the type the animation API needs.
        if (!(findPlayer(access, packet.player()) instanceof class_742 player)) return;
        AnimationStack layers = PlayerAnimationAccess.getPlayerAnimLayer(player);
        // Removing the layer first means a stop packet and an unknown animation both leave this
        // priority empty, and a new animation never stacks on an old one at the same priority.
        layers.removeLayer(packet.priority());
        if (packet.stop()) return;

        String name = packet.animation();
        // The first-person swap needs all three: a first-person name in the packet, the target
        // being the local player, and the camera check on the client options passing; other
        // viewers always get the third-person name.
        if (packet.firstPersonAnimation() != null && player == access.player()
                && access.runtime().field_1690.method_31044().method_31034()) {
            name = packet.firstPersonAnimation();
        }
        class_2960 id = animationId(name);
        // A null id or a name the registry does not know adds nothing, so the layer stays cleared.
        KeyframeAnimation animation = id != null ? PlayerAnimationRegistry.getAnimation(id) : null;
        if (animation != null) layers.addAnimLayer(packet.priority(), new KeyframeAnimationPlayer(animation));
    }

    /**
     * "leap" means thematic:leap; a namespaced id is taken as is.
     */
    static class_2960 animationId(String name) {
        // Null or empty names give null, and playAnimation then plays nothing.
        if (name == null || name.isEmpty()) return null;
        // Any colon, wherever it sits, sends the whole name to method_12829; without one, the
        // thematic namespace is added.
        return name.contains(":") ? class_2960.method_12829(name) : class_2960.method_43902("thematic", name);
    }

    /**
     * Suit data for a client without the server's datapacks. Suits that already carry data here
     * (a client sharing the server's registry) are left alone.
     */
    private static void readArmors(class_2540 buf) {
        if (buf == null) return;
        // The read order must match whatever wrote the buffer exactly: per suit the id, alt flag,
        // tier, tags, stat entries, then abilities with their options. A miscount shifts every
        // later field.
        int count = buf.method_10816();
        // Every entry is read in full even when it is skipped below, because stopping early would
        // misalign the next suit.
        for (int i = 0; i < count; i++) {
            String id = buf.method_19772();
            boolean alt = buf.readBoolean();
            int tier = buf.method_10816();
            List<String> tags = new ArrayList<>();
            // Each count is read once as the loop start and counted down, so a count of zero reads
            // nothing.
            for (int t = buf.method_10816(); t > 0; t--) tags.add(buf.method_19772());
            Map<Stat, int[]> armorStats = new LinkedHashMap<>();
            for (int s = buf.method_10816(); s > 0; s--) {
                Stat stat = StatRegistry.getStat(buf.method_10810());
                int min = buf.method_10816(), max = buf.method_10816();
                // Unknown stat ids still use up their min and max, which keeps the buffer aligned;
                // only the stat itself is dropped.
                if (stat != null) armorStats.put(stat, new int[]{min, max});
            }
            List<AbilityCodec> abilities = new ArrayList<>();
            for (int a = buf.method_10816(); a > 0; a--) {
                String abilityId = buf.method_19772();
                String key = buf.method_19772();
                Map<String, String> options = new HashMap<>();
                for (int o = buf.method_10816(); o > 0; o--) options.put(buf.method_19772(), buf.method_19772());
                // An empty key string means no keybind and becomes null; the last AbilityCodec
                // argument is always null here.
                abilities.add(new AbilityCodec(abilityId, key.isEmpty() ? null : key, new AbilityOptions(options), null));
            }

            ThematicArmor armor = alt ? ArmorRegistry.getAlt(id) : ArmorRegistry.getArmor(id);
            // Only a suit that is found and has no abilities, stats or attributes takes the data;
            // missing ids and already filled suits are left as they are.
            if (armor == null || !armor.getAbilities().isEmpty() || !armor.getStats().isEmpty() || !armor.getAttributes().isEmpty()) continue;
            // reset runs before the tier, tags, stats and abilities are added, in that order.
            armor.reset();
            armor.setTier(tier);
            tags.forEach(armor::addTag);
            armorStats.forEach((stat, range) -> armor.addStat(stat, range[0], range[1]));
            abilities.forEach(armor::addAbility);
        }
    }

    private static void offerStarters(ClientAccess access, S2CChooseStarter packet) {
        class_746 player = access.player();
        // Nothing is shown without a local player or with a missing or empty list.
        if (player == null || packet.starters() == null || packet.starters().isEmpty()) return;
        // Ids are joined as sent, so [a, b] reads "Starter suits: a, b"; the false flag differs
        // from the true that the speed readout uses for the action bar.
        class_2561 message = class_2561.method_43470("Starter suits: " + String.join(", ", packet.starters())).method_27692(class_124.field_1065);
        player.method_7353(message, false);
    }

    /**
     * The server repeats this every tick the player clings to a wall: no gravity, no falling, and
     * no sliding down while the packets keep coming.
     */
    private static void holdOnWall(ClientAccess access, S2CClimbing packet) {
        class_1657 player = findPlayer(access, packet.playerUuid());
        if (player == null) return;
        // Both the method_5875 call and the reset of field_6017 are applied again on every packet.
        player.method_5875(true);
        player.field_6017 = 0;
        class_243 velocity = player.method_18798();
        // Only a downward y is cleared, and sideways and upward motion are kept: velocity (0.2,
        // -0.5, 0.1) becomes (0.2, 0, 0.1).
        if (velocity.field_1351 < 0) player.method_18799(new class_243(velocity.field_1352, 0, velocity.field_1350));
    }

    private static void checkVersion(ClientAccess access, S2CJoinServer packet) {
        String own = ServerHandler.modVersion();
        // Any difference in the version string, even a suffix, goes on to the warning; a null
        // server version is ignored.
        if (packet.modVersion() == null || packet.modVersion().equals(own)) return;
        Thematic.LOGGER.warn("Server runs Thematic {}, this client {}", packet.modVersion(), own);
        // The log line is written even when there is no local player; only the chat message needs
        // one.
        if (access.player() != null) {
            access.player().method_7353(class_2561.method_43470("This server runs Thematic " + packet.modVersion() + ", you have " + own + ".")
                    .method_27692(class_124.field_1054), false);
        }
    }

    private static void setAttribute(ClientAccess access, S2CPlayerAttribute packet) {
        class_1657 player = findPlayer(access, packet.player());
        // A null id skips the registry lookup, and an unknown id or a missing player drops the
        // packet.
        class_1320 attribute = packet.attribute() != null ? class_7923.field_41190.method_10223(packet.attribute()) : null;
        if (player == null || attribute == null) return;
        class_1324 instance = player.method_5996(attribute);
        // A player without that attribute has no instance and is left alone; otherwise the value
        // is written through method_6192.
        if (instance != null) instance.method_6192(packet.value());
    }

    private static void reload(ClientAccess access, S2CRequestReload packet) {
        // The mod check keeps requestGunReload, and with it GunItem, out of reach when Point Blank
        // is absent.
        if (access.player() == null || !FabricLoader.getInstance().isModLoaded("pointblank")) return;
        requestGunReload(access.player(), packet.stack());
    }

    /**
     * Point Blank's own reload entry, for the gun in the main hand if it is the one the server
     * means. Kept apart so GunItem only loads with Point Blank present.
     */
    private static void requestGunReload(class_746 player, class_1799 requested) {
        class_1799 held = player.method_6118(class_1304.field_6173);
        // A null requested stack accepts any held gun; otherwise the held item must be the same
        // item as the requested one, though not the same stack.
        if (held.method_7909() instanceof GunItem gun && (requested == null || requested.method_7909() == held.method_7909())) {
            gun.requestReloadFromServer(player, held);
        }
    }

    private static void setGameRules(ClientAccess access, S2CStatGamerulePacket packet) {
        class_638 world = access.runtime().field_1687;
        if (world == null) return;
        class_1928 rules = world.method_8450();
        // The three values overwrite the local copies of the rules one by one; with no world
        // loaded, the packet is dropped above.
        rules.method_20746(ThematicGameRules.GUN_MODIFIER).set(packet.gunDamageModifier(), null);
        rules.method_20746(ThematicGameRules.LIFE_STEAL_MODIFIER).set(packet.lifeStealModifier(), null);
        rules.method_20746(ThematicGameRules.REGEN_RATE).set(packet.regenRate(), null);
    }

    private static void syncDampener(ClientAccess access, S2CSyncDampenerDataPacket packet) {
        // The dampener data is updated whether or not a screen opens, so it is current either way.
        PowerDampenerData.update(packet.pos(), packet.range(), packet.blockedAbilities());
        class_310 client = access.runtime();
        // The screen opens only when the packet asks and none is showing, so repeated sync packets
        // do not stack new screens.
        if (packet.open() && !(client.field_1755 instanceof PowerDampenerScreen)) {
            client.method_1507(new PowerDampenerScreen(class_2561.method_43471("block.thematic.power_dampener")));
        }
    }
}
