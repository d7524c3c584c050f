/*
 * Press ability that drops arrows from 12.5 blocks above the player's feet onto random points
 * within range, spawning amplifier-many of them in one pass on the server. Each arrow is aimed
 * down, given the ability's damage and set to expire after the cooldown value. The cooldown starts
 * once the loop ends.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.mod.arrows.ThematicArrows;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class ArrowRainAbility extends ThematicAbility implements IPressableAbility {
    
    public ArrowRainAbility(String abilityId, IAbilityLike.AbilityType press) {
        super(abilityId, press);
    }
    
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        
        // The amplifier is truncated, so 2.7 gives 2 arrows.
        int numArrows = (int) this.amplifier(playerEntity);
        float height = 12.5f;
        
        class_1799 ARROW = new class_1799(ThematicArrows.ARROW.getItem());
        
        // Client calls return here, so neither arrows nor the cooldown are set on that side.
        if (playerEntity.method_37908().field_9236) return;
        
        class_3218 serverWorld = ((class_3218) playerEntity.method_37908());
        
        if (ARROW.method_7909() instanceof ThematicArrowItem useItem) {
            for (int i = 0; i < numArrows; i++) {
                // Spawn arrows at random locations around the player
                ThematicArrowEntity arrowEntity = new ThematicArrowEntity(
                        ThematicArrows.ARROW.getEntityType(),
                        serverWorld,
                        playerEntity,
                        ARROW,
                        useItem.getGadget()
                );
                // Randomize the arrow spawn location
                double angle = Math.random() * 2 * Math.PI;
                // Each offset takes its own random factor, but since the x offset is at most
                // range·|cos| and the z offset at most range·|sin|, every point lies within a
                // circle of radius range. For example, angle 0 with range 10 puts the x offset in
                // [0, 10) and the z offset at 0.
                double xOffset = Math.random() * this.range(playerEntity) * Math.cos(angle);
                double zOffset = Math.random() * this.range(playerEntity) * Math.sin(angle);
                
                double x = playerEntity.method_23317() + xOffset;
                double y = playerEntity.method_23318() + height; // Spawn above the player
                double z = playerEntity.method_23321() + zOffset;
                
                // Set the velocity to go straight down
                arrowEntity.method_7485(0, -1.5, 0, 2.5F, 10F);
                
                // Spawn the arrow
                arrowEntity.method_23327(playerEntity.method_23317(), y, playerEntity.method_23321());
                // The earlier method_23327 call places the arrow above the player; this call then
                // moves it to the random point at the same height.
                arrowEntity.method_5814(x, y, z);
                arrowEntity.method_7438(this.damage(playerEntity));
                arrowEntity.field_7572 = class_1665.class_1666.field_7594;
                
                playerEntity.method_37908().method_8649(arrowEntity);
                // The arrow's lifetime is the cooldown value truncated to int.
                arrowEntity.setExpirationTime((int) this.cooldown(playerEntity));
            }
        }
        
        // The cooldown is set even when the stack is not a ThematicArrowItem and no arrow spawned.
        this.setCooldown(playerEntity, this.cooldown(playerEntity));
    }
}
