/*
 * Runs only on the server. Each tick either drops a copy of the stored stack and removes the
 * entity, or steers a returning shield toward its owner and hands it back when it is close.
 * Returning begins after OUT_TICKS ticks, when the shield is stuck, when it hits a block, or after
 * it strikes one entity. The stack, damage, hit and return flags and effect ids are saved and
 * reloaded, so a reloaded shield keeps homing.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7923;

/**
 * A thrown shield, carried as its item stack. It strikes the first thing it hits for its damage
 * and gives it the ability's status effects, then, like a loyal trident, flies back through
 * everything to its thrower and returns to their off hand (or inventory). A creative thrower
 * kept the shield, so theirs just vanishes; if the thrower is gone it drops as an item.
 */
public class ThrownShieldEntity extends ThematicPersistentProjectileEntity {
    /**
     * Ticks of flight after which the shield turns back even if it has hit nothing.
     */
    private static final int OUT_TICKS = 20;
    private static final int MAX_AGE = 400;
    private static final int EFFECT_TICKS = 60;
    private static final double RETURN_SPEED = 1.5;
    /**
     * Each is applied at amplifier 0 for EFFECT_TICKS to the entity struck, and saved as a
     * comma-joined list of registry ids.
     */
    private final List<class_1291> statusEffects = new ArrayList<>();
    /**
     * Kept as a copy of the thrown stack, and method_7445 copies it again, so the stack handed
     * back is never this instance.
     */
    private class_1799 shield = class_1799.field_8037;
    private double damage = 8.0;
    /**
     * Set by the first entity hit, so a shield passing through other entities on its way home
     * strikes only once.
     */
    private boolean dealtDamage;
    private boolean returning;

    public ThrownShieldEntity(class_1299<? extends ThrownShieldEntity> type, class_1937 world) {
        super(type, world);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public ThrownShieldEntity(class_1937 world, class_1657 owner, class_1799 shield, double damage, List<class_1291> statusEffects) {
        super(ThematicEntities.THROWN_SHIELD_ENTITY_TYPE, owner, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.shield = shield.method_7972();
        this.damage = damage;
        if (statusEffects != null) this.statusEffects.addAll(statusEffects);
    }

    @Override
    public void method_5773() {
        if (!this.method_37908().field_9236) {
            class_1297 owner = this.method_24921();
            // Checked before any steering, so a shield whose thrower is gone or which is older
            // than MAX_AGE just drops and is removed.
            if (!(owner instanceof class_1657 player) || !owner.method_5805() || this.field_6012 > MAX_AGE) {
                this.method_5699(method_7445(), 0.1f);
                this.method_31472();
                return;
            }
            if (!this.returning && (this.field_6012 >= OUT_TICKS || this.field_7588)) startReturn();
            if (this.returning) {
                class_243 toOwner = player.method_33571().method_1020(this.method_19538());
                // Counting anything closer than one tick's top speed as caught keeps the shield
                // from overshooting the owner.
                if (toOwner.method_1033() < RETURN_SPEED) {
                    giveBack(player);
                    return;
                }
                // Keeps 95% of the old velocity and adds 0.3 toward the owner. A shield moving
                // straight away at 1.0 goes to 0.65 away, then about 0.32, then about 0.00, then
                // heads home.
                this.method_18799(this.method_18798().method_1021(0.95).method_1019(toOwner.method_1029().method_1021(0.3)));
                // Caps the speed at RETURN_SPEED while keeping the direction.
                if (this.method_18798().method_1033() > RETURN_SPEED) this.method_18799(this.method_18798().method_1029().method_1021(RETURN_SPEED));
            }
        }
        // Runs after the steering, so this tick's movement already uses the new velocity.
        super.method_5773();
    }

    private void startReturn() {
        this.returning = true;
        // Clearing the stuck flag and setting no-clip frees a lodged shield to fly back through
        // blocks.
        this.field_7588 = false;
        this.method_7433(true);
    }

    private void giveBack(class_1657 player) {
        if (!player.method_7337()) {
            class_1799 stack = method_7445();
            // An empty off hand takes the shield first, then the inventory; if neither takes it,
            // it is dropped at the player's feet.
            if (player.method_6118(class_1304.field_6171).method_7960()) {
                player.method_5673(class_1304.field_6171, stack);
            } else if (!player.method_31548().method_7394(stack)) {
                player.method_5699(stack, 0.1f);
            }
        }
        this.method_31472();
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (this.method_37908().field_9236 || this.dealtDamage) return;
        class_1297 owner = this.method_24921();
        // Non-living targets are ignored. The ability's hit check runs only when the owner is
        // living, so an ownerless shield may hit anything.
        if (!(hit.method_17782() instanceof class_1309 target) || owner instanceof class_1309 living && !AbilityUtils.canHit(living, target)) return;
        this.dealtDamage = true;
        // The damage is credited to the owner, or to the shield itself when there is none.
        target.method_5643(this.method_48923().method_48799(this, owner == null ? this : owner), (float) this.damage);
        for (class_1291 effect : this.statusEffects) {
            target.method_37222(new class_1293(effect, EFFECT_TICKS, 0), owner);
        }
        // Bounces off the target and heads home.
        this.method_18799(this.method_18798().method_18805(-0.01, -0.1, -0.01));
        startReturn();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        // A block hit only starts the return; it deals no damage.
        if (!this.method_37908().field_9236) startReturn();
    }

    @Override
    protected class_1799 method_7445() {
        return this.shield.method_7972();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // An empty stack is not written, so a reload keeps the empty default.
        if (!this.shield.method_7960()) nbt.method_10566("Shield", this.shield.method_7953(new class_2487()));
        nbt.method_10549("ShieldDamage", this.damage);
        nbt.method_10556("DealtDamage", this.dealtDamage);
        nbt.method_10556("Returning", this.returning);
        nbt.method_10582("StatusEffects", this.statusEffects.stream().map(e -> String.valueOf(class_7923.field_41174.method_10221(e))).collect(Collectors.joining(",")));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Shield")) this.shield = class_1799.method_7915(nbt.method_10562("Shield"));
        if (nbt.method_10545("ShieldDamage")) this.damage = nbt.method_10574("ShieldDamage");
        this.dealtDamage = nbt.method_10577("DealtDamage");
        // Goes through startReturn instead of just setting the flag, so the reloaded shield also
        // gets no-clip back.
        if (nbt.method_10577("Returning")) startReturn();
        this.statusEffects.clear();
        for (String id : nbt.method_10558("StatusEffects").split(",")) {
            class_2960 effectId = class_2960.method_12829(id);
            // Ids that fail to parse or are not in the status effect registry are skipped.
            if (effectId != null && class_7923.field_41174.method_10250(effectId)) this.statusEffects.add(class_7923.field_41174.method_10223(effectId));
        }
    }
}
