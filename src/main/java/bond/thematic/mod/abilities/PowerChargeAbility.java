package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The power ring's charge. Its presence on a suit says which corps the wearer belongs to (the id
 * is "<corps>_charge"), which colours beams and constructs. The charge (0 to MAX_CHARGE) is spent
 * forming constructs and drained by enemies, and refills by itself, faster under RECHARGE. A
 * wearer starts full: what is stored is the amount spent.
 */
public class PowerChargeAbility extends ThematicAbility implements ITickableAbility {
    /**
     * The charge runs from 0 to MAX_CHARGE.
     */
    public static final int MAX_CHARGE = 1000;
    private static final int REGEN_PER_TICK = 1;
    private static final int RECHARGE_PER_TICK = 5;

    private final CorpsType corpsType;

    public PowerChargeAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
        // A null corps falls back to GREEN.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public static PowerChargeAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) corpsType = CorpsType.GREEN;
        return new PowerChargeAbility(corpsType.createAbilityId("charge"), corpsType);
    }

    public CorpsType getCorpsType() {
        return corpsType;
    }

    public int getCharge(class_1657 player) {
        // The spent amount is clamped before subtracting: 250 spent reads as 750, and a stored -5
        // reads as 1000.
        return MAX_CHARGE - Math.max(0, Math.min(MAX_CHARGE, AbilityUtils.getInteger(player, spentKey())));
    }

    public void setCharge(class_1657 player, int charge) {
        // The charge is clamped first, so setCharge(1200) stores 0 spent and setCharge(-3) stores
        // 1000.
        AbilityUtils.storeInteger(player, spentKey(), MAX_CHARGE - Math.max(0, Math.min(MAX_CHARGE, charge)));
    }

    /**
     * Spends the amount when the charge covers it; false (nothing spent) otherwise.
     */
    public boolean consume(class_1657 player, int amount) {
        int charge = getCharge(player);
        // Nothing is spent when the charge is short.
        if (charge < amount) return false;
        setCharge(player, charge - amount);
        return true;
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (player.method_37908().field_9236) return;
        int charge = getCharge(player);
        // A full charge needs no work.
        if (charge >= MAX_CHARGE) return;
        class_1293 recharge = player.method_6112(ThematicStatusEffects.RECHARGE);
        // RECHARGE at amplifier 0 gives 5 per tick and at amplifier 1 gives 10; without it the
        // gain is 1. From empty that is 1000 ticks, or 200 under level I. setCharge clamps any
        // overshoot.
        int gain = recharge != null ? RECHARGE_PER_TICK * (recharge.method_5578() + 1) : REGEN_PER_TICK;
        setCharge(player, charge + gain);
    }

    /**
     * The HUD shows the charge as a percentage.
     */
    @Override
    public @Nullable class_2561 suffix(class_1657 playerEntity) {
        // Integer division rounds down, so 999 shows as 99%.
        return class_2561.method_30163(" (" + getCharge(playerEntity) * 100 / MAX_CHARGE + "%)");
    }

    private String spentKey() {
        // The key comes from the ability id, so each corps keeps its own spent amount.
        return getId() + "_spent";
    }
}
