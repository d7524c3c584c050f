/*
 * Corps-specific version of the bat swarm ultimate: each bat it spawns carries the corps prefix
 * and the owner's UUID in its persistent data, and createForCorps builds the ability id from the
 * corps type.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.AngryBatEntity;

import net.minecraft.class_1657;
import net.minecraft.class_2519;
import net.minecraft.class_3218;

public class ConstructAbilityBatSwarm extends BatswarmAbility {
    private final CorpsType corpsType;

    public ConstructAbilityBatSwarm(String abilityId, CorpsType corpsType) {
        super(abilityId);
        // A null corps falls back to GREEN here as well as in createForCorps.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public static ConstructAbilityBatSwarm createForCorps(CorpsType corpsType) {
        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        String abilityId = corpsType.createAbilityId("bat_swarm");
        return new ConstructAbilityBatSwarm(abilityId, corpsType);
    }

    @Override
    public void spawnBat(class_3218 serverWorld, class_1657 playerEntity) {
        AngryBatEntity angryBatEntity = new AngryBatEntity(playerEntity.method_37908(), playerEntity);
        angryBatEntity.setOwner(playerEntity);
        // The spawn point is within one block of the player in X and Z and one to two blocks above
        // their feet, from random floats in [0, 1).
        angryBatEntity.method_30634(
                playerEntity.method_23317() + (Thematic.random.nextFloat() * 2.0F - 1.0F),
                playerEntity.method_23318() + Thematic.random.nextFloat() + 1.0D,
                playerEntity.method_23321() + (Thematic.random.nextFloat() * 2.0F - 1.0F)
        );

        PersistentDataComponent dataComponent = EntityComponents.PERSISTENT_DATA_COMPONENT.get(angryBatEntity);
        // Both values are stored as NBT strings on the bat before it is added to the world.
        dataComponent.set("prefix", class_2519.method_23256(corpsType.getPrefix()));
        dataComponent.set("ownerUUID", class_2519.method_23256(playerEntity.method_5845()));

        serverWorld.method_8649(angryBatEntity);
    }

    @Override
    public boolean isUltimate() {
        return true;
    }
}
