/*
 * Throws a fused grenade from the server side. A press spends the cooldown and builds the grenade
 * at the wearer's eyes. It then aims the grenade along the look, gives it the ability's damage and
 * spawns it, then plays a sound at the wearer's feet.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

/**
 * Lobs a fused grenade where the wearer looks; it bursts for the ability's damage when the fuse
 * burns down. Subclasses throw something else (a molotov, rubble).
 */
public class GrenadeAbility extends ThematicAbility implements IPressableAbility {
    private static final float THROW_SPEED = 1.5f;

    public GrenadeAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        // The cooldown is spent before the grenade is built, so every press that gets past the
        // client check pays it.
        setCooldown(playerEntity, cooldown(playerEntity));
        GrenadeAbstractEntity grenade = new GrenadeAbstractEntity(playerEntity.method_37908(), playerEntity);
        grenade.method_33574(playerEntity.method_33571());
        // The -10 angle offsets the aim from the look pitch, and the divergence of 1.0 scatters
        // the throw slightly.
        grenade.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), -10.0f, THROW_SPEED, 1.0f);
        grenade.method_7438(damage(playerEntity));
        // Sets the pickup rule inherited from the arrow base class for the thrown grenade.
        grenade.field_7572 = class_1665.class_1666.field_7594;
        // Impact does not set it off, so bursting is left to the fuse.
        grenade.setExplodeOnImpact(false);
        playerEntity.method_37908().method_8649(grenade);
        playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_15001, class_3419.field_15248, 0.8f, 0.6f);
    }
}
