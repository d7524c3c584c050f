/*
 * Throws one construct, chosen at random from a list, from the player in the direction the player
 * is facing. The construct's stack is first tagged with the corps color and prefix. There is no
 * cooldown handling, so each server-side press throws another construct.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.MobThrownConstructEntity;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

// Throws a random, enlarged construct in the player's look direction

public class PowerThrowConstructAbility extends ThematicAbility implements IPressableAbility {
    private final CorpsType corpsType;
    /**
     * Each throw picks uniformly from this list by index.
     */
    private final List<ConstructItem> constructItems;
    
    public PowerThrowConstructAbility(String abilityId, CorpsType corpsType, List<ConstructItem> constructItems) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType;
        this.constructItems = constructItems;
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Presses on the client do nothing, so the construct is only created on the server.
        if (playerEntity.method_37908().field_9236) { return; }
        executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // The index comes from the player's own random source and lies in [0, size).
        ConstructItem selectedConstruct = this.constructItems.get(playerEntity.method_6051().method_43048(this.constructItems.size()));
        
        class_1799 constructStack = new class_1799(selectedConstruct);
        
        // The tags go on the stack before the entity is built, so the thrown construct carries the
        // corps color and prefix.
        constructStack.method_7948().method_10569("color", ThematicHelper.getCorpsColor(this.corpsType));
        constructStack.method_7948().method_10582("prefix", this.corpsType.getPrefix());
        
        MobThrownConstructEntity thrownConstruct = new MobThrownConstructEntity(playerEntity.method_37908(), playerEntity, constructStack);

        // Aimed with the player's two rotation values, followed by 0.0F, 1.0F and 2.0F.
        thrownConstruct.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 1.0F, 2.0F);
        thrownConstruct.setMaxLifetime(2000);

        playerEntity.method_37908().method_8649(thrownConstruct);

        // The 2.5 base scale is applied after the entity has been added to the world.
        ScaleTypes.BASE.getScaleData(thrownConstruct).setTargetScale(2.5F);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Any server-side press is accepted, because this ability checks no cooldown.
        return !player.method_37908().field_9236;
    }
}
