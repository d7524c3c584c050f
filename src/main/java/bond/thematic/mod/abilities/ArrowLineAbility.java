/*
 * Press ability whose onPress only marks the ability active for its duration on the server. The
 * per-tick work is handed to temporarilyActive, which runs while the ability is active or cooling
 * down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ArrowLineAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    
    public ArrowLineAbility(String abilityId, IAbilityLike.AbilityType pressTime) {
        super(abilityId, pressTime);
    }
    
    
    @Override
    public void serverEvents() {
        super.serverEvents();
        
    }
    
    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236 && this.getCooldown(playerEntity) <= 0) {
            
            // Does nothing on the client side or while the cooldown is above 0; canPress applies
            // the same two checks.
            AbilityUtils.setActive(playerEntity, this.getId(), this.duration(playerEntity), true);
        }
    }
    
    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        
        // tickCooldown is not used here, and temporarilyActive receives this ability as its second
        // argument.
        this.temporarilyActive(playerEntity, this);
        
    }
    
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking continues through the cooldown as well as the active phase, but only for a live
        // player on the server.
        return (AbilityUtils.isActive(player, this.getId()) || this.getCooldown(player) > 0) && player.method_5805() && !player.method_37908().field_9236;
    }
    
    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().method_8608();
    }
    
}
