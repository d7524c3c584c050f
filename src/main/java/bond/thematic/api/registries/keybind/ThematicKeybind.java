/*
 * Binds one ability key and turns its input into C2SAbility packets that name matching ability
 * ids. Each instance registers two end-of-tick listeners. One watches the held state and sends
 * HOLD abilities with true on press and false on release, using wasPressed to find the edges. The
 * other drains queued clicks and sends non-HOLD abilities that are off cooldown, always with true.
 * Both take abilities from a ridden AbstractVehicleEntity when there is one, else from the worn
 * ThematicArmor, and match them by the binding's translation key.
 */
package bond.thematic.api.registries.keybind;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;

public class ThematicKeybind {
    private final class_304 keyBinding;
    private final String translationKey;
    /**
     * Held state seen on the previous tick; only the hold listener reads and writes it, and it
     * acts only when the current state differs.
     */
    private boolean wasPressed = false;

    public ThematicKeybind(String translationKey, int keyCode) {
        this.translationKey = translationKey;
        this.keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                translationKey,
                class_3675.class_307.field_1668,
                keyCode,
                "category.thematic"
        ));

        registerEvent();
        // Listing the instance lets ThematicKeybinds.getKeybind find it by translation key.
        ThematicKeybinds.keybinds.add(this);
    }

    public void registerEvent() {

        // Handle held keys (HOLD abilities): send on press and on release
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // method_1434 reports whether the key is down right now, independent of queued clicks,
            // so this listener sees both the press and the release edge.
            boolean currentlyPressed = keyBinding.method_1434();

            if (currentlyPressed != wasPressed) {
                class_746 clientPlayerEntity = client.field_1724;
                // Every early exit still records the new state; otherwise the same edge would be
                // seen again on each later tick until a player with armor appears.
                if (clientPlayerEntity == null) {
                    wasPressed = currentlyPressed;
                    return;
                }

                ThematicArmor tArmor = ThematicHelper.getArmor(class_310.method_1551().field_1724);
                class_1799 itemStack = ThematicHelper.getArmorStack(class_310.method_1551().field_1724);
                class_1297 vehicle = clientPlayerEntity.method_5854();

                if (itemStack == null) {
                    wasPressed = currentlyPressed;
                    return;
                }

                if (tArmor == null) {
                    wasPressed = currentlyPressed;
                    return;
                }

                List<ThematicAbility> abilityEntries = new ArrayList<>(tArmor.getAbilities());
                List<AbstractVehicleAbility> vehicleEntries = new ArrayList<>();

                // Riding this vehicle type replaces the armor abilities with the vehicle's; unlike
                // abilityEntries, this list is not copied here before it is shuffled.
                if (vehicle instanceof AbstractVehicleEntity thematicVehicle) {
                    vehicleEntries = thematicVehicle.getAbilities();
                }

                // Under CONFUSION the matching ids are collected in random order, so the packet
                // lists them differently each time while the set of ids stays the same.
                if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.CONFUSION)) {
                    Collections.shuffle(abilityEntries);
                    Collections.shuffle(vehicleEntries);
                }

                ArrayList<String> abilities = new ArrayList<>();

                // Vehicle abilities are gated only by stun; armor abilities below also pass while
                // stunned when stunImmunity returns true for the player.
                if (vehicle instanceof AbstractVehicleEntity) {
                    for (AbstractVehicleAbility entry : vehicleEntries) {
                        if (!ThematicHelper.isStunned(clientPlayerEntity)) {
                            // Only handle HOLD type abilities
                            if (entry.getKeybind().equals(keyBinding.method_1431())) {
                                if (entry.getType().equals(AbstractVehicleAbility.AbilityType.HOLD)) {
                                    // Empty ids are dropped, so a hold packet never names a blank
                                    // ability.
                                    if (!entry.getId().isEmpty()) {
                                        abilities.add(entry.getId());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Check if any abilities match this keybind for HOLD functionality
                    for (ThematicAbility entry : abilityEntries) {
                        if (!ThematicHelper.isStunned(clientPlayerEntity) || entry.stunImmunity(clientPlayerEntity)) {
                            // Only handle HOLD type abilities
                            if (entry.getKeybind().equals(keyBinding.method_1431())) {
                                if (entry.getType().equals(IAbilityLike.AbilityType.HOLD)) {
                                    if (!entry.getId().isEmpty()) {
                                        abilities.add(entry.getId());
                                    }
                                }
                            }
                        }
                    }
                }

                // With nothing matched no packet goes out, but wasPressed is still updated below.
                // Example: pressing and later releasing a key bound to one HOLD ability sends
                // (true, [id]) on the press tick and (false, [id]) on the release tick.
                if (!abilities.isEmpty()) {
                    C2SAbility abilityPacket = new C2SAbility(currentlyPressed, abilities);
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(abilityPacket);
                }


                wasPressed = currentlyPressed;
            }
        });


        // Handle single key presses
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each queued click runs the body once; the return statements leave the whole
            // listener, so any clicks still queued wait for a later tick.
            while (keyBinding.method_1436()) {
                class_746 clientPlayerEntity = client.field_1724;
                if (clientPlayerEntity == null) return;

                ThematicArmor tArmor = ThematicHelper.getArmor(class_310.method_1551().field_1724);
                ThematicHelper.getArmorStack(class_310.method_1551().field_1724);
                class_1297 vehicle = clientPlayerEntity.method_5854();

                if (tArmor == null) return;

                List<ThematicAbility> abilityEntries = new ArrayList<>(tArmor.getAbilities());
                List<AbstractVehicleAbility> vehicleEntries = new ArrayList<>();

                if (vehicle instanceof AbstractVehicleEntity thematicVehicle) {
                    vehicleEntries = thematicVehicle.getAbilities();
                }

                if (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.CONFUSION)) {
                    Collections.shuffle(abilityEntries);
                    Collections.shuffle(vehicleEntries);
                }

                ArrayList<String> abilities = new ArrayList<>();

                if (vehicle instanceof AbstractVehicleEntity thematicVehicle) {
                    for (AbstractVehicleAbility entry : vehicleEntries) {
                        if (!ThematicHelper.isStunned(clientPlayerEntity)) {
                            if (entry.getKeybind().equals(keyBinding.method_1431())) {
                                if (!entry.getType().equals(AbstractVehicleAbility.AbilityType.HOLD)) {
                                    // Vehicle abilities are checked against the vehicle's cooldown
                                    // and fired locally through press before their id is sent;
                                    // armor abilities below are only sent, with the cooldown read
                                    // from the player.
                                    if (entry.getCooldown(thematicVehicle) <= 0) {
                                        entry.press(class_310.method_1551().field_1724, thematicVehicle);
                                        abilities.add(entry.getId());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    for (ThematicAbility entry : abilityEntries) {
                        if (!ThematicHelper.isStunned(clientPlayerEntity) || entry.stunImmunity(clientPlayerEntity)) {
                            // Only handle non-HOLD abilities that are off cooldown
                            if (entry.getKeybind().equals(keyBinding.method_1431())) {
                                if (!entry.getType().equals(IAbilityLike.AbilityType.HOLD)) {
                                    if (entry.getCooldown(class_310.method_1551().field_1724) <= 0) {
                                        abilities.add(entry.getId());
                                    }
                                }
                            }
                        }
                    }
                }

                // Each matching click sends its own packet with true, since these abilities have
                // no release phase.
                if (!abilities.isEmpty()) {
                    C2SAbility abilityPacket = new C2SAbility(true, abilities);
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(abilityPacket);
                }

            }
        });
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public class_304 getKeyBinding() {
        return keyBinding;
    }
}
