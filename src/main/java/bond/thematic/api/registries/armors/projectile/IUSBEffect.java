/*
 * Makes a hit act like remote input. A player target other than the shooter has one random
 * pressable, non-ultimate ability of its worn armor pressed, and toggled as well when it is a
 * toggle ability. A block hit first tries the block's normal use action for a player shooter. If
 * that is not accepted, a POWERED or LIT property is switched on, and a one-shot server timer
 * switches it off again later.
 */
package bond.thematic.api.registries.armors.projectile;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.server.MinecraftServer;

public interface IUSBEffect extends IFireOnceNoBreak {

    @Override
    default void applyEffect(class_1937 level, class_243 pos, class_1309 attacker, class_239 collision) {
        if (collision instanceof class_3966 entityHitResult) {
            if (!(entityHitResult.method_17782() instanceof class_1657 targetPlayer)) return;
            if (targetPlayer == attacker) return;

            // armorStack is the chest-slot item. When the armor lookup returns null, nothing
            // happens.
            ThematicArmor armor = ThematicHelper.getArmor(targetPlayer);
            class_1799 armorStack = targetPlayer.method_6118(class_1304.field_6174);
            if (armor == null) return;

            // Candidates must be pressable, pressable right now for this target and chest stack,
            // and not ultimate. With no candidates, the hit does nothing.
            List<ThematicAbility> ableToClick = new ArrayList<>();
            for (ThematicAbility ability : armor.getAbilities(targetPlayer)) {
                if (ability instanceof IPressableAbility
                        && ((IPressableAbility) ability).canPress(targetPlayer, armorStack)
                        && !ability.isUltimate()) {
                    ableToClick.add(ability);
                }
            }

            if (!ableToClick.isEmpty()) {
                // Each candidate is equally likely; with three candidates, nextInt(3) picks index
                // 0, 1 or 2.
                ThematicAbility randomAbility = ableToClick.get(Thematic.random.nextInt(ableToClick.size()));
                // The press happens only while the chest item itself is a ThematicArmor.
                if (armorStack.method_7909() instanceof ThematicArmor) {
                    ((IPressableAbility) randomAbility).onPress(targetPlayer, armorStack);
                    if (randomAbility.getType() == IAbilityLike.AbilityType.TOGGLE) {
                        randomAbility.toggleOnEvent(targetPlayer);
                    }
                }
            }

        } else if (collision instanceof class_3965 blockHitResult) {
            class_2338 blockPos = blockHitResult.method_17777();
            class_2680 state = level.method_8320(blockPos);

            if (attacker instanceof class_1657 player) {
                // Uses the block with the shooter's active hand. An accepted result, such as
                // opening a door, ends the effect, so the property flip below runs only for blocks
                // that ignored the use.
                class_1269 result = state.method_26174(level, player, player.method_6058(), blockHitResult);
                if (result.method_23665()) return;
            }

            // Non-player shooters skip the use attempt and go straight to the property flip.
            String timerKey = attacker.method_5845() + "_usb";

            // POWERED is checked first, so a block with both properties only gets POWERED switched
            // on. Flag 3 on the set notifies neighbours and sends the change to clients, and an
            // explicit neighbour update follows.
            if (state.method_28498(class_2741.field_12484)) {
                level.method_8652(blockPos, state.method_11657(class_2741.field_12484, true), 3);
                level.method_8452(blockPos, state.method_26204());
                // The timer key includes the packed block position, so hits on different blocks
                // get separate reset timers. After 20 units the state is re-read and turned off
                // only if the property is still true, so a block that changed in the meantime is
                // left alone.
                ServerTimer.INSTANCE.schedule(timerKey + "_power_" + blockPos.method_10063(), 20L, (MinecraftServer server) -> {
                    class_2680 s = level.method_8320(blockPos);
                    if (s.method_28498(class_2741.field_12484) && s.method_11654(class_2741.field_12484)) {
                        level.method_8652(blockPos, s.method_11657(class_2741.field_12484, false), 3);
                        level.method_8452(blockPos, s.method_26204());
                    }
                });
            } else if (state.method_28498(class_2741.field_12548)) {
                level.method_8652(blockPos, state.method_11657(class_2741.field_12548, true), 3);
                level.method_8452(blockPos, state.method_26204());
                ServerTimer.INSTANCE.schedule(timerKey + "_lit_" + blockPos.method_10063(), 20L, (MinecraftServer server) -> {
                    class_2680 s = level.method_8320(blockPos);
                    if (s.method_28498(class_2741.field_12548) && s.method_11654(class_2741.field_12548)) {
                        level.method_8652(blockPos, s.method_11657(class_2741.field_12548, false), 3);
                        level.method_8452(blockPos, s.method_26204());
                    }
                });
            }
        }
    }
}
