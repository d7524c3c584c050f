/*
 * Throws a flashbang from the player's eyes when the key is pressed, and starts the cooldown
 * before the projectile is built. The projectile is owned by the thrower and travels along the
 * player's look direction.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.FlashbangEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * The type Flashbang ability.
 */
public class FlashbangAbility extends ThematicAbility implements IPressableAbility {

    /**
     * The ability type is supplied by the caller instead of being fixed here.
     */
    public FlashbangAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // The cooldown is set to its full length rather than added to, so pressing again never
        // stacks it.
        setCooldown(playerEntity, cooldown(playerEntity));
        FlashbangEntity flashbang = new FlashbangEntity(playerEntity.method_37908(), playerEntity);
        flashbang.method_7432(playerEntity);
        flashbang.method_33574(playerEntity.method_33571());
        // Speed 2.85 with a divergence of 1.0 adds slight spread to the throw.
        flashbang.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.85F, 1.0F);
        playerEntity.method_37908().method_8649(flashbang);
    }

}
