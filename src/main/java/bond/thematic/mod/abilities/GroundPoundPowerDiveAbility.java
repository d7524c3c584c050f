/*
 * Picks one of two moves by whether the player is on the ground, and does the work only on the
 * server. A grounded player gets the inherited ground pound at strength 1.5. A player in the air
 * gets a power dive: two per-ability flags are set, ServerTimer pushes the player downward after
 * 540 ms, and a second timer clears the flags after 1000 ms. The cooldown starts after either
 * move, and a positive cooldown turns the next press into a no-op.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class GroundPoundPowerDiveAbility extends GroundPoundAbility {

    public GroundPoundPowerDiveAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }

    /**
     * Static, so it needs no ability instance. Each flag key is a fixed prefix plus abilityID, so
     * every ability id keeps its own "inAir" and "sonic" pair on the player.
     */
    public static void powerDive(
            class_1657 playerEntity,
            String animation,
            String abilityID
    ) {
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        if (animation != null) {
            AbilityUtils.triggerAnimation(playerEntity, animation);
        }
        AbilityUtils.storeBoolean(playerEntity, "inAir" + abilityID, true);
        AbilityUtils.storeBoolean(playerEntity, "sonic" + abilityID, true);

        // Subtracts the world's method_31600() value from the vertical velocity. The two fields
        // are then set and method_23670() is called so the changed velocity takes effect.
        ServerTimer.INSTANCE.scheduleMilliSeconds("down", 540.0, server -> {
            playerEntity.method_18799(playerEntity.method_18798().method_1023(0.0, playerEntity.method_37908().method_31600(), 0.0));
            playerEntity.field_6007 = true;
            playerEntity.field_6037 = true;
            playerEntity.method_23670();
        });
        // The flags stay true for 1000 ms in all: the 540 ms before the drop plus 460 ms after it.
        ServerTimer.INSTANCE.scheduleMilliSeconds("air", 1000.0, server -> {
            AbilityUtils.storeBoolean(playerEntity, "inAir" + abilityID, false);
            AbilityUtils.storeBoolean(playerEntity, "sonic" + abilityID, false);
        });
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return false;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // The cooldown check here means a press made while the cooldown is above zero triggers
        // nothing and does not add more cooldown.
        if (playerEntity.method_37908().field_9236) return;
        if (getCooldown(playerEntity) > 0) return;

        if (playerEntity.method_24828()) {
            groundPound(playerEntity, getAnimation(playerEntity), 1.5f, getId());
        } else {
            powerDive(playerEntity, getAnimation(playerEntity), getId());
        }
        // The cooldown is added after either branch, with the configured value truncated to an
        // int.
        incrementCooldown(playerEntity, (int) cooldown(playerEntity));
    }

    /**
     * Uses the same grounded test as executePress, so the animation name matches the move that was
     * chosen.
     */
    public String getAnimation(class_1309 livingEntity) {
        if (livingEntity.method_24828()) {
            return "groundpound";
        } else {
            return "power_dive";
        }
    }

    @Override
    public class_2561 abilityName(class_1657 playerEntity) {
        // A configured option name always wins. Only when it is absent does the name follow the
        // grounded state.
        String name = this.options != null ? this.options.name() : null;
        if (name == null) {
            if (playerEntity.method_24828()) {
                return class_2561.method_43471("ground_pound");
            } else {
                return class_2561.method_43471("power_dive");
            }
        }
        return class_2561.method_43471(name);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // isBlocked always returns false here, so this check reduces to "cooldown at or below
        // zero, and not the client side".
        return !isBlocked(player) && getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}
