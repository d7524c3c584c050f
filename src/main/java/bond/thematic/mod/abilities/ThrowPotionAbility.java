/*
 * A press ability that throws a potion entity carrying the fixed effects and colour given at
 * construction. When there is no cooldown, executePress marks the ability active for the cooldown
 * length. It then builds one of two potion items, chosen by the lingering flag, writes the effects
 * and colour into its NBT, and launches it from the player. While a cooldown runs, onTick removes
 * from the wearer any effect whose type is in that set. shouldTick keeps the ticks coming while
 * there is a cooldown or an active state.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThrowPotionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility, TickableTimer {

    private final boolean lingering;
    private final Integer color;
    private final class_1293[] effects;

    public ThrowPotionAbility(String id, boolean lingering, Integer color, class_1293... effects) {
        super(id, IAbilityLike.AbilityType.PRESS);
        this.lingering = lingering;
        this.color = color;
        this.effects = effects;
    }

    /**
     * Each effect is written as a compound into a list stored under CustomPotionEffects, and the
     * colour is stored under CustomPotionColor. A null nbt does nothing. An empty effect list
     * still writes an empty list and the colour. colorI is unboxed to an int, so a null colour
     * throws.
     */
    public static void setCustomPotionEffectNBT(@Nullable class_2487 nbt, List<class_1293> effects, Integer colorI) {
        if (nbt != null) {
            class_2499 nbtList = new class_2499();
            for (var effect : effects) {
                class_2487 effectNbt = new class_2487();
                effect.method_5582(effectNbt);
                nbtList.add(effectNbt);
            }
            nbt.method_10569("CustomPotionColor", colorI);
            nbt.method_10566("CustomPotionEffects", nbtList);
        }
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    public void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            if (getCooldown(playerEntity) <= 0) {
                // The active window is given the cooldown's length, which keeps shouldTick true
                // while it lasts.
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                class_1686 potionEntity = new class_1686(playerEntity.method_37908(), playerEntity);
                class_1799 potionDefaultStack;
                if (lingering) {
                    potionDefaultStack = class_1802.field_8150.method_7854();
                } else {
                    potionDefaultStack = class_1802.field_8436.method_7854();
                }
                class_2487 potionNBT = new class_2487();
                ThrowPotionAbility.setCustomPotionEffectNBT(potionNBT, List.of(effects), color);
                potionDefaultStack.method_7980(potionNBT);
                potionEntity.method_16940(potionDefaultStack);
                // The potion launches from the player's pitch and yaw with a -20 offset, speed 0.5
                // and divergence 1.0.
                potionEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), -20.0F, 0.5F, 1.0F);
                playerEntity.method_37908().method_8649(potionEntity);
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity,class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        // While on cooldown the wearer is kept free of the effects this potion applies
        if(AbilityUtils.hasAbility(playerEntity, getId()) && getCooldown(playerEntity) > 0) {
            // Only the effect type (method_5579) is compared, so every effect of that type is
            // removed whatever its amplifier.
            for (class_1293 instance : effects) {
                if(playerEntity.method_6059(instance.method_5579())){
                    playerEntity.method_6016(instance.method_5579());
                }
            }
        }
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        return getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }

    /**
     * The ability id gets the throw_potion_ prefix; for example, the id heal gives
     * throw_potion_heal.
     */
    @Override
    public String getTimerIdentifier() {
        return  "throw_potion_" + getId();
    }
}
