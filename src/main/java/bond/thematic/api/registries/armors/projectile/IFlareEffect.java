/*
 * Blinds nearby hittable entities with a red flash, sometimes sets them alight, and lights up
 * empty blocks around an impact point for a while. The light exists only as block-update packets
 * sent to players tracking each position. A ServerTimer task later resends the block's earlier
 * state, so the real world is never edited.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2626;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;

public interface IFlareEffect extends IFireOnceNoBreak{


    @Override
    default void applyEffect(class_1937 world, class_243 pos, class_1309 attacker, class_239 hitResult) {
        GadgetUtil.effectCircle(world, pos, (int) radius()).forEach((effectLiving) -> {
            if(!attacker.thematic$canHit(effectLiving))
                return;
            effectLiving.method_37222(new class_1293(ThematicStatusEffects.RED_FLASHED, (int) duration(), (int) amplifier()), attacker);
            // nextFloat exceeds 0.6 about 40% of the time, so roughly that share of targets burn
            // for one second.
            if(Thematic.random().nextFloat() > 0.6f) {
                effectLiving.method_5639(1);
            }
        });

        GadgetUtil.applyCircle(pos, (int) radius()).forEach((position) -> {
            class_2680 previousState = world.method_8320(position);
            // Only air positions get the fake light, so no visible block is hidden.
            if(!previousState.method_26215())
                return;

            // Client-side only light block; the real world is left untouched
            class_2680 lightState = ((class_2680) class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, 15));
            // The world is cast to a server world here, so this path must run on the server.
            PlayerLookup.tracking((class_3218) world, position).forEach((receiver) ->
                    receiver.field_13987.method_14364(new class_2626(position, lightState)));

            // The key joins the attacker UUID, a flare marker and the packed position, giving one
            // task per block and attacker; duration() times 50 turns ticks into milliseconds, e.g.
            // 100 ticks gives 5000 ms.
            ServerTimer.INSTANCE.scheduleMilliSeconds(attacker.method_5845() + "_flare_" + position.method_10063(), duration() * 50, (l) -> {
                PlayerLookup.tracking((class_3218) world, position).forEach((receiver) ->
                        receiver.field_13987.method_14364(new class_2626(position, previousState)));
            });
        });
    }
}
