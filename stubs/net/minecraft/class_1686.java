// Stand-in for Minecraft's PotionEntity (class_1686): a thrown potion whose effects splash onto living entities nearby.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1686 extends class_3857 implements class_3856 {
    public class_1686(class_1299<? extends class_1686> type, class_1937 world) { super(type, world); }

    public class_1686(class_1937 world, class_1309 entity) { super(class_1299.field_6045, entity, world); }

    @Override
    float flightGravity() { return 0.05F; }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        if (this.method_37908().field_9236) return;
        List<class_1293> effects = effectsOf(this.method_7495());
        class_1297 hitEntity = hit.method_17783() == class_239.class_240.field_1331 ? ((class_3966) hit).method_17782() : null;
        if (!effects.isEmpty()) applySplash(effects, hitEntity);
        this.method_31472();
    }

    // Lingering potions splash the same way here; there is no lingering cloud.
    private void applySplash(List<class_1293> effects, class_1297 hitEntity) {
        class_1297 owner = this.method_24921();
        class_238 box = this.method_5829().method_1009(4.0, 2.0, 4.0);
        for (class_1309 living : this.method_37908().method_8390(class_1309.class, box, e -> !e.method_7325())) {
            double distance = this.method_5858(living);
            if (distance >= 16.0) continue;
            double proximity = living == hitEntity ? 1.0 : 1.0 - Math.sqrt(distance) / 4.0;
            for (class_1293 effect : effects) {
                class_1291 type = effect.method_5579();
                if (type.method_5561()) {
                    type.method_5564(this, owner, living, effect.method_5578(), proximity);
                } else {
                    int duration = (int) (proximity * effect.method_5584() + 0.5);
                    if (duration > 20) {
                        living.method_37222(new class_1293(type, duration, effect.method_5578(), effect.method_5591(), effect.method_5581()), owner);
                    }
                }
            }
        }
    }

    /**
     * Reads only the CustomPotionEffects list; Minecraft also adds the effects of the item's base
     * potion and handles a plain water splash, both absent here.
     */
    private static List<class_1293> effectsOf(class_1799 stack) {
        List<class_1293> effects = new ArrayList<>();
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10545("CustomPotionEffects")) return effects;
        class_2499 list = nbt.method_10554("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_1293 effect = class_1293.method_5583(list.method_10602(i));
            if (effect != null) effects.add(effect);
        }
        return effects;
    }
}
