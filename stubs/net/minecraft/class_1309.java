// Stand-in for Minecraft's LivingEntity (class_1309): health, damage and death, status effects, attributes, equipment and hands.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The mod's AbilityHitInject is injected into LivingEntity, as Loom's interface injection does in the game.
public abstract class class_1309 extends class_1297 implements bond.thematic.api.transformers.AbilityHitInject {

    public float field_6212;
    public float field_6220;
    public float field_6229;
    public float field_6241;
    public float field_6250;
    public float field_6251;
    public boolean field_6252;
    public int field_6279;
    public float field_6283;
    public class_8080 field_42108 = new class_8080();
    public int field_6235;
    public int field_6213;
    public class_1268 field_6266;

    private final class_5131 attributes;
    private final Map<class_1291, class_1293> activeEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1304, class_1799> syncedEquipment = new EnumMap<>(class_1304.class);
    private final class_1283 damageTracker = new class_1283(this);
    private float health;
    private float absorption;
    private boolean dead;
    private boolean fallFlying;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1309 attacking;
    private int lastAttackTime;
    private class_1268 activeHand;
    private class_1799 activeItem;
    private int itemUseTimeLeft;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = new class_5131(class_5135.method_26873(type));
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_23725)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26867(class_5134.field_23723)
                .method_26867(class_5134.field_23717);
    }

    // ---- ticking

    @Override
    public void method_5773() {
        super.method_5773();
        tickActiveItemStack();
        if (!method_37908().field_9236) sendEquipmentChanges();
        if (!method_29504()) method_6007();
        double dx = method_23317() - field_6014, dz = method_23321() - field_5969;
        field_42108.method_48568((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0), 0.4f);
        tickHandSwing();
    }

    @Override
    public void method_5670() {
        field_6220 = field_6283;
        super.method_5670();
        if (field_6235 > 0) field_6235--;
        if (method_29504()) method_6108();
        if (method_5805() && !method_37908().field_9236) tickAir();
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        if (attacking != null && !attacking.method_5805()) attacking = null;
        tickStatusEffects();
    }

    // Movement for one tick: plain velocity integration with gravity and drag, as mobs move on the server.
    public void method_6007() {
        if (isMovedByClient() || method_5765()) return;
        method_6091(new class_243(field_6212, 0, field_6250));
    }

    protected boolean isMovedByClient() { return false; }

    /**
     * Unlike the game, movementInput is ignored, so field_6212 and field_6250 never steer. There
     * is no water, lava or elytra movement. Ground drag is fixed at 0.546, the game's value for
     * ordinary blocks (0.6 × 0.91), but not for ice or slime.
     */
    public void method_6091(class_243 movementInput) {
        method_5784(class_1313.field_6308, method_18798());
        // What the move left (blocks touched may have changed it), as the game reads it back after moving.
        class_243 velocity = method_18798();
        double vy = method_24828() ? 0 : velocity.field_1351;
        if (!method_24828() && !method_5740()) {
            vy = method_6059(class_1294.field_5902) ? vy + (0.05 * (method_6112(class_1294.field_5902).method_5578() + 1) - vy) * 0.2
                    : vy - (vy < 0 && method_6059(class_1294.field_5906) ? 0.01 : 0.08);
        }
        double drag = method_24828() ? 0.546 : 0.91;
        method_18800(velocity.field_1352 * drag, vy * 0.98, velocity.field_1350 * drag);
    }

    private void tickHandSwing() {
        field_6229 = field_6251;
        if (field_6252) {
            // The swing always lasts 6 ticks here; the game shortens it with Haste and lengthens
            // it with Mining Fatigue.
            if (++field_6279 >= 6) {
                field_6279 = 0;
                field_6252 = false;
            }
        } else {
            field_6279 = 0;
        }
        field_6251 = field_6279 / 6.0f;
    }

    private void tickActiveItemStack() {
        if (activeItem == null) return;
        if (!class_1799.method_7973(method_5998(activeHand), activeItem)) {
            method_6021();
            return;
        }
        activeItem.method_7909().method_7852(method_37908(), this, activeItem, itemUseTimeLeft);
        // When use time runs out, this only clears the item in use; unlike the game, the item's
        // finish-using step (eating, drinking) never runs.
        if (--itemUseTimeLeft <= 0) method_6021();
    }

    // Applies and removes the attribute modifiers of changed equipment, and tells Fabric's listeners.
    private void sendEquipmentChanges() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 previous = syncedEquipment.getOrDefault(slot, class_1799.field_8037);
            class_1799 current = method_6118(slot);
            if (class_1799.method_7973(previous, current)) continue;
            if (!previous.method_7960()) {
                previous.method_7909().method_7844(slot).forEach((attribute, modifier) -> attributes.method_26842(attribute).method_6202(modifier));
            }
            if (!current.method_7960()) {
                current.method_7909().method_7844(slot).forEach((attribute, modifier) -> {
                    class_1324 instance = attributes.method_26842(attribute);
                    instance.method_6202(modifier);
                    instance.method_26835(modifier);
                });
            }
            ServerEntityEvents.EQUIPMENT_CHANGE.invoker().onChange(this, slot, previous, current);
            syncedEquipment.put(slot, current.method_7972());
        }
    }

    // Under water an entity that cannot breathe there loses air, and drowns a little each second once it has none.
    private void tickAir() {
        boolean invulnerable = this instanceof class_1657 player && player.method_31549().field_7480;
        // Unlike the game, Water Breathing, Conduit Power and the Respiration enchantment are not
        // checked, so only method_6094 and a player's invulnerable ability stop the air loss.
        if (method_5869() && !method_6094() && !invulnerable) {
            method_5855(method_5669() - 1);
            if (method_5669() == -20) {
                method_5855(0);
                method_5643(method_48923().drown(), 2.0f);
            }
        } else if (method_5669() < method_5748()) {
            method_5855(Math.min(method_5669() + 4, method_5748()));
        }
    }

    public boolean method_6094() { return false; }

    protected void method_6108() {
        field_6213++;
        if (field_6213 >= 20 && !method_37908().field_9236 && !method_31481()) method_5650(class_1297.class_5529.field_26998);
    }

    // ---- health, damage and death

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0.0f, Math.min(method_6063(), health)); }
    public float method_6063() { return (float) method_26825(class_5134.field_23716); }
    public boolean method_29504() { return health <= 0.0f; }
    public float method_6067() { return absorption; }
    public void method_6073(float absorption) { this.absorption = Math.max(0.0f, absorption); }

    public void method_6025(float amount) {
        if (health > 0.0f) method_6033(health + amount);
    }

    @Override
    public boolean method_5805() { return !method_31481() && health > 0.0f; }

    @Override
    public boolean method_5863() { return !method_31481(); }

    /**
     * Unlike the game, there are no invulnerability ticks after a hit, so every hit in a row
     * lands, and no shield blocks. An attacker under 0.01 blocks away horizontally gives no
     * knockback here, where the game picks a random direction.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source) || method_37908().field_9236 || method_29504()) return false;
        if (source.hasTag("is_fire") && method_6059(class_1294.field_5918)) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        class_1297 attackerEntity = source.method_5529();
        if (attackerEntity instanceof class_1309 living) method_6015(living);
        field_6235 = 10;
        if (attackerEntity != null && !source.hasTag("no_knockback")) {
            double dx = attackerEntity.method_23317() - method_23317(), dz = attackerEntity.method_23321() - method_23321();
            if (dx * dx + dz * dz >= 1.0E-4) method_6005(0.4, dx, dz);
        }
        applyDamage(source, amount);
        class_3414 sound = method_29504() ? method_6002() : method_6011(source);
        if (sound != null) method_5783(sound, 1.0f, method_6017());
        if (method_29504()) method_6078(source);
        return true;
    }

    // The sounds of being hurt and of dying (null: none), played by damage as the game does.
    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }
    protected float method_6017() { return (field_5974.method_43057() - field_5974.method_43057()) * 0.2f + (method_6109() ? 1.5f : 1.0f); }

    protected void applyDamage(class_1282 source, float amount) {
        amount = applyArmorToDamage(source, amount);
        amount = modifyAppliedDamage(source, amount);
        float afterAbsorption = Math.max(amount - absorption, 0.0f);
        method_6073(absorption - (amount - afterAbsorption));
        if (afterAbsorption != 0.0f) {
            damageTracker.method_5547(source, afterAbsorption);
            method_6033(health - afterAbsorption);
        }
    }

    /**
     * Unlike the game, armor loses no durability here; the reduction itself matches the game's.
     * For example, 10 damage against 20 armor with no toughness gives f = 2 and g = max(4, min(15,
     * 20)) = 15, so the result is 10 × (1 − 15/25) = 4.
     */
    protected float applyArmorToDamage(class_1282 source, float amount) {
        if (source.hasTag("bypasses_armor")) return amount;
        float armor = (float) method_26825(class_5134.field_23724), toughness = (float) method_26825(class_5134.field_23725);
        float f = 2.0f + toughness / 4.0f;
        float g = Math.max(armor * 0.2f, Math.min(armor - amount / f, 20.0f));
        return amount * (1.0f - g / 25.0f);
    }

    /**
     * Unlike the game, protection enchantments reduce nothing here; only Resistance does, by a
     * fifth per level.
     */
    protected float modifyAppliedDamage(class_1282 source, float amount) {
        class_1293 resistance = method_6112(class_1294.field_5907);
        if (resistance != null && !source.hasTag("bypasses_resistance")) {
            amount = Math.max(amount * (25 - (resistance.method_5578() + 1) * 5) / 25.0f, 0.0f);
        }
        return amount;
    }

    /**
     * Unlike the game, dying here drops no loot or experience and sends no status to the world; it
     * only sets dead and fires AFTER_DEATH on the server.
     */
    public void method_6078(class_1282 source) {
        if (method_31481() || dead) return;
        dead = true;
        if (!method_37908().field_9236) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    /**
     * The game deals 4 damage per call in the void; this stub deals Float.MAX_VALUE, which kills
     * in one call unless the hit is refused.
     */
    @Override
    public void method_5768() { method_5643(method_48923().outOfWorld(), Float.MAX_VALUE); }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        super.method_5747(fallDistance, damageMultiplier, source);
        class_1293 jumpBoost = method_6112(class_1294.field_5913);
        int damage = (int) Math.ceil((fallDistance - 3.0f - (jumpBoost == null ? 0 : jumpBoost.method_5578() + 1)) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }

    public class_1283 method_6066() { return damageTracker; }

    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }

    public class_1309 method_6065() { return attacker; }
    public int method_6117() { return lastAttackedTime; }
    public class_1309 method_6052() { return attacking; }
    public int method_6083() { return lastAttackTime; }

    public void method_6114(class_1297 target) {
        if (target instanceof class_1309 living) attacking = living;
        else attacking = null;
        lastAttackTime = field_6012;
    }

    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - method_26825(class_5134.field_23718);
        if (strength <= 0.0) return;
        field_6007 = true;
        class_243 velocity = method_18798();
        double length = Math.sqrt(x * x + z * z);
        double kx = x / length * strength, kz = z / length * strength;
        method_18800(velocity.field_1352 / 2.0 - kx, method_24828() ? Math.min(0.4, velocity.field_1351 / 2.0 + strength) : velocity.field_1351, velocity.field_1350 / 2.0 - kz);
    }

    public void method_6043() {
        class_1293 jumpBoost = method_6112(class_1294.field_5913);
        double vy = 0.42 + (jumpBoost == null ? 0 : 0.1 * (jumpBoost.method_5578() + 1));
        class_243 velocity = method_18798();
        method_18800(velocity.field_1352, vy, velocity.field_1350);
        if (method_5624()) {
            float yawRad = method_36454() * 0.017453292f;
            method_5762(-Math.sin(yawRad) * 0.2, 0, Math.cos(yawRad) * 0.2);
        }
        method_24830(false);
        field_6007 = true;
    }

    // ---- status effects

    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!method_6049(effect)) return false;
        class_1293 existing = activeEffects.get(effect.method_5579());
        if (existing == null) {
            activeEffects.put(effect.method_5579(), effect);
            if (!method_37908().field_9236) effect.method_5579().method_5555(this, attributes, effect.method_5578());
            updatePotionVisibility();
            return true;
        }
        if (existing.method_5590(effect)) {
            reapply(existing);
            return true;
        }
        return false;
    }

    private void reapply(class_1293 effect) {
        if (method_37908().field_9236) return;
        effect.method_5579().method_5562(this, attributes, effect.method_5578());
        effect.method_5579().method_5555(this, attributes, effect.method_5578());
    }

    public boolean method_6049(class_1293 effect) {
        return !(method_5999() && (effect.method_5579() == class_1294.field_5924 || effect.method_5579() == class_1294.field_5899));
    }

    public boolean method_6059(class_1291 effect) { return activeEffects.containsKey(effect); }
    public class_1293 method_6112(class_1291 effect) { return activeEffects.get(effect); }
    public Collection<class_1293> method_6026() { return List.copyOf(activeEffects.values()); }
    public Map<class_1291, class_1293> method_6088() { return activeEffects; }

    public boolean method_6016(class_1291 effect) {
        class_1293 removed = activeEffects.remove(effect);
        if (removed == null) return false;
        onStatusEffectRemoved(removed);
        return true;
    }

    public boolean method_6012() {
        if (method_37908().field_9236) return false;
        List<class_1293> removed = new ArrayList<>(activeEffects.values());
        activeEffects.clear();
        for (class_1293 effect : removed) onStatusEffectRemoved(effect);
        return !removed.isEmpty();
    }

    private void onStatusEffectRemoved(class_1293 effect) {
        if (!method_37908().field_9236) effect.method_5579().method_5562(this, attributes, effect.method_5578());
        updatePotionVisibility();
    }

    private void updatePotionVisibility() {
        method_5648(activeEffects.containsKey(class_1294.field_5905));
        method_5834(activeEffects.containsKey(class_1294.field_5912));
    }

    // Ticks every effect once (on a copy, as effects may add or remove effects); expired ones are removed on the server.
    protected void tickStatusEffects() {
        for (Map.Entry<class_1291, class_1293> entry : new ArrayList<>(activeEffects.entrySet())) {
            class_1293 effect = entry.getValue();
            if (activeEffects.get(entry.getKey()) != effect) continue;
            if (!effect.method_5585(this, () -> reapply(effect)) && !method_37908().field_9236) {
                if (activeEffects.get(entry.getKey()) == effect) {
                    activeEffects.remove(entry.getKey());
                    onStatusEffectRemoved(effect);
                }
            }
        }
    }

    // ---- attributes

    public class_5131 method_6127() { return attributes; }
    public class_1324 method_5996(class_1320 attribute) { return attributes.method_26842(attribute); }
    public double method_26825(class_1320 attribute) { return attributes.method_26852(attribute); }

    // ---- equipment and hands

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172), method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }

    public Iterable<class_1799> method_5877() { return List.of(method_6047(), method_6079()); }

    @Override
    public Iterable<class_1799> method_5743() {
        List<class_1799> items = new ArrayList<>();
        method_5877().forEach(items::add);
        method_5661().forEach(items::add);
        return items;
    }

    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }

    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1306 method_6068() { return class_1306.field_6183; }

    public boolean method_18397(class_1799 stack) { return method_6118(method_32326(stack)).method_7960(); }

    // Armor goes to the slot its item modifies attributes for; anything else to the main hand.
    public static class_1304 method_32326(class_1799 stack) {
        // The game asks the item for its slot, so shields go to the off hand and heads and carved
        // pumpkins to the head. This stub instead tries head, chest, legs and feet for armor
        // modifiers and puts any other item in the main hand.
        if (stack.method_7909() instanceof class_1738 armor) {
            for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
                if (!armor.method_7844(slot).isEmpty()) return slot;
            }
            return class_1304.field_6174;
        }
        return class_1304.field_6173;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeHand = hand;
        activeItem = stack;
        itemUseTimeLeft = stack.method_7909().method_7881(stack);
    }

    public boolean method_6115() { return activeItem != null; }
    public class_1799 method_6030() { return activeItem != null ? activeItem : class_1799.field_8037; }
    public class_1268 method_6058() { return activeHand != null ? activeHand : class_1268.field_5808; }
    public int method_6014() { return itemUseTimeLeft; }

    public void method_6075() {
        if (activeItem != null) activeItem.method_7909().method_7840(activeItem, method_37908(), this, itemUseTimeLeft);
        method_6021();
    }

    public void method_6021() {
        activeItem = null;
        activeHand = null;
        itemUseTimeLeft = 0;
    }

    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
        if (!field_6252 || field_6279 >= 3 || field_6279 < 0) {
            field_6279 = -1;
            field_6252 = true;
            field_6266 = hand;
        }
    }

    public void method_6104(class_1268 hand) { method_23667(hand, false); }

    /**
     * These are empty here; the game sends the break status and the pickup animation to watching
     * clients.
     */
    public void method_20235(class_1304 slot) { }
    public void method_20236(class_1268 hand) { }
    public void method_6103(class_1297 item, int count) { }

    // ---- flags and queries

    public boolean method_6128() { return fallFlying; }
    protected void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }
    public boolean method_6101() { return false; }
    public boolean method_6109() { return false; }
    public boolean method_5999() { return false; }
    public class_5819 method_6051() { return field_5974; }

    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != method_37908()) return false;
        class_243 from = method_33571(), to = entity.method_33571();
        if (from.method_1022(to) > 128.0) return false;
        return method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.field_1333;
    }

    @Override
    public float method_5791() { return field_6241; }

    @Override
    protected void setHeadYaw(float headYaw) { field_6241 = headYaw; }

    @Override
    public float method_43078() { return field_6283; }

    @Override
    public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }

    // ---- NBT

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", health);
        nbt.method_10548("AbsorptionAmount", absorption);
        nbt.method_10569("HurtTime", field_6235);
        nbt.method_10569("DeathTime", field_6213);
        nbt.method_10566("Attributes", attributes.method_26854());
        if (!activeEffects.isEmpty()) {
            class_2499 effects = new class_2499();
            for (class_1293 effect : activeEffects.values()) effects.add(effect.method_5582(new class_2487()));
            nbt.method_10566("ActiveEffects", effects);
        }
        nbt.method_10556("FallFlying", fallFlying);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        method_6073(nbt.method_10583("AbsorptionAmount"));
        if (nbt.method_10545("Attributes")) attributes.method_26850(nbt.method_10554("Attributes", 10));
        if (nbt.method_10545("ActiveEffects")) {
            class_2499 effects = nbt.method_10554("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); i++) {
                class_1293 effect = class_1293.method_5583(effects.method_10602(i));
                if (effect != null) activeEffects.put(effect.method_5579(), effect);
            }
        }
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
        field_6235 = nbt.method_10550("HurtTime");
        field_6213 = nbt.method_10550("DeathTime");
        fallFlying = nbt.method_10577("FallFlying");
    }

    protected void method_5693() { }
}
