// Stand-in for Minecraft's PlayerEntity (class_1657): name, inventory, abilities, game mode, hunger, cooldowns, open screen and received messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    public class_1656 field_7503 = new class_1656();
    public class_1703 field_7512;
    public class_1661 field_7514 = new class_1661(this);
    // Messages this player was sent (chat and action bar), for tests to read.
    public final List<class_2561> chatMessages = new ArrayList<>();
    public final List<class_2561> actionBarMessages = new ArrayList<>();
    public int permissionLevel;

    private final class_1796 itemCooldownManager = new class_1796();
    private final class_1702 hungerManager = new class_1702();
    private final class_1730 enderChestInventory = new class_1730();
    private String name = "Player";
    private boolean creative, spectator;
    private class_1306 mainArm = class_1306.field_6183;
    private int screenHandlerSyncId;
    private int lastAttackedTicks;
    public int field_7495;

    public class_1657(class_1299<? extends class_1657> type, class_1937 world) { super(type, world); }

    public class_1657(class_1937 world, String name, UUID uuid) {
        super(class_1299.field_6097, world);
        this.name = name;
        method_5826(uuid);
    }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1).method_26867(class_5134.field_23723);
    }

    // ---- ticking

    @Override
    public void method_5773() {
        field_5960 = spectator;
        lastAttackedTicks++;
        super.method_5773();
        if (!method_37908().field_9236 && method_21824() && method_5765()) {
            method_5848();
            method_5660(false);
        }
        itemCooldownManager.method_7903();
        if (!method_37908().field_9236) hungerManager.method_7588(this);
        field_7514.method_7381();
        if (method_6128() && method_24828()) method_23670();
        method_7318();
        if (!spectator && method_5805()) {
            for (class_1297 entity : method_37908().method_8335(this, method_5829().method_1009(1.0, 0.5, 1.0))) {
                if (!entity.method_31481()) method_7341(entity);
            }
        }
    }

    // A sneaking player crouches, and stands up again when it stops.
    protected void method_7318() {
        // Unlike Minecraft, no other pose is chosen here and standing up does not check for room
        // overhead.
        if (method_18376() == class_4050.field_18076 || method_18376() == class_4050.field_18081) method_18380(method_5715() ? class_4050.field_18081 : class_4050.field_18076);
    }

    private void method_7341(class_1297 entity) { entity.method_5694(this); }

    protected boolean method_21824() { return method_5715(); }

    @Override
    protected void updateSubmergedInWaterState() { method_7295(); }

    protected boolean method_7295() {
        super.updateSubmergedInWaterState();
        return method_5869();
    }

    @Override
    protected void method_5746() {
        if (!spectator) super.method_5746();
    }

    @Override
    public boolean method_5681() { return !field_7503.field_7479 && !spectator && super.method_5681(); }

    // Flying keeps most of the height the fall would lose.
    @Override
    public void method_6091(class_243 movementInput) {
        double vy = method_18798().field_1351;
        super.method_6091(movementInput);
        if (field_7503.field_7479 && !method_5765()) method_18800(method_18798().field_1352, vy * 0.6, method_18798().field_1350);
    }

    @Override
    public void method_6043() {
        super.method_6043();
        method_7322(method_5624() ? 0.2f : 0.05f);
    }

    // A sneaking player on the ground stops short of an edge it would fall from.
    @Override
    protected class_243 method_18796(class_243 movement, class_1313 type) {
        // Minecraft tests the player's whole box against block shapes; this stub only checks
        // whether one block half a block below is air.
        if (!method_5715() || !method_24828() || movement.field_1351 > 0) return movement;
        double dx = movement.field_1352, dz = movement.field_1350;
        while (dx != 0 && noFloorAfter(dx, 0)) dx = Math.abs(dx) < 0.05 ? 0 : dx - Math.signum(dx) * 0.05;
        while (dz != 0 && noFloorAfter(dx, dz)) dz = Math.abs(dz) < 0.05 ? 0 : dz - Math.signum(dz) * 0.05;
        return new class_243(dx, movement.field_1351, dz);
    }

    private boolean noFloorAfter(double dx, double dz) {
        return method_37908().method_8320(new class_2338((int) Math.floor(method_23317() + dx), (int) Math.floor(method_23318() - 0.5), (int) Math.floor(method_23321() + dz))).method_26215();
    }

    public void method_7255(int experience) { field_7495 += experience; }

    @Override
    protected boolean isMovedByClient() { return true; }

    @Override
    protected void method_6108() { field_6213++; }

    // ---- identity and game mode

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    @Override
    public class_2561 method_5476() { return method_5477(); }

    @Override
    public String method_5820() { return name; }

    public boolean method_7337() { return creative; }

    @Override
    public boolean method_7325() { return spectator; }

    // Game mode switches set the abilities the way the game mode does.
    public void setCreative(boolean creative) {
        this.creative = creative;
        if (creative) spectator = false;
        field_7503.field_7477 = creative;
        field_7503.field_7478 = creative || spectator;
        field_7503.field_7480 = creative || spectator;
        if (!field_7503.field_7478) field_7503.field_7479 = false;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
        if (spectator) creative = false;
        field_7503.field_7477 = creative;
        field_7503.field_7478 = creative || spectator;
        field_7503.field_7480 = creative || spectator;
        field_7503.field_7479 = spectator || field_7503.field_7479 && field_7503.field_7478;
    }

    @Override
    public int method_5691() { return permissionLevel; }

    // ---- messages

    public void method_7353(class_2561 message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    @Override
    public void method_43496(class_2561 message) { chatMessages.add(message); }

    // ---- inventory, equipment and screens

    public class_1661 method_31548() { return field_7514; }
    public class_1656 method_31549() { return field_7503; }
    public class_1796 method_7357() { return itemCooldownManager; }
    public class_1702 method_7344() { return hungerManager; }
    public class_1730 method_7274() { return enderChestInventory; }
    /**
     * Ignores the ownership flag; Minecraft throws the item where the player looks and gives it a
     * 40-tick pickup delay.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_5699(stack, method_5751() - 0.3F); }
    public boolean method_7270(class_1799 stack) { return field_7514.method_7394(stack); }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) return field_7514.method_7391();
        if (slot == class_1304.field_6171) return field_7514.field_7544.get(0);
        return field_7514.field_7548.get(slot.method_5927());
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) field_7514.field_7547.set(field_7514.field_7545, stack);
        else if (slot == class_1304.field_6171) field_7514.field_7544.set(0, stack);
        else field_7514.field_7548.set(slot.method_5927(), stack);
    }

    @Override
    public Iterable<class_1799> method_5661() { return field_7514.field_7548; }

    @Override
    public class_1306 method_6068() { return mainArm; }

    public void method_7283(class_1306 arm) { mainArm = arm; }

    // Opens the factory's screen handler as the current one; empty when the factory gives none.
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, field_7514, this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        return OptionalInt.of(screenHandlerSyncId);
    }

    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        // Minecraft puts the player's own inventory screen handler back as the current one; this
        // stub leaves none.
        field_7512 = null;
    }

    // ---- combat and actions

    @Override
    public boolean method_5679(class_1282 source) {
        // Unlike Minecraft, the drowning, fall, fire and freeze damage game rules are not checked
        // here.
        return super.method_5679(source) || field_7503.field_7480 && !source.hasTag("bypasses_invulnerability");
    }

    /**
     * Passes straight through, while Minecraft scales damage that depends on difficulty by the
     * world's difficulty.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); }

    // Using an entity: the entity's own answer, else the held item's use on it.
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        // Unlike Minecraft, creative players' stacks are not restored after use, and spectators
        // open no entity screens.
        class_1269 result = entity.method_5688(this, hand);
        if (result != class_1269.field_5811 || !(entity instanceof class_1309 living)) return result;
        return method_5998(hand).method_7960() ? class_1269.field_5811 : method_5998(hand).method_7920(this, living, hand);
    }

    // How far the attack has recharged: full once 20 / attack speed ticks have passed since the last one.
    public float method_7261(float baseTime) {
        return Math.max(0.0f, Math.min(1.0f, (lastAttackedTicks + baseTime) / (float) (20.0 / method_26825(class_5134.field_23723))));
    }

    public boolean method_31550() { return method_6115() && method_6030().method_31574(class_1802.field_27070); }

    public void method_7324(class_1297 target) {
        if (!target.method_5732()) return;
        float cooldown = method_7261(0.5f);
        // Only this base damage applies: Minecraft also adds critical hits, sweeping, knockback
        // and enchantment damage.
        float damage = (float) method_26825(class_5134.field_23721) * (0.2f + cooldown * cooldown * 0.8f);
        lastAttackedTicks = 0;
        if (target.method_5643(method_48923().method_48802(this), damage)) {
            method_6114(target);
            class_1799 weapon = method_6047();
            if (target instanceof class_1309 living && !weapon.method_7960()) weapon.method_7979(living, this);
        }
        method_7322(0.1f);
    }

    public void method_7322(float exhaustion) {
        if (!field_7503.field_7480 && !method_37908().field_9236) hungerManager.method_7583(exhaustion);
    }

    public void method_7263() { }
    public void method_7259(class_3445<?> stat) { }
    public void method_7355() { }
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { }

    @Override
    public class_3419 method_5634() { return class_3419.field_15248; }

    public boolean method_7305(class_2680 state) { return !state.method_26204().settings.toolRequired || field_7514.method_7391().method_7951(state); }

    public float method_7351(class_2680 state) {
        float speed = field_7514.method_7391().method_7924(state);
        class_1293 haste = method_6112(class_1294.field_5917);
        if (haste != null) speed *= 1.0f + (haste.method_5578() + 1) * 0.2f;
        class_1293 fatigue = method_6112(class_1294.field_5901);
        // Gives 0.3, 0.09, 0.027 and 0.0081 for amplifiers 0, 1, 2 and 3 or more, where Minecraft
        // uses 0.3, 0.09, 0.0027 and 0.00081.
        if (fatigue != null) speed *= (float) Math.pow(0.3, Math.min(fatigue.method_5578() + 1, 4));
        // Efficiency adds nothing above and Aqua Affinity does not prevent this slowdown, unlike
        // Minecraft.
        if (method_5869()) speed /= 5.0f;
        if (!method_24828()) speed /= 5.0f;
        return speed;
    }

    /**
     * Ignores the stack, position and side; in Minecraft a stack's CanPlaceOn list can still allow
     * placing when building is off.
     */
    public boolean method_7343(class_2338 pos, class_2350 side, class_1799 stack) { return field_7503.field_7476; }

    protected void method_7293() {
        for (int i = 0; i < field_7514.method_5439(); i++) {
            class_1799 stack = field_7514.method_5438(i);
            if (!stack.method_7960() && class_1890.method_8225(class_1893.field_9109, stack) > 0) field_7514.method_5441(i);
        }
    }

    // ---- fall flying

    public boolean method_23668() {
        if (!method_24828() && !method_6128() && !method_5799() && !method_6059(class_1294.field_5902)) {
            class_1799 chest = method_6118(class_1304.field_6174);
            if (chest.method_7909() instanceof class_1770 && class_1770.method_7804(chest)) {
                method_23669();
                return true;
            }
        }
        return false;
    }

    public void method_23669() { setFallFlying(true); }
    public void method_23670() { setFallFlying(false); }

    // ---- NBT

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", field_7514.method_7384(new class_2499()));
        nbt.method_10569("SelectedItemSlot", field_7514.field_7545);
        nbt.method_10566("EnderItems", enderChestInventory.method_7660());
        hungerManager.method_7582(nbt);
        field_7503.method_7251(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        field_7514.method_7397(nbt.method_10554("Inventory", 10));
        field_7514.field_7545 = nbt.method_10550("SelectedItemSlot");
        if (nbt.method_10545("EnderItems")) enderChestInventory.method_7659(nbt.method_10554("EnderItems", 10));
        hungerManager.method_7584(nbt);
        field_7503.method_7249(nbt);
    }

    // Standing players are 1.8 high with eyes at 1.62; sneaking, swimming, gliding and sleeping make them smaller.
    @Override
    public class_4048 method_18377(class_4050 pose) {
        if (pose == class_4050.field_18081) return class_4048.method_18384(0.6f, 1.5f);
        if (pose == class_4050.field_18079 || pose == class_4050.field_18077 || pose == class_4050.field_18080) return class_4048.method_18384(0.6f, 0.6f);
        if (pose == class_4050.field_18078) return class_4048.method_18385(0.2f, 0.2f);
        return class_4048.method_18384(0.6f, 1.8f);
    }

    @Override
    public float method_18381(class_4050 pose) {
        if (pose == class_4050.field_18081) return 1.27f;
        if (pose == class_4050.field_18079 || pose == class_4050.field_18077 || pose == class_4050.field_18080) return 0.4f;
        if (pose == class_4050.field_18078) return 0.2f;
        return 1.62f;
    }
}
