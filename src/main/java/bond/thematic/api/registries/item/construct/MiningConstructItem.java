package bond.thematic.api.registries.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

/**
 * A tool construct (chainsaw, axe): mines the blocks it is suited for at its mining speed, and
 * every block that takes effort to break wears it down by one. Subclasses say which blocks suit it.
 */
public class MiningConstructItem extends ConstructItem {
    protected final float miningSpeedMultiplier;

    public MiningConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeedMultiplier) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
        this.miningSpeedMultiplier = miningSpeedMultiplier;
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        // Unsuited blocks mine at 1.0, the bare-hand speed, not at the base item's speed.
        return method_7856(state) ? miningSpeedMultiplier : 1.0F;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Only the server wears the stack, and blocks of zero hardness cost nothing.
        if (!world.field_9236 && state.method_26214(world, pos) != 0.0F) {
            stack.method_7956(1, miner, e -> e.method_20235(class_1304.field_6173));
        }
        // Reports the break as handled whether or not durability was taken.
        return true;
    }
}
