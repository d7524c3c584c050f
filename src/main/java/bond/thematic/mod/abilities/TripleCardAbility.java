/*
 * Press ability with the fixed id "triple_throw". It plays a sound, spawns a ring of
 * CardVortexEntity projectiles around the player, plays a second sound and starts the cooldown.
 * canPress needs a cooldown at or below zero and field_9236 false.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.CardVortexEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class TripleCardAbility extends ThematicAbility implements IPressStatusEffect, IPressableAbility {

    public TripleCardAbility() { super("triple_throw", IAbilityLike.AbilityType.PRESS); }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        class_1937 world = playerEntity.method_37908();
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_14738, class_3419.field_15248, 1.0F, 1.5F);

        throwCards(playerEntity);

        // The cooldown is set even when throwCards returns early on method_8608.
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    private void throwCards(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();

        if (world.method_8608()) return;

        AbilityUtils.triggerAnimation(playerEntity, "throwing_card_up");

        // One card per loop step below amplifier, each at an evenly spaced angle passed along with
        // its index: amplifier 3 gives angles 0, 2.09 and 4.19 radians, and 0 or less spawns none.
        for (int i = 0; i < amplifier(playerEntity); i++) {
            double angle = (2 * Math.PI * i) / amplifier(playerEntity);

            CardVortexEntity cardEntity = new CardVortexEntity(world, playerEntity, (float) damage(playerEntity), i, angle);
            // Placed just below method_23320 height; owner and damage are set on the entity before
            // it joins the world.
            cardEntity.method_23327(playerEntity.method_23317(), playerEntity.method_23320() - 0.1, playerEntity.method_23321());
            cardEntity.method_7432(playerEntity);
            cardEntity.method_7438(damage(playerEntity));
            world.method_8649(cardEntity);
        }

        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), class_3417.field_14858, class_3419.field_15248, 1.0F, 1.0F);
    }

    @Override
    public boolean canPress(@NotNull class_1657 playerEntity, @NotNull class_1799 itemStack) {
        return getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }

}
