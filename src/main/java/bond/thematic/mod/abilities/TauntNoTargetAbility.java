/*
 * An area taunt with no stored target. It does not override canPress, and on activation it applies
 * the same field_5907 and field_5910 effects as TauntAbility. On every active tick it re-queries
 * aoeTargets within range(). Each class_1314 among them is turned toward playerEntity, and each
 * target gets method_5702 with the player's position.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class TauntNoTargetAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public TauntNoTargetAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored and PRESS is always used.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }


    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, (int) duration(playerEntity), 4));
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, (int) duration(playerEntity), 3));
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        // The list is rebuilt every tick, so entities that come into range are taunted at once and
        // those that leave stop being affected.
        List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
        for (class_1309 target : entityList) {
            // Null and self entries are skipped before any call, whatever aoeTargets returns.
            if (target != null && target != playerEntity) {
                if (target instanceof class_1314 pathAwareEntity) {
                    pathAwareEntity.method_5951(playerEntity, 180.0F, 180.0F); // Face the player
                }

                target.method_5702(playerEntity.method_5671().method_9219(), playerEntity.method_19538());
            }
        }
    }
}
