/*
 * A usable gadget that, unless its stack carries the binding curse, runs the base use handling and
 * then heals the user, tops up their hunger and clears their status effects. It reports no harmful
 * effects and two healing effects built from its duration and amplifier, and it marks itself as
 * beneficial.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.armors.projectile.IStatusEffect;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;

public class Antidote extends ThematicGadget implements IStatusEffect {

    public Antidote(String throwableID, Type type) {
        super(throwableID, type);

    }

    @Override
    public void use(ThematicArmor armor, class_1799 usedItem, class_1657 user, class_1799 stack) {
        // Stacks carrying a binding curse can't be used
        if (class_1890.method_8224(stack)) {
            return;
        }
        // The curse check comes before this call, so a blocked stack skips the base use handling
        // as well.
        super.use(armor, usedItem, user, stack);


        // Instantly heals the user
        float healAmount = (float) (this.options.damage() > 0 ? this.options.damage() / 10 : 0.45);
        user.method_6025(healAmount);


        // Restore hunger, a full bar (20) by default
        int hungerAmount = this.options.amplifier() > 0 ? this.options.amplifier() : 20;
        user.method_7344().method_7585(hungerAmount, 1.0f);

        // Clearing any status effects
        user.method_6012();

    }

    @Override
    public List<class_1293> getStatusEffects() {
        return List.of();
    }

    @Override
    public List<class_1293> getHealingEffects() {
        // The second effect lasts half the duration at amplifier 0. For example, a duration of 200
        // gives 100.
        return List.of(new class_1293(class_1294.field_5924, (int) duration(), (int) amplifier()), new class_1293(class_1294.field_5922, (int) (duration() / 2), 0));
    }

    @Override
    public boolean isBeneficial() {
        return true;
    }

}
