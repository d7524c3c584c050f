/*
 * A lightning projectile on top of EffectProjectileEntity that adds a colour and a shock. The
 * colour is packed from three 0–1 floats into one tracked integer. It starts as white until the
 * owner constructor sets it, and is saved and loaded under Color. Its 20-tick lifetime comes from
 * getMaxAge. A hit runs the inherited effects first, then adds the shock. Each client tick spawns
 * one particle at the bolt.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

/**
 * Thrown bolt of lightning in a colour (red, green, blue from 0 to 1, tracked so the client can
 * tint it). What it hits takes its damage and is shocked. A bolt left without speed crackles in
 * place for a second and fades.
 */
public class LightningThrowEntity extends EffectProjectileEntity {
    /**
     * Tracked value, so the colour set on the server also reaches the client for tinting.
     */
    private static final class_2940<Integer> COLOR = class_2945.method_12791(LightningThrowEntity.class, class_2943.field_13327);
    private static final int MAX_AGE = 20;
    private static final int SHOCK_TICKS = 40;

    public LightningThrowEntity(class_1299<? extends LightningThrowEntity> type, class_1937 world) {
        super(type, world);
    }

    public LightningThrowEntity(class_1937 world, class_1657 owner, float damage, float red, float green, float blue) {
        super(ThematicEntities.LIGHTNING_THROW_ENTITY_TYPE, world, owner, damage, List.of(AbilityEffects.GENERIC_EFFECT));
        // Example: red 1, green 0.5, blue 0 packs to 255<<16 | 128<<8 | 0 = 0xFF8000.
        this.field_6011.method_12778(COLOR, (channel(red) << 16) | (channel(green) << 8) | channel(blue));
    }

    private static int channel(float value) {
        // Clamps to 0–1 before scaling, so 1.5 becomes 255 and −1 becomes 0; 0.5 rounds 127.5 up
        // to 128.
        return Math.round(Math.max(0.0f, Math.min(1.0f, value)) * 255);
    }

    /**
     * The colour as 0xRRGGBB.
     */
    public int getColor() {
        return this.field_6011.method_12789(COLOR);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // White until the owner constructor overwrites it.
        this.field_6011.method_12784(COLOR, 0xFFFFFF);
    }

    @Override
    protected int getMaxAge() {
        // The base class discards the bolt once it passes 20 ticks old.
        return MAX_AGE;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            // Client only, one particle at the bolt each tick.
            this.method_37908().method_8406(class_2398.field_29644, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
        }
    }

    @Override
    protected void applyEffects(class_1309 target) {
        super.applyEffects(target);
        // Runs after the generic effect has dealt the damage; the credited owner may be null.
        target.method_37222(new class_1293(ThematicStatusEffects.SHOCK, SHOCK_TICKS, 0), this.method_24921());
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Color", getColor());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // A save without Color keeps the white default.
        if (nbt.method_10545("Color")) this.field_6011.method_12778(COLOR, nbt.method_10550("Color"));
    }
}
