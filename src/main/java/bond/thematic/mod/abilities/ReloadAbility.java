/*
 * Lets a press ask the client to reload the gun held by the player, and only works with the
 * pointblank mod loaded. The ability is blocked unless the item in the active hand is a GunItem.
 * onPress runs the inherited press handling first, then on the server sends an S2CRequestReload
 * packet holding the active-hand stack when a GunItem is also in the main hand.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CRequestReload;

import com.vicmatskiv.pointblank.item.GunItem;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ReloadAbility extends ThematicAbility implements IPressableAbility {
    public ReloadAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !isBlocked(player);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The inherited press handling runs even when the later checks stop the reload.
        super.press(playerEntity, armorStack);

        // Without pointblank present no reload request is sent.
        if (!FabricLoader.getInstance().isModLoaded("pointblank")) return;

        if (!isBlocked(playerEntity) && playerEntity instanceof class_3222 serverPlayerEntity) {
            // The packet carries the stack from the active hand, while the check below looks at
            // the main hand.
            class_1799 gunStack = playerEntity.method_5998(playerEntity.method_6058());
            S2CRequestReload packet = new S2CRequestReload(gunStack);

            if (playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem gunItem) {
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(serverPlayerEntity).send(packet);
            }
        }

    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return !(livingEntity.method_5998(livingEntity.method_6058()).method_7909() instanceof GunItem);
    }
}
