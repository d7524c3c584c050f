/*
 * Handles using the throwing-card weapon. On the server, if the used hand holds a KineticCard that
 * is off its item cooldown, it plays a throw animation matched to the hand and starts a 5-tick
 * item cooldown. It then spawns a CardEntity that flies along the player's view and removes one
 * card from the stack. Every path ends by returning the superclass use result.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.CardEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class KineticCard extends ThematicWeapon {
    public KineticCard(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 cardStack = user.method_5998(hand);
        if (cardStack.method_7909() instanceof KineticCard card) {
            if (!user.method_7357().method_7904(card)) {
                // The client only defers to the superclass; spawning the card and shrinking the
                // stack happen on the server.
                if (world.field_9236) return super.method_7836(world, user, hand);

                boolean isRightDominant = user.method_6068() == class_1306.field_6183;
                // The main hand throws with the dominant arm's animation and the off hand with the
                // other: a left-dominant player using the main hand gets throwing_card_left.
                if (hand == class_1268.field_5808) {
                    AbilityUtils.triggerAnimation(user, isRightDominant ? "throwing_card_right" : "throwing_card_left");
                } else {
                    AbilityUtils.triggerAnimation(user, isRightDominant ? "throwing_card_left" : "throwing_card_right");
                }

                user.method_7357().method_7906(this, 5);
                CardEntity orb = new CardEntity(user.method_37908(), user, 12F);
                // The card starts 0.1 below eye height and is launched along pitch and yaw at
                // speed 2.5 with spread 1.0.
                orb.method_23327(user.method_23317(), user.method_23320() - .1, user.method_23321());
                orb.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, 2.5F, 1.0F);
                orb.method_7432(user);
                orb.field_6007 = true;
                orb.field_6037 = true;
                user.method_37908().method_8649(orb);

                cardStack.method_7939(cardStack.method_7947() - 1);
            }
        }

        return super.method_7836(world, user, hand);
    }
}
