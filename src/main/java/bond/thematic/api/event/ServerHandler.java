/*
 * Wires this mod into Fabric's server events and keeps each client in step with server-side suit
 * state. init registers the listeners. After that, every server tick runs onEndTick, which ticks
 * abilities for suit wearers, reapplies and compares stats on one tick in twenty, and compares
 * attribute base values and game rules on every tick. The static maps and array remember what was
 * last sent, so a packet goes out only when a value changed or a send is forced. Joining clears
 * that player's entries and forces a full send; leaving forgets the entries, and stopping the
 * server clears all of them.
 */
package bond.thematic.api.event;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.callbacks.PlayerAttackCallback;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.callbacks.ProjectileHitEventCallback;
import bond.thematic.api.network.packet.S2CArmors;
import bond.thematic.api.network.packet.S2CChooseStarter;
import bond.thematic.api.network.packet.S2CJoinServer;
import bond.thematic.api.network.packet.S2CPlayerAttribute;
import bond.thematic.api.network.packet.S2CStatGamerulePacket;
import bond.thematic.api.network.packet.S2CUpdateStats;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.attribute.AttributeRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.StatUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.world.ThematicGameRules;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2481;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import virtuoel.pehkui.api.ScaleRegistries;
import virtuoel.pehkui.api.ScaleType;

import static bond.thematic.api.network.ThematicNetwork.THEMATIC_NETWORK;

/**
 * Server-side glue: the task timer, ability ticking for suit wearers, equip/unequip hooks, and the
 * data a joining client needs (suit data, stat game rules, its stats and attributes, the mod
 * version, first-join items and the starter choice).
 */
public class ServerHandler {
    /**
     * This key only marks that the first-join grant happened; giveStartItems checks it for
     * presence and never reads its value.
     */
    private static final String START_ITEMS_KEY = "thematic_start_items";
    private static final String STARTER_TAG = "starter";
    /**
     * The order of this array fixes the index of each value in the sentAttributes arrays, so
     * reordering it makes the next comparison see every value as changed.
     */
    private static final class_1320[] SYNCED_ATTRIBUTES = {AttributeRegistry.ATTACK, AttributeRegistry.DEFENSE, AttributeRegistry.UTILITY};

    // What each player was last sent, so only changes go out.
    private static final Map<UUID, Map<class_2960, Integer>> sentStats = new HashMap<>();
    /**
     * Arrays are indexed like SYNCED_ATTRIBUTES, and NaN stands for an attribute the player does
     * not have.
     */
    private static final Map<UUID, double[]> sentAttributes = new HashMap<>();
    /**
     * Null before the first broadcast and after a server stop, so the next comparison fails and
     * the rules are sent.
     */
    private static double[] sentGameRules;
    /**
     * Filled lazily by modVersion() and not cleared on server stop.
     */
    private static String modVersion;

    public static void init() {
        ServerTimer.register();
        ServerTickEvents.END_SERVER_TICK.register(ServerHandler::onEndTick);
        ServerEntityEvents.EQUIPMENT_CHANGE.register(ServerHandler::onEquipmentChange);
        // Every hit an attacker lands goes past the hit hooks (life steal, deadly knuckles,
        // abilities); a hook that consumes it cancels the damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) ->
                source.method_5529() == null || !HitEntityCallback.EVENT.invoker().interact(source.method_5529(), entity, source, amount));
        // Damage to any living entity goes past the damage hooks (flight, shields, mirages); one
        // that answers true cancels it.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !EventBus.fireDamageEvent(entity, source, amount));
        MovementEventHandler.JumpHandler.register();
        // onJoin clears this player's entries and then forces every send; a disconnect only drops
        // the entries.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> onJoin(handler.field_14140));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> forget(handler.field_14140.method_5667()));
        // The caches are static, so without this they would carry over to a later server in the
        // same JVM. Setting sentGameRules to null makes its next comparison fail.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            sentStats.clear();
            sentAttributes.clear();
            sentGameRules = null;
        });
    }

    private static void onEndTick(MinecraftServer server) {
        // statTick is true whenever server.method_3780() is a multiple of 20 (0, 20, 40, ...).
        // Stats are only reapplied and compared on those ticks; attributes and game rules are
        // compared every tick.
        boolean statTick = server.method_3780() % 20 == 0;
        // Iterates a copy of the player list, so a player joining or leaving during an ability's
        // tick cannot disturb this loop.
        for (class_3222 player : new ArrayList<>(server.method_3760().method_14571())) {
            class_1799 armorStack = ThematicHelper.getArmorStack(player);
            // Abilities tick only when method_5805 holds; the stat and sync steps below still run
            // for this player.
            if (armorStack != null && player.method_5805()) {
                try {
                    AbilityEventDispatcher.dispatchTickEvent(player, armorStack, true);
                } catch (Exception e) {
                    // The dispatcher rethrows after logging; one broken ability must not stop the
                    // server tick for everyone.
                    Thematic.LOGGER.error("Ticking abilities of {} failed", player.method_5477().getString(), e);
                }
            }
            if (statTick) {
                // Stats are applied only while a suit is worn but are sent either way. Without a
                // suit, sendStats builds an empty map, which goes out once after the suit comes
                // off and is skipped afterwards.
                if (armorStack != null) applyStats(player);
                sendStats(player, false);
            }
            sendAttributes(player, false);
        }
        sendGameRules(server, false);
    }

    /**
     * A different suit in the chest slot ends the old suit's abilities and starts the new one's;
     * the stat modifiers follow the suit.
     */
    private static void onEquipmentChange(class_1309 entity, class_1304 slot, class_1799 previous, class_1799 current) {
        // Changes in any slot other than field_6174 are ignored.
        if (slot != class_1304.field_6174) return;
        ThematicArmor oldArmor = ThematicHelper.getArmor(previous);
        ThematicArmor newArmor = ThematicHelper.getArmor(current);
        // The same suit on both sides counts as no change; this includes two non-suit stacks,
        // where both lookups give null. Swapping one stack of a suit for another stack of the same
        // suit fires neither unequip nor equip.
        if (oldArmor == newArmor) return;
        // The old suit is cleared before the new one is applied. Both use the key "suit_" plus the
        // attribute id, so the reverse order would let the old suit's removal delete a shared
        // attribute the new suit had just added.
        if (oldArmor != null) {
            for (ThematicAbility ability : oldArmor.getAbilities()) ability.unequipEvent(entity, slot, previous, current);
            for (AttributeCodec attribute : oldArmor.getAttributes()) setAttribute(entity, attribute, false);
        }
        if (newArmor != null) {
            for (ThematicAbility ability : newArmor.getAbilities()) ability.equipEvent(entity, slot, previous, current);
            for (AttributeCodec attribute : newArmor.getAttributes()) setAttribute(entity, attribute, true);
        }
        // Runs even when only one side is a suit, and passes every registered stat, not only the
        // new suit's, to applyStatModifiers. Living entities that are not players get the
        // modifiers but no packet.
        applyStats(entity);
        if (entity instanceof class_3222 player) sendStats(player, true);
    }

    /**
     * A suit attribute on its wearer: a pehkui: id as that scale (a temporary scale), any other id
     * as a modifier adding the value to that attribute. One per id, so a later entry replaces it.
     */
    private static void setAttribute(class_1309 entity, AttributeCodec attribute, boolean worn) {
        // Example: an attribute id x:y gives the key suit_x:y. The same key names the temporary
        // scale and seeds the modifier UUID below.
        String key = "suit_" + attribute.id();
        // A scale type registered under the id wins over an attribute of the same id; the
        // attribute lookup is then never reached.
        ScaleType scaleType = ScaleRegistries.SCALE_TYPES.get(attribute.id());
        if (scaleType != null) {
            if (worn) ThematicHelper.addTemporaryScale(entity, key, new ScaleTypeInstance(scaleType, attribute.value()));
            else ThematicHelper.removeTemporaryScale(entity, key);
            return;
        }
        class_1324 instance = entity.method_5996(class_7923.field_41190.method_10223(attribute.id()));
        // An id that resolves to no attribute the entity has gives a null instance and is skipped
        // without a log.
        if (instance == null) return;
        // nameUUIDFromBytes derives the same UUID from the same key on every call and restart.
        // Removing it first keeps at most one such modifier per id, and unequipping is the removal
        // without the add.
        UUID uuid = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
        instance.method_6200(uuid);
        if (worn) instance.method_26835(new class_1322(uuid, key, attribute.value(), class_1322.class_1323.field_6328));
    }

    private static void applyStats(class_1309 entity) {
        for (Stat stat : StatRegistry.getStats().values()) {
            ThematicHelper.applyStatModifiers(entity, stat);
        }
    }

    private static void onJoin(class_3222 player) {
        // The sends below are forced and seed both caches again. Suit data goes out before
        // giveStartItems, so a starter offer arrives after the suit data whose ids it lists.
        forget(player.method_5667());
        THEMATIC_NETWORK.serverHandle(player).send(new S2CJoinServer(modVersion()));
        THEMATIC_NETWORK.serverHandle(player).send(new S2CArmors(writeArmors()));
        sendGameRules(player);
        if (ThematicHelper.getArmorStack(player) != null) applyStats(player);
        sendStats(player, true);
        sendAttributes(player, true);
        // giveStartItems may drop items into the player's world, so that world must exist, and the
        // grant runs only when its field_9236 flag is false.
        if (player.method_37908() != null && !player.method_37908().field_9236) giveStartItems(player);
    }

    private static void forget(UUID uuid) {
        sentStats.remove(uuid);
        sentAttributes.remove(uuid);
    }

    /**
     * First join only: the configured start items ("namespace:path#count") and, when starters are
     * on, the offer of the suits tagged "starter".
     */
    private static void giveStartItems(class_3222 player) {
        PersistentDataComponent data = AbilityUtils.data(player);
        // The flag is written before any item is handed out, so an invalid entry or a failure
        // later on cannot lead to a second grant on the next join. A null data component skips
        // everything, the flag included.
        if (data == null || data.get(START_ITEMS_KEY) != null) return;
        data.set(START_ITEMS_KEY, class_2481.field_21027);

        // An invalid entry is logged and skipped; the entries after it are still given.
        for (String entry : Thematic.config.startItems()) {
            class_1799 stack = parseItem(entry);
            if (stack == null) {
                Thematic.LOGGER.warn("Invalid start item '{}'", entry);
                continue;
            }
            if (!player.method_7270(stack)) {
                // A full inventory gets the rest at the player's feet.
                player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), stack));
            }
        }

        if (Thematic.config.startersEnabled()) {
            List<String> starters = new ArrayList<>();
            for (ThematicArmor armor : ArmorRegistry.getArmors()) {
                // A suit marked WIP is left out even when it carries the starter tag.
                if (!armor.isWip() && armor.getTags().contains(STARTER_TAG)) starters.add(armor.getArmorId());
            }
            // No packet is sent when no suit qualifies.
            if (!starters.isEmpty()) THEMATIC_NETWORK.serverHandle(player).send(new S2CChooseStarter(starters));
        }
    }

    /**
     * Examples: "x:y#3" gives 3 items, "x:y" gives 1, and "x:y#0", "x:y#-2" and "x:y#abc" give
     * null. The split keeps at most two parts, so "x:y#2#5" leaves "2#5" as the count, which fails
     * to parse and gives null.
     */
    static class_1799 parseItem(String entry) {
        if (entry == null || entry.isBlank()) return null;
        String[] parts = entry.trim().split("#", 2);
        // A malformed id yields null here, and an id absent from the item registry is rejected
        // before the lookup.
        class_2960 id = class_2960.method_12829(parts[0]);
        if (id == null || !class_7923.field_41178.method_10250(id)) return null;
        class_1792 item = class_7923.field_41178.method_10223(id);
        if (item == class_1802.field_8162) return null;
        int count = 1;
        if (parts.length > 1) {
            try {
                count = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Any positive count passes unchanged; nothing here caps it.
        return count > 0 ? new class_1799(item, count) : null;
    }

    private static void sendStats(class_3222 player, boolean force) {
        // LinkedHashMap keeps the suit's stat order for the packet, but Map.equals ignores order,
        // so a reordering alone does not cause a send.
        Map<class_2960, Integer> stats = new LinkedHashMap<>();
        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);
        if (armor != null) {
            for (Stat stat : armor.getStats().keySet()) {
                stats.put(stat.identifier(), StatUtils.modifiedStat(stat, armorStack, player));
            }
        }
        // When no map was stored yet, equals(null) is false, so the first unforced call after a
        // join or forget always sends, even an empty map.
        if (!force && stats.equals(sentStats.get(player.method_5667()))) return;
        sentStats.put(player.method_5667(), stats);
        THEMATIC_NETWORK.serverHandle(player).send(new S2CUpdateStats(stats));
    }

    /**
     * Base values of the thematic attributes go to the player and everyone tracking it.
     */
    private static void sendAttributes(class_3222 player, boolean force) {
        double[] values = new double[SYNCED_ATTRIBUTES.length];
        for (int i = 0; i < values.length; i++) {
            class_1324 instance = player.method_5996(SYNCED_ATTRIBUTES[i]);
            values[i] = instance != null ? instance.method_6201() : Double.NaN;
        }
        double[] last = sentAttributes.get(player.method_5667());
        // Arrays.equals compares doubles by their bits, so NaN equals NaN here and an attribute
        // that stays missing does not count as a change.
        if (!force && Arrays.equals(values, last)) return;
        sentAttributes.put(player.method_5667(), values);
        for (int i = 0; i < values.length; i++) {
            // When not forced, only the indexes that changed are sent. Example: last [1, 2, 3] and
            // now [1, 5, 3] sends index 1 alone. A forced call sends every index that is not NaN.
            if (Double.isNaN(values[i]) || !force && last != null && values[i] == last[i]) continue;
            S2CPlayerAttribute packet = new S2CPlayerAttribute(player.method_5667(), class_7923.field_41190.method_10221(SYNCED_ATTRIBUTES[i]), values[i]);
            THEMATIC_NETWORK.serverHandle(player).send(packet);
            for (class_3222 tracking : PlayerLookup.tracking(player)) {
                // The tracking != player test keeps the owner from getting the same packet twice.
                if (tracking != player) THEMATIC_NETWORK.serverHandle(tracking).send(packet);
            }
        }
    }

    private static void sendGameRules(MinecraftServer server, boolean force) {
        // Nothing is sent or stored while server.method_30002() is null.
        if (server.method_30002() == null) return;
        double[] rules = gameRules(server.method_30002().method_8450());
        // The comparison is against one server-wide array, not per player, so a rule change
        // reaches all players at once. A joining player gets the rules from onJoin, not from here.
        if (!force && Arrays.equals(rules, sentGameRules)) return;
        sentGameRules = rules;
        for (class_3222 player : server.method_3760().method_14571()) sendGameRules(player);
    }

    private static void sendGameRules(class_3222 player) {
        // Reads the rules through the player's own world, not through the world the broadcast
        // compares.
        double[] rules = gameRules(player.method_37908().method_8450());
        // Index 0 is the gun modifier, 1 life steal and 2 regen rate, in the order gameRules
        // builds the array.
        THEMATIC_NETWORK.serverHandle(player).send(new S2CStatGamerulePacket(rules[0], rules[1], rules[2]));
    }

    private static double[] gameRules(class_1928 rules) {
        return new double[]{
                rules.method_20746(ThematicGameRules.GUN_MODIFIER).get(),
                rules.method_20746(ThematicGameRules.LIFE_STEAL_MODIFIER).get(),
                rules.method_20746(ThematicGameRules.REGEN_RATE).get()
        };
    }

    /**
     * The suit data loaded from datapacks, for clients that do not share the server's registry:
     * per suit its id, alt flag, tier, tags, stats and ability entries (id, key, options).
     */
    public static class_2540 writeArmors() {
        // Regular suits come first and alts after them, under a single count. A reader must
        // consume each suit's fields in exactly the order written below.
        List<ThematicArmor> armors = new ArrayList<>(ArmorRegistry.getArmors());
        armors.addAll(ArmorRegistry.getAlts());
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(armors.size());
        for (ThematicArmor armor : armors) {
            // For an alt the alt id is written, and the boolean after it tells the reader which
            // kind of id it got.
            buf.method_10814(armor instanceof ThematicArmorAlt alt ? alt.getAltID() : armor.getArmorId());
            buf.writeBoolean(armor instanceof ThematicArmorAlt);
            buf.method_10804(armor.getTier());
            buf.method_10804(armor.getTags().size());
            for (String tag : armor.getTags()) buf.method_10814(tag);
            buf.method_10804(armor.getStats().size());
            for (Map.Entry<Stat, Integer> stat : armor.getStats().entrySet()) {
                buf.method_10812(stat.getKey().identifier());
                buf.method_10804(stat.getValue());
                // The max falls back to the base value when the suit has no max for that stat:
                // base 3 with no max writes 3 and then 3.
                buf.method_10804(Objects.requireNonNullElse(armor.getMaxStats().get(stat.getKey()), stat.getValue()));
            }
            buf.method_10804(armor.getAbilities().size());
            for (ThematicAbility ability : armor.getAbilities()) {
                buf.method_10814(ability.getId());
                // Null keybinds and null option values are written as empty strings, so the reader
                // cannot tell null from "".
                buf.method_10814(ability.getKeybind() != null ? ability.getKeybind() : "");
                Map<String, String> options = ability.options().optionsMap;
                buf.method_10804(options.size());
                // Options are written in the map's own iteration order, preceded by their count.
                options.forEach((key, value) -> {
                    buf.method_10814(key);
                    buf.method_10814(value != null ? value : "");
                });
            }
        }
        return buf;
    }

    /**
     * The version in the mod's fabric.mod.json ("unknown" when it cannot be read).
     */
    public static String modVersion() {
        // "unknown" is cached as well, so a failed read is not retried.
        if (modVersion != null) return modVersion;
        modVersion = "unknown";
        try {
            // getResources can return several manifests. The first one whose id is "thematic" and
            // that has a version is used.
            Enumeration<URL> manifests = ServerHandler.class.getClassLoader().getResources("fabric.mod.json");
            while (manifests.hasMoreElements()) {
                // try-with-resources closes each stream even when parsing fails. A manifest that
                // fails to parse jumps to the outer catch and ends the search, which keeps the
                // manifests after it unread.
                try (InputStream in = manifests.nextElement().openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("id") && "thematic".equals(json.get("id").getAsString()) && json.has("version")) {
                        modVersion = json.get("version").getAsString();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Only the exception message is logged, without its stack trace.
            Thematic.LOGGER.warn("Could not read the mod version: {}", e.getMessage());
        }
        return modVersion;
    }
}
