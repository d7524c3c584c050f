/*
 * Checks abilities that replace the worn suit with another armor id and later restore it: the
 * paired transforms, Shazam, shapeshifting and copying an enemy's suit. The rows build their scene
 * through Arena helpers and assert on the armor id of the chest stack, its NBT, nearby entities,
 * the open screen handler and the client's armour renderer. swapsAndBack and the standalone test
 * first call addonSuits, which starts the game and registers any missing suit ids, then write suit
 * data before the suit is worn. chest reads the chest-slot stack that most assertions inspect.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.LightningStunEntity;
import bond.thematic.mod.screen.handler.ShapeShiftHandler;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7471;
import net.minecraft.class_746;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.client.RenderProvider;
import org.junit.jupiter.params.provider.Arguments;

import java.util.stream.Stream;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** Presses that swap the worn suit, or take another's shape, and swap back. */
class TransformAbilitiesTest extends AbilityRows {
    static Stream<Arguments> rows() {
        return Stream.of(
                row("banner_hulk_transform", () -> swapsAndBack("banner_hulk_transform", "bruce_banner", "hulk")),
                row("blood_transform", () -> swapsAndBack("blood_transform", "jason_blood", "etrigan")),
                row("shazam_transform", () -> {
                    // This scene comes from Arena.shipped with the shazam suit and the
                    // shazam_transform ability.
                    Arena a = shipped("shazam", "shazam_transform");
                    a.press();
                    // Pressing in the shazam suit turns the wearer back into billy_batson and
                    // stores "shazam" under OriginalShazamVariant on the chest stack.
                    assertEquals("billy_batson", ThematicHelper.getArmor(a.player).getArmorId(), "back to Billy Batson");
                    assertEquals("shazam", chest(a).method_7969().method_10558("OriginalShazamVariant"));
                    // Exactly six LightningStunEntity instances must be within 6 blocks after the
                    // press.
                    assertEquals(6, a.around(LightningStunEntity.class, 6).size(), "lightning strikes");
                    // 10 + 240 ticks pass before the word is spoken, so this second transform is
                    // tested only after that wait.
                    TestGame.tick(10 + 240);
                    // The chat event is invoked directly with the message "Shazam" from this
                    // player, as if they had typed it.
                    ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(new class_7471(class_2561.method_30163("Shazam")), a.player, null);
                    assertEquals("shazam", ThematicHelper.getArmor(a.player).getArmorId(), "saying the word works too");
                }),
                row("shapeshift", () -> {
                    Arena a = shipped("martian_manhunter", "shapeshift");
                    a.press();
                    // The press must leave a ShapeShiftHandler open on the player.
                    ShapeShiftHandler screen = assertInstanceOf(ShapeShiftHandler.class, a.player.field_7512, "the choice opens");
                    // The item in slot 2 is taken before acting on that slot, so the test can
                    // compare that same item instance afterwards.
                    class_1799 choice = screen.method_7611(2).method_7677();
                    assertInstanceOf(ThematicArmor.class, choice.method_7909());
                    screen.method_7601(a.player, 2);
                    // The SHAPE_SHIFT component's captured stack must hold the very item that was
                    // chosen, not just an equal one.
                    assertSame(choice.method_7909(), EntityComponents.SHAPE_SHIFT.get(a.player).getCapture().method_7909(), "takes that shape");
                    assertNull(a.player.field_7512, "and closes");
                    // The worn suit as the client's armour renderer asks for it.
                    class_746 client = class_310.method_1551().field_1724;
                    class_1799 worn = client.method_6118(class_1304.field_6174);
                    // The renderer is fetched the way armour rendering asks for it, with null as
                    // the base model, and is cast to ThematicArmorRenderer.
                    ThematicArmorRenderer renderer = (ThematicArmorRenderer) RenderProvider.of(worn).getHumanoidArmorModel(client, worn, class_1304.field_6174, null);
                    // The renderer's animatable is the chosen suit, so the shape is what gets
                    // drawn.
                    assertSame(choice.method_7909(), renderer.getAnimatable(), "drawn in that shape");
                    a.press();
                    // A second press empties the captured stack.
                    assertTrue(EntityComponents.SHAPE_SHIFT.get(a.player).getCapture().method_7960(), "pressed again, the shape drops");
                    RenderProvider.of(worn).getHumanoidArmorModel(client, worn, class_1304.field_6174, null);
                    // This check reads the renderer obtained earlier, so it only passes if the
                    // second call to getHumanoidArmorModel updates that same renderer instance.
                    assertEquals("martian_manhunter", renderer.getAnimatable().getArmorId(), "and its own suit is drawn again");
                }),
                row("enemy_mimic", () -> {
                    // This row sets the entry's duration to "1" so the copy runs out within the 25
                    // ticks the row waits.
                    Arena a = ability("enemy_mimic", "\"duration\":\"1\"");
                    // The player's own chest stack is copied before the press so it can be
                    // compared once the copy ends.
                    class_1799 own = chest(a).method_7972();
                    class_3222 target = a.other(4, "superman");
                    // The player looks at a second player 4 blocks away in the superman suit; that
                    // is the suit the press copies.
                    a.lookAt(target);
                    a.press();
                    assertEquals("superman", ThematicHelper.getArmor(a.player).getArmorId(), "wears the copy");
                    TestGame.tick(25);
                    // The restored chest stack must be equal to the copy taken before the press.
                    assertTrue(class_1799.method_7973(own, chest(a)), "own suit back");
                }),
                row("enemy_mimic taken off", () -> {
                    // With a duration of "5" the copy is still on when the player takes it off.
                    Arena a = ability("enemy_mimic", "\"duration\":\"5\"");
                    a.lookAt(a.other(4, "superman"));
                    a.press();
                    // The copied chest stack is moved into inventory slot 9 and the chest slot is
                    // emptied; one tick later slot 9 must be empty again.
                    a.player.method_31548().method_5447(9, chest(a));
                    a.player.method_5673(class_1304.field_6174, class_1799.field_8037);
                    TestGame.tick(1);
                    assertTrue(a.player.method_31548().method_5438(9).method_7960(), "the copy does not stay");
                })
        );
    }

    @Test
    void noTransformWhileAnotherAbilityCools() {
        // bruce_banner gets two entries: the transform on KEY and bite on ability_1.
        addonSuits("bruce_banner", "hulk");
        TestGame.suitData("bruce_banner", "{\"abilities\":[" + entry("banner_hulk_transform", KEY, "") + "," + entry("bite", "key.thematic.ability_1", "") + "]}");
        Arena a = wearing("bruce_banner");
        // Bite is pressed first, so the transform press that follows is refused: the suit stays
        // bruce_banner and the latest action bar message explains why.
        TestGame.press("key.thematic.ability_1");
        a.press();
        assertEquals("bruce_banner", ThematicHelper.getArmor(a.player).getArmorId());
        assertEquals(class_2561.method_30163("You cannot transform while abilities are active."), a.player.actionBarMessages.get(a.player.actionBarMessages.size() - 1));
    }

    /**
     * Writes the same entry, with a "0.25" cooldown, into both suits, so the ability can fire from
     * either side of the pair.
     */
    private static void swapsAndBack(String ability, String base, String transformed) {
        addonSuits(base, transformed);
        for (String suit : new String[]{base, transformed}) {
            TestGame.suitData(suit, "{\"abilities\":[" + entry(ability, KEY, "\"cooldown\":\"0.25\"") + "]}");
        }
        Arena a = wearing(base);
        // The int 3 is stored under IV on the base chest stack before the press; the transformed
        // chest must carry it over.
        chest(a).method_7948().method_10569("IV", 3);
        a.press();
        assertEquals(transformed, ThematicHelper.getArmor(a.player).getArmorId());
        assertEquals(3, chest(a).method_7969().method_10550("IV"), "the suit's own data comes along");
        // 16 ticks pass before the return press, so the entry's cooldown does not refuse it.
        TestGame.tick(16);
        a.press();
        assertEquals(base, ThematicHelper.getArmor(a.player).getArmorId(), "and back");
    }

    /** Suits an addon would bring for the transforms that name them. */
    private static void addonSuits(String... ids) {
        // The game is started first so the registry lookups below can run.
        TestGame.start();
        for (String id : ids) {
            // Only ids not yet registered are added, so repeated calls do not register the same
            // suit twice; each new suit reuses the collection of the SUIT armor.
            if (ArmorRegistry.getArmor(id) == null) ArmorRegistry.registerArmor(new ThematicArmor(ArmorRegistry.getArmor(SUIT).getCollection(), id));
        }
    }

    /**
     * Returns the stack from the chest slot, where the worn suit lives in every assertion here.
     */
    private static class_1799 chest(Arena a) {
        return a.player.method_6118(class_1304.field_6174);
    }
}
