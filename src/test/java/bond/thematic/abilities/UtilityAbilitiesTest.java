/*
 * Checks abilities that open inventories, move through or use what is stored in them, hand the
 * player items, and switch a trident's mode. Each row builds an Arena with ability() or shipped(),
 * presses the bound key and inspects the open screen handler, the INVENTORIES component, the
 * player's slots, the action bar messages or the player's motion. Some rows press a second time
 * after a wait to check the reverse step: reopening, sneaking back, removing the item or switching
 * the trident mode. The standalone test checks that the trident switch does nothing when the
 * trident is not held.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.EquipItemAbility;
import bond.thematic.mod.abilities.GiveItemPermanentlyAbility;
import bond.thematic.mod.arrows.ThematicArrows;
import bond.thematic.mod.gadgets.ThematicGadgets;
import bond.thematic.mod.item.ConstructItems;
import net.minecraft.class_1268;
import net.minecraft.class_1676;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** Inventories opened, selected and used, items handed out, the trident switched. */
class UtilityAbilitiesTest extends AbilityRows {
    static Stream<Arguments> rows() {
        return Stream.of(
                row("backpack", () -> {
                    Arena a = ability("backpack", "");
                    a.press();
                    class_1707 screen = assertInstanceOf(class_1707.class, a.player.field_7512);
                    // One item is put into slot 4 of the screen's inventory, and the screen is
                    // closed before the second press.
                    screen.method_7629().method_5447(4, new class_1799(class_1802.field_8477));
                    a.player.method_7346();
                    // Reopening must show a 27-slot inventory that still has the item in slot 4,
                    // so the backpack's contents outlast the screen.
                    a.press();
                    class_1707 again = assertInstanceOf(class_1707.class, a.player.field_7512);
                    assertEquals(27, again.method_7629().method_5439());
                    assertTrue(again.method_7629().method_5438(4).method_31574(class_1802.field_8477), "what was put in stays");
                }),
                row("enderchest", () -> {
                    Arena a = ability("enderchest", "");
                    a.press();
                    class_1707 screen = assertInstanceOf(class_1707.class, a.player.field_7512);
                    // The screen shows the very inventory object returned by the player's
                    // method_7274, not a copy.
                    assertSame(a.player.method_7274(), screen.method_7629());
                }),
                row("quiver", () -> {
                    Arena a = shipped("green_arrow", "quiver");
                    var quiver = EntityComponents.INVENTORIES.get(a.player).getInventory("quiver");
                    // Fire arrow in slot 0 and bola arrow in slot 1: a plain press moves the
                    // selection from slot 0 to slot 1.
                    quiver.method_5447(0, new class_1799(ThematicArrows.FIRE_ARROW.getItem()));
                    quiver.method_5447(1, new class_1799(ThematicArrows.BOLA_ARROW.getItem()));
                    a.press();
                    assertTrue(EntityComponents.INVENTORIES.get(a.player).getSelectedStack("quiver").method_31574(ThematicArrows.BOLA_ARROW.getItem()));
                    // 6 ticks pass before the second press, which is made while sneaking and must
                    // move the selection back to the fire arrow.
                    TestGame.tick(6);
                    a.player.method_5660(true);
                    a.press();
                    assertTrue(EntityComponents.INVENTORIES.get(a.player).getSelectedStack("quiver").method_31574(ThematicArrows.FIRE_ARROW.getItem()), "sneaking goes back");
                }),
                row("inventory_use", () -> {
                    Arena a = shipped("batman", "inventory_use");
                    // Only slot 0 of the gadgets inventory is filled, so the bola gadget is the
                    // one used.
                    EntityComponents.INVENTORIES.get(a.player).getInventory("gadgets").method_5447(0, new class_1799(ThematicGadgets.BOLA_GADGET.getItem()));
                    a.press();
                    // The gadget counts as used when its item is on cooldown, and as thrown when a
                    // projectile of class_1676 is within 6 blocks.
                    assertTrue(a.player.method_7357().method_7904(ThematicGadgets.BOLA_GADGET.getItem()), "the selected gadget was used");
                    assertFalse(a.around(class_1676.class, 6).isEmpty(), "and thrown");
                }),
                row("equip_green_ring", () -> {
                    Arena a = shipped("hal_jordan", "equip_green_ring");
                    a.press();
                    int formed = 0;
                    // Every inventory slot is scanned, and a stack counts only if it is a
                    // ConstructItem tagged with "equip_green_ring" under EquipItemAbility.TAG.
                    for (int slot = 0; slot < a.player.method_31548().method_5439(); slot++) {
                        class_1799 stack = a.player.method_31548().method_5438(slot);
                        if (stack.method_7909() instanceof ConstructItem && "equip_green_ring".equals(stack.method_7969().method_10558(EquipItemAbility.TAG))) formed++;
                    }
                    // The number of such stacks must equal the size of the full construct item
                    // list.
                    assertEquals(ConstructItems.getConstructItems().size(), formed, "the ring forms the constructs its entry names");
                }),
                row("deploy_camera", () -> {
                    Arena a = ability("deploy_camera", "");
                    a.press();
                    assertTrue(a.player.method_6079().method_31574(stack("thematic:camera").method_7909()), "handed the camera");
                    // The handed stack records the ability that gave it under
                    // GiveItemPermanentlyAbility.TAG.
                    assertEquals("deploy_camera", a.player.method_6079().method_7969().method_10558(GiveItemPermanentlyAbility.TAG));
                    assertEquals(class_2561.method_30163("Right click to use camera!"), a.player.actionBarMessages.get(a.player.actionBarMessages.size() - 1));
                    // 100 ticks pass before the second press, which toggles the ability off and
                    // must leave the hand empty.
                    TestGame.tick(100);
                    a.press();
                    assertTrue(a.player.method_6079().method_7960(), "toggled off, it goes");
                }),
                row("deploy_taser", () -> {
                    Arena a = ability("deploy_taser", "");
                    a.press();
                    assertTrue(a.player.method_6079().method_31574(stack("thematic:taser").method_7909()));
                    assertEquals(class_2561.method_30163("Right click to use taser!"), a.player.actionBarMessages.get(a.player.actionBarMessages.size() - 1));
                }),
                row("boxing_glove", () -> {
                    Arena a = ability("boxing_glove", "");
                    a.press();
                    assertTrue(a.player.method_6079().method_31574(stack("thematic:boxing_glove").method_7909()));
                }),
                row("toggle_trident", () -> {
                    Arena a = shipped("aquaman", "toggle_trident");
                    // The trident is put in hand first; tridentSwitchNeedsTheTrident shows that
                    // the press does nothing without it.
                    a.hold("thematic:aquamantrident");
                    a.press();
                    assertTrue(AbilityUtils.getBoolean(a.player, "riptide"));
                    assertEquals(class_2561.method_43471("ability.thematic.trident.riptide"), a.player.actionBarMessages.get(a.player.actionBarMessages.size() - 1));
                    // The trident is used with the main hand, held for 12 ticks and released; the
                    // resulting velocity component must exceed 1.
                    a.player.method_6047().method_7913(a.player.method_37908(), a.player, class_1268.field_5808);
                    TestGame.tick(12);
                    a.player.method_6075();
                    assertTrue(a.player.method_18798().field_1350 > 1, "the riptide throw launches its wielder");
                    // A second press switches to channeling, which shows in the latest action bar
                    // message.
                    a.press();
                    assertEquals(class_2561.method_43471("ability.thematic.trident.channeling"), a.player.actionBarMessages.get(a.player.actionBarMessages.size() - 1));
                })
        );
    }

    @Test
    void tridentSwitchNeedsTheTrident() {
        Arena a = shipped("aquaman", "toggle_trident");
        // Without the trident in hand, the press must leave the riptide flag false.
        a.press();
        assertFalse(AbilityUtils.getBoolean(a.player, "riptide"));
    }
}
