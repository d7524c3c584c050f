/*
 * Press ability that launches a KabalBuzzsawEntity owned by the player from the player's position,
 * moving level along the player's yaw, and then starts the ability cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.KabalBuzzsawEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class KabalBuzzsawAbility extends ThematicAbility implements IPressableAbility {

    public KabalBuzzsawAbility(String identifier) {
        super(identifier, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        spawnBuzzsaw(playerEntity);
        // cooldown(player) is truncated to int before being stored.
        setCooldown(playerEntity, (int) cooldown(playerEntity));
    }

    private void spawnBuzzsaw(class_1657 playerEntity) {
        KabalBuzzsawEntity buzzsaw = new KabalBuzzsawEntity(playerEntity.method_37908(), playerEntity);
        buzzsaw.method_23327(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321());
        buzzsaw.method_23327(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321());
        // Pitch 0 and the player's method_36454 plus 90 are written both to these fields and
        // through method_36457 and method_36456, so both stored rotations match.
        buzzsaw.field_6004 = 0.0F;
        buzzsaw.field_5982 = playerEntity.method_36454() + 90.0F;
        buzzsaw.method_36457(0);
        buzzsaw.method_36456(playerEntity.method_36454() + 90.0F);
        // Built from pitch 0 and the player's yaw, so the motion is level, then scaled by 1.45; a
        // unit vector becomes 1.45 long.
        class_243 direction = class_243.method_1030(0F, playerEntity.method_36454());
        buzzsaw.method_18799(direction.method_1021(1.45));
        buzzsaw.field_7572 = class_1665.class_1666.field_7592;
        buzzsaw.method_7432(playerEntity);
        playerEntity.method_37908().method_8649(buzzsaw);
    }
}
