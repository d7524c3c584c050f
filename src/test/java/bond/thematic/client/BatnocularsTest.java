/*
 * Checks that using the batnoculars narrows the field of view, draws the scope overlay and counts
 * as spyglass use, and that releasing use puts the view back.
 */
package bond.thematic.client;

import bond.thematic.TestGame;
import bond.thematic.mod.item.ThematicMiscItems;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BatnocularsTest {
    private static final class_2960 SCOPE = class_2960.method_43902("thematic", "textures/gui/batnoculars_scope.png");

    @Test
    void lookingThroughTheBatnocularsZoomsAndReleasingRestores() {
        TestGame.player();
        class_310 client = class_310.method_1551();
        class_746 self = Client.self();
        // Starting from a known FOV of 85 lets the end of the test show the value is restored, not
        // reset to some default.
        client.field_1690.method_41808().method_41748(85);
        self.method_6122(class_1268.field_5808, new class_1799(ThematicMiscItems.BATNOCULARS));

        self.method_6047().method_7913(self.method_37908(), self, class_1268.field_5808);
        TestGame.tick(2);
        // While looking through the batnoculars, the FOV option itself reads 30.
        assertEquals(30, client.field_1690.method_41808().method_41753());
        assertTrue(Client.hud().overlays.containsKey(SCOPE));
        assertTrue(self.method_31550(), "looked through as a spyglass");

        self.method_6075();
        TestGame.tick(1);
        assertEquals(85, client.field_1690.method_41808().method_41753());
        assertFalse(Client.hud().overlays.containsKey(SCOPE));
    }
}
