package bond.thematic.integration;

import bond.thematic.TestGame;
import bond.thematic.api.callbacks.InventoryChangeCallback;
import bond.thematic.api.mixin.PlayerInventoryMixin;
import bond.thematic.api.mixin.core.TripWireBlockMixin;
import bond.thematic.mod.world.ThematicGameRules;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1798;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class InventoryAndPlacementTest {
    private static final List<String> changes = new ArrayList<>();

    static {
        InventoryChangeCallback.EVENT.register((player, stack, slot) -> changes.add(player.method_5820() + " " + stack.method_7947() + " " + stack.method_7909() + " " + slot));
    }

    @Test
    void serverInventoryChangesAreAnnounced() {
        class_3222 player = TestGame.player();
        class_1661 inventory = Woven.create(PlayerInventoryMixin.class, class_1661.class, player);
        player.field_7514 = inventory;
        changes.clear();

        class_1799 bread = new class_1799(class_1802.field_8229, 3);
        inventory.method_5447(4, bread);
        Woven.call(inventory, "thematic$onSetStack", 4, bread, new CallbackInfo("setStack", false));
        class_1799 sticks = new class_1799(class_1802.field_8600, 2);
        Woven.call(inventory, "thematic$onAddStack", sticks, new CallbackInfoReturnable<>("addStack", false, 0));
        assertEquals(List.of(player.method_5820() + " 3 bread 4", player.method_5820() + " 2 stick -1"), changes);

        class_1657 client = class_310.method_1551().field_1724;
        class_1661 clientInventory = Woven.create(PlayerInventoryMixin.class, class_1661.class, client);
        Woven.call(clientInventory, "thematic$onSetStack", 0, bread, new CallbackInfo("setStack", false));
        assertEquals(2, changes.size(), "the client's inventory announces nothing");
    }

    @Test
    void stringCannotBeLaidAsTripwireBySurvivalPlayers() {
        double x = Mix.floor();
        class_3222 player = TestGame.player();
        class_1792 before = class_1792.field_8003.get(class_2246.field_10589);
        class_1798 string = Woven.create(TripWireBlockMixin.class, class_1798.class, class_2246.field_10589, new class_1792.class_1793());
        try {
            class_2338 floor = new class_2338((int) Math.floor(x), 63, 0);
            assertEquals(class_1269.field_5814, place(string, player, floor), "the rule is on by default");
            assertSame(class_2246.field_10124, TestGame.world().method_8320(floor.method_10084()).method_26204());

            player.setCreative(true);
            place(string, player, floor);
            assertSame(class_2246.field_10589, TestGame.world().method_8320(floor.method_10084()).method_26204(), "creative players may");

            player.setCreative(false);
            TestGame.world().method_8450().method_20746(ThematicGameRules.DISABLE_TRIPWIRE).method_20758(false, TestGame.start());
            place(string, player, floor.method_10095());
            assertSame(class_2246.field_10589, TestGame.world().method_8320(floor.method_10095().method_10084()).method_26204(), "with the rule off anyone may");
        } finally {
            TestGame.world().method_8450().method_20746(ThematicGameRules.DISABLE_TRIPWIRE).method_20758(true, TestGame.start());
            if (before == null) class_1792.field_8003.remove(class_2246.field_10589); else class_1792.field_8003.put(class_2246.field_10589, before);
        }
    }

    // Uses the item on the top of a block: the mixin's handler at the head of place, then place unless cancelled.
    private static class_1269 place(class_1747 item, class_3222 player, class_2338 on) {
        class_1799 stack = new class_1799(item, 4);
        class_1750 context = new class_1750(player, class_1268.field_5808, stack, new class_3965(class_243.method_24953(on), class_2350.field_11036, on, false));
        CallbackInfoReturnable<class_1269> place = new CallbackInfoReturnable<>("place", true);
        Woven.call(item, "thematic$tripWireDupe", context, place);
        return place.isCancelled() ? place.getReturnValue() : item.method_7712(context);
    }
}
