/*
 * Toggled claw ability built on the bone-toggle base, with no active bones and two disabled bones.
 * serverEvents registers two callbacks: a swing callback that sometimes triggers a second
 * method_23667 call while the ability is active, and a hit callback that may apply BLEED to the
 * target of an active player. Toggling on or off plays a sound at the player's position. Each tick
 * where field_9236 is false, it adds or removes two reach scales keyed by the ability id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ScaleTypeInstance;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class ToggleClawAbility extends ToggleBoneAbility implements ITickableAbility {

    public ToggleClawAbility(String id) {
        super(id, IAbilityLike.AbilityType.TOGGLE, new String[0], new String[]{ "clawsLeft", "clawsRight" });
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        SwingHandCallback.EVENT.register((armor, armorStack, player, hand) -> {
            // All four tests must pass: armor present, ability active, a coin flip, and the hand
            // being class_1268.field_5808; then method_23667 runs for field_5810. The callback
            // returns false in every case.
            if(armor != null && AbilityUtils.isActive(player, getId()) && Thematic.random.nextBoolean() && hand.equals(class_1268.field_5808)) {
                player.method_23667(class_1268.field_5810, true);
            }
            return false;
        });

        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            if(attacker instanceof class_1657 player) {
                if(!AbilityUtils.isActive(player, getId()))
                    return false;
                ThematicAbility ability = ThematicHelper.getAbility(player, getId());
                if(ability == null) return false;
                int level = ability.getLevel();

                // The roll size shrinks as level grows but is floored at 2, which also keeps
                // nextInt's bound positive: level 3 gives 1 in 7, and level 8 or above gives 1 in
                // 2.
                int chance = 10 - level;
                if(chance < 2) {
                    chance = 2;
                }

                if(Thematic.random.nextInt(chance) == 1) {
                    // The amplifier is a quarter of the level, truncated: level 3 gives 0, level 4
                    // gives 1, level 9 gives 2.
                    target.method_6092(new class_1293(ThematicStatusEffects.BLEED, 30, (int) (level * 0.25f)));
                }

            }

            return false;
        });
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        if(livingEntity instanceof class_1657 playerEntity) {
            playWorldSound(playerEntity, ThematicSounds.CLAW_OUT, 20);
        }
        super.toggleOnEvent(livingEntity);
    }

    private void playWorldSound(class_1657 player, class_3414 sound, int range) {
        try {
            // Volume is range divided by 100, so the 20 passed by both toggle events gives 0.2;
            // any exception falls back to the inherited playSound.
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), sound, class_3419.field_15248, (float) range / 100.0f, 1.0F);

        } catch (Exception err) {
            playSound(player, sound, range);
        }
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        if(livingEntity instanceof class_1657 playerEntity) {
            playWorldSound(playerEntity, ThematicSounds.CLAW_IN, 20);
        }
        super.toggleOffEvent(livingEntity);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The inherited tick runs before the side check, so it happens on both sides.
        super.tick(playerEntity, armorStack, tickCooldown);
        if (playerEntity.method_37908().field_9236)
            return;

        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Both keys include the ability id, so the else branch removes exactly these two
            // entries.
            ThematicHelper.addTemporaryScale(playerEntity, "reach_" + getId(), new ScaleTypeInstance(ScaleTypes.REACH, 1.125F));
            ThematicHelper.addTemporaryScale(playerEntity, "block_reach_" + getId(), new ScaleTypeInstance(ScaleTypes.BLOCK_REACH, 1.125F));
        } else {
            ThematicHelper.removeTemporaryScale(playerEntity, "reach_" + getId());
            ThematicHelper.removeTemporaryScale(playerEntity, "block_reach_" + getId());
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }

}
