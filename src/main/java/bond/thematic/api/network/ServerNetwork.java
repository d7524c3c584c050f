package bond.thematic.api.network;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.network.packet.C2SAbility;
import bond.thematic.api.network.packet.C2SSelectSort;
import bond.thematic.api.network.packet.C2SSwingPacket;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.SuperSpeedAbility;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import static bond.thematic.api.network.ThematicNetwork.THEMATIC_NETWORK;

/**
 * Server side of the client-to-server packets. Every handler runs on the server thread and trusts
 * nothing from the client beyond the ids: abilities must be on the sender's worn suit (or ridden
 * vehicle) to run.
 */
public class ServerNetwork {

    /**
     * Raw channel of the speed keys: one int, the change of the speedster speed share.
     */
    public static final class_2960 SPEED_MODIFIER = class_2960.method_43902("thematic", "speed_modifier");

    public static void init() {
        // Every handler defers to the server thread before touching player or world state.
        THEMATIC_NETWORK.registerServerbound(C2SAbility.class, (packet, access) ->
                access.runtime().execute(() -> handleAbility(access.player(), packet)));

        THEMATIC_NETWORK.registerServerbound(C2SSwingPacket.class, (packet, access) ->
                access.runtime().execute(() -> handleSwing(access.player(), packet)));

        THEMATIC_NETWORK.registerServerbound(C2SSelectSort.class, (packet, access) ->
                access.runtime().execute(() -> {
                    // A null sort mode is ignored.
                    if (packet.sortMode() != null) EntityComponents.SUIT_BENCH.get(access.player()).setSortMode(packet.sortMode());
                }));

        ServerPlayNetworking.registerGlobalReceiver(SPEED_MODIFIER, (server, player, handler, buf, responseSender) -> {
            // The int is read on the network thread while the buffer is still valid. Only the
            // handling waits for the server thread.
            int change = buf.readInt();
            server.execute(() -> handleSpeed(player, change));
        });
    }

    private static void handleAbility(class_3222 player, C2SAbility packet) {
        // Spectators never trigger abilities.
        if (packet.abilities() == null || player.method_7325()) return;

        // While riding a thematic vehicle only its abilities answer the keys, as on the client.
        if (player.method_5854() instanceof AbstractVehicleEntity vehicle) {
            for (String id : packet.abilities()) {
                for (AbstractVehicleAbility ability : vehicle.getAbilities()) {
                    // Ids that the vehicle lacks are ignored.
                    if (!ability.getId().equals(id)) continue;
                    if (ability.getType() == IAbilityLike.AbilityType.HOLD) {
                        if (packet.pressed()) AbilityUtils.startHoldingDown(player, id);
                        else AbilityUtils.stopHolding(player, id);
                    } else if (packet.pressed() && ability.getCooldown(vehicle) <= 0) {
                        // Press abilities fire only on the pressed edge, and only once the
                        // vehicle's cooldown has run out.
                        ability.press(player, vehicle);
                    }
                }
            }
            // Suit abilities are never reached while riding.
            return;
        }

        class_1799 armorStack = ThematicHelper.getArmorStack(player);
        if (armorStack == null) return;
        ThematicArmor armor = ThematicHelper.getArmor(armorStack);

        for (String id : packet.abilities()) {
            ThematicAbility ability = armor.getAbility(id);
            // Ids not on the worn suit are ignored, so a client cannot run abilities its suit
            // lacks.
            if (ability == null) continue;
            try {
                if (ability.getType() == IAbilityLike.AbilityType.HOLD) {
                    if (packet.pressed()) AbilityEventDispatcher.dispatchStartHoldEvent(player, armorStack, id);
                    else AbilityEventDispatcher.dispatchStopHoldEvent(player, armorStack, id);
                } else if (!packet.pressed()) {
                    // Only HOLD keys have a release edge.
                } else if (ability.getType() == IAbilityLike.AbilityType.TOGGLE && (ability instanceof IToggleAbility || !(ability instanceof IPressableAbility))) {
                    // A toggle-type ability toggles; a press-type one built on a toggle base
                    // (malleability) is pressed.
                    AbilityEventDispatcher.dispatchToggleEvent(player, armorStack, id);
                } else {
                    // Everything left here is press-type, or toggle-type yet only pressable.
                    AbilityEventDispatcher.dispatchPressEvent(player, armorStack, id);
                }
            } catch (Exception e) {
                // One failing ability must not drop the others bound to the same key.
                Thematic.LOGGER.error("Ability {} failed for {}", id, player.method_5477().getString(), e);
            }
        }
    }

    private static void handleSwing(class_3222 player, C2SSwingPacket packet) {
        ThematicArmor armor = ThematicHelper.getArmor(player);
        if (armor == null || packet.hand() == null) return;
        SwingHandCallback.EVENT.invoker().interact(armor, ThematicHelper.getArmorStack(player), player, packet.hand());
    }

    /**
     * The speed keys only move the share of a suit with super speed; the new share is shown in the
     * action bar.
     */
    private static void handleSpeed(class_3222 player, int change) {
        // A zero change, or a suit without super speed, does nothing and shows no message.
        if (change == 0 || !ThematicHelper.hasInstance(player, SuperSpeedAbility.class)) return;
        SpeedComponent speed = EntityComponents.SPEED.get(player);
        // Each step is capped at 10 either way: 25 moves the share by +10, and -3 moves it by -3.
        speed.modify(Integer.signum(change) * Math.min(Math.abs(change), 10));
        EntityComponents.SPEED.sync(player);
        player.method_7353(class_2561.method_43470("Speed: " + speed.getModifier() + "%").method_27692(class_124.field_1054), true);
    }
}
