/*
 * Tests the kinetic card in an arena whose suit has bite with no options. Two uses in a row take
 * one card from a stack of three, because the second use waits on the cooldown. One card entity
 * flies at a golem six blocks ahead, and five ticks later the golem has lost 12 health and no card
 * is left within 10 blocks.
 */
package bond.thematic.abilities;

import bond.thematic.TestGame;
import bond.thematic.mod.entity.living.CardEntity;
import bond.thematic.mod.item.SuitItems;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1799;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static bond.thematic.abilities.Arena.*;
import static org.junit.jupiter.api.Assertions.*;

/** What the abilities package holds besides abilities; the kinetic card is the one a player uses. */
class AbilityHelpersTest {
    @AfterEach
    void close() {
        Arena.closeAll();
    }

    @Test
    void aKineticCardIsThrownOneAtATimeAndBursts() {
        Arena a = ability("bite", "");
        a.player.method_6122(class_1268.field_5808, new class_1799(SuitItems.KINETIC_CARD, 3));
        class_1439 golem = a.spawn(class_1299.field_6147, 6);
        // Both uses happen before any tick runs, so the cooldown set by the first is still active
        // for the second.
        a.player.method_6047().method_7913(a.player.method_37908(), a.player, class_1268.field_5808);
        a.player.method_6047().method_7913(a.player.method_37908(), a.player, class_1268.field_5808);
        assertEquals(2, a.player.method_6047().method_7947(), "one card used; the second throw waits for the cooldown");
        assertEquals(1, a.around(CardEntity.class, 4).size());
        TestGame.tick(5);
        // hurt is max health minus current health, so this checks for 12 damage within 0.01.
        assertEquals(12, hurt(golem), 0.01);
        assertTrue(a.around(CardEntity.class, 10).isEmpty(), "burst on impact");
    }
}
