/*
 * Wires jump handling into the client tick and keeps the ability's base tick running on the
 * player. localEvents registers an end-of-client-tick listener that passes the local player first
 * to MovementEventHandler's wall-jump handler and then to its double-jump handler. onTick forwards
 * to the base tick and then calls the server-side hook when the world's field_9236 is false.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.event.MovementEventHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

public class AcrobaticsAbility extends ThematicAbility implements ITickableAbility {
    
    public AcrobaticsAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }
    
    @Environment(EnvType.CLIENT)
    private void registerMovementHandlers() {
        // Each call adds another listener, so localEvents must run only once per ability instance;
        // the null check skips ticks where client.field_1724 is unset.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null) {
                class_746 player = client.field_1724;
                
                MovementEventHandler.AcrobaticsHandler.handleWallJumping(player);
                MovementEventHandler.AcrobaticsHandler.handleDoubleJumping(player);
            }
        });
    }
    
    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The caller's tickCooldown flag is forwarded unchanged to the base tick.
        super.tick(playerEntity, armorStack, tickCooldown);
        
        if (!playerEntity.method_37908().field_9236) {
            handleServerSideAcrobatics(playerEntity, armorStack);
        }
    }
    
    private void handleServerSideAcrobatics(class_1657 player, class_1799 armorStack) {
    
    }
    
    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking happens only while method_5805 is true and method_7325 is false for the player.
        return player.method_5805() && !player.method_7325();
    }
    
    @Override
    public void localEvents() {
        super.localEvents();
        registerMovementHandlers();
    }
}
