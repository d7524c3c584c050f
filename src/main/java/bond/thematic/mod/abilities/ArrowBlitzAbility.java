/*
 * Press ability that, on the server with no cooldown left, pushes the player upward and fires a
 * ring of arrows around the player's facing 125 ms later. Yaw, pitch and eye height are read at
 * press time and captured by the delayed task, so the ring is aimed from where the player was when
 * pressing. The cooldown is set inside the task, after the arrows spawn.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.arrows.ThematicArrows;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class ArrowBlitzAbility extends ThematicAbility implements IPressableAbility {
    
    public ArrowBlitzAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }
    
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236 && this.getCooldown(playerEntity) <= 0) {
            
            // The amplifier is truncated, so 3.9 gives 3 arrows, and 0 or below spawns none.
            int numArrows = (int) this.amplifier(playerEntity);
            
            float baseYaw = playerEntity.method_36454(); // Base yaw angle
            float pitch = playerEntity.method_36455();
            
            // Read before the upward push, so every arrow starts from the pre-jump eye height.
            double y = playerEntity.method_23320();
            playerEntity.method_18800(0, 1.25, 0);
            playerEntity.field_6007 = true;
            playerEntity.field_6037 = true;
            
            class_1799 arrowStack = new class_1799(ThematicArrows.ARROW.getItem());
            
            class_3218 serverWorld = ((class_3218) playerEntity.method_37908());
            
            // Runs under the key "arrow" after 125 ms; the lambda's server argument is unused, and
            // the world captured above is used instead.
            this.scheduleTaskMilliseconds("arrow", 125L, (server) -> {
                
                class_1792 stackItem = arrowStack.method_7909();
                if (stackItem instanceof ThematicArrowItem useItem) {
                    for (int i = 0; i < numArrows; i++) {
                        
                        ThematicArrowEntity arrowEntity = new ThematicArrowEntity(
                                ThematicArrows.ARROW.getEntityType(),
                                serverWorld,
                                playerEntity,
                                arrowStack,
                                useItem.getGadget()
                        );
                        
                        // Spreads the arrows evenly over a full circle starting at baseYaw, so 4
                        // arrows get offsets of 0, 90, 180 and 270 degrees.
                        float yawOffset = (float) (i * (360.0 / numArrows));
                        float currentYaw = baseYaw + yawOffset;
                        
                        // nextFloat() in [0, 1) is scaled to a pitch jitter in [-5, 5) degrees.
                        float randomPitchOffset = Thematic.random().nextFloat() * 10.0F - 5.0F;
                        float currentPitch = pitch + randomPitchOffset;
                        
                        class_243 direction = class_243.method_1030(currentPitch, currentYaw);
                        
                        // Fired along that direction with 1.5 and 1.0 as the last two arguments.
                        arrowEntity.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.5F, 1.0F);
                        
                        // An offset derived from direction using a 90-degree angle in radians and
                        // a factor of 0.5, then added to the spawn point below.
                        class_243 offset = direction.method_1024((float) Math.toRadians(90.0)).method_1021(0.5);
                        
                        // Starts at the player's x and z as they are when the task runs but at the
                        // captured eye height y, then shifts by the offset plus method_18381 of
                        // the player's pose.
                        arrowEntity.method_23327(playerEntity.method_23317(), y, playerEntity.method_23321());
                        arrowEntity.method_5814(
                                arrowEntity.method_23317() + offset.field_1352,
                                arrowEntity.method_23318() + offset.field_1351 + playerEntity.method_18381(playerEntity.method_18376()),
                                arrowEntity.method_23321() + offset.field_1350
                        );
                        arrowEntity.method_7438(this.damage(playerEntity));
                        arrowEntity.field_7572 = class_1665.class_1666.field_7594;
                        
                        playerEntity.method_37908().method_8649(arrowEntity);
                        
                        // The arrow's lifetime is tied to the cooldown value, truncated to int.
                        arrowEntity.setExpirationTime((int) this.cooldown(playerEntity));
                    }
                    
                    this.setCooldown(playerEntity, this.cooldown(playerEntity));
                }
            });
        }
    }
}
