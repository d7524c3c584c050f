/*
 * Drives a combat copy with two goals. The attack goal has the higher priority: it picks the
 * nearest non-mirage entity found within 12 blocks of the owner, runs at it, and hits it every 10
 * ticks once within 2 blocks, crediting the owner. When no target is found, or the target dies or
 * may no longer be hit, the follow goal walks the copy to a spot 1.5 blocks beside the owner. Both
 * goals claim the movement control, so only one steers at a time. Index and damage are saved to
 * NBT.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;

/**
 * Fighting afterimage of speed mirages: it runs at the nearest thing its owner may hit and strikes
 * it for its damage, and otherwise keeps pace at its owner's side (index 0 on the left, any other
 * on the right).
 */
public class MirageWithAIEntity extends MirageEntity {
    private static final int LIFETIME = 100;
    private static final double TARGET_RANGE = 12.0;
    /**
     * Stays 0 for copies built by the type-only constructor, so those stand on index 0's side.
     */
    private int index;
    /**
     * Per-hit damage; it is 4 unless setDamage or saved data replaces it.
     */
    private float damage = 4.0f;

    public MirageWithAIEntity(class_1299<? extends MirageWithAIEntity> type, class_1937 world) {
        super(type, world);
    }

    public MirageWithAIEntity(class_1937 world, int index) {
        this(ThematicEntities.MIRAGE_WITH_AI_ENTITY_TYPE, world);
        this.index = index;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected int getLifetime() {
        return LIFETIME;
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new MirageAttackGoal(this));
        this.field_6201.method_6277(2, new MirageFollowOwnerGoal(this));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("MirageIndex", this.index);
        nbt.method_10548("Damage", this.damage);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.index = nbt.method_10550("MirageIndex");
        // Damage is read only when the key is present, keeping 4 otherwise; a missing index reads
        // as 0.
        if (nbt.method_10545("Damage")) this.damage = nbt.method_10583("Damage");
    }

    private static class MirageAttackGoal extends class_1352 {
        private final MirageWithAIEntity mirage;
        private class_1309 target;
        private int cooldown;

        MirageAttackGoal(MirageWithAIEntity mirage) {
            this.mirage = mirage;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1657 owner = mirage.getOwner();
            if (owner == null) return false;
            // Candidates are gathered around the owner but ranked by squared distance to the copy,
            // so the copy goes for whatever is nearest to itself.
            this.target = AbilityUtils.aoeTargets(owner, TARGET_RANGE).stream()
                    .filter(e -> !(e instanceof MirageEntity))
                    .min(Comparator.comparingDouble(e -> e.method_5858(mirage)))
                    .orElse(null);
            return this.target != null;
        }

        @Override
        public boolean method_6266() {
            // Checked every tick while the goal runs. The target must still be alive and hittable
            // for the owner; otherwise stop runs and the follow goal can take over.
            return this.target != null && this.target.method_5805() && AbilityUtils.canHit(mirage.getOwner(), this.target);
        }

        @Override
        public void method_6270() {
            this.target = null;
            // Stops the current path so the copy does not keep running toward the old target.
            mirage.method_5942().method_6340();
        }

        @Override
        public void method_6268() {
            mirage.method_5988().method_6226(this.target, 30.0f, 30.0f);
            mirage.method_5942().method_6335(this.target, 1.6);
            // The cooldown is kept across targets and starts at 0, so the first hit lands as soon
            // as the copy is in reach.
            if (this.cooldown > 0) this.cooldown--;
            // A squared distance under 4 means within 2 blocks; for example, 1.5 blocks away gives
            // 2.25, which hits.
            if (this.cooldown <= 0 && mirage.method_5858(this.target) < 4.0) {
                mirage.method_23667(class_1268.field_5808, false);
                this.target.method_5643(mirage.method_48923().method_48802(mirage.getOwner()), mirage.damage);
                // Leaves 10 ticks between hits.
                this.cooldown = 10;
            }
        }
    }

    private static class MirageFollowOwnerGoal extends class_1352 {
        private final MirageWithAIEntity mirage;

        MirageFollowOwnerGoal(MirageWithAIEntity mirage) {
            this.mirage = mirage;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // There is no shouldContinue override, so the goal keeps running as long as this still
            // holds.
            return mirage.getOwner() != null;
        }

        @Override
        public void method_6268() {
            class_1657 owner = mirage.getOwner();
            if (owner == null) return;
            // The side is taken across the owner's facing, 1.5 blocks out.
            class_243 side = owner.method_5828(1.0f).method_1036(new class_243(0, 1, 0));
            // Crossing the look vector with straight up gives a horizontal vector. For example,
            // facing (0,0,1) gives (-1,0,0), so index 0 aims at the owner plus 1.5 on x and the
            // others at minus 1.5. Looking straight up or down makes the product almost zero, so a
            // fixed x axis is used instead.
            if (side.method_1027() < 1.0E-4) side = new class_243(1, 0, 0);
            // Normalising is needed because the cross product shrinks with pitch; looking 60
            // degrees down gives length 0.5, which would otherwise pull the spot in to 0.75
            // blocks.
            class_243 spot = owner.method_19538().method_1019(side.method_1029().method_1021(mirage.index == 0 ? -1.5 : 1.5));
            // Repaths only when more than 1 block off (squared distance over 1), so the copy
            // settles once it stands beside the owner.
            if (mirage.method_5707(spot) > 1.0) {
                mirage.method_5942().method_6337(spot.field_1352, spot.field_1351, spot.field_1350, 1.4);
            }
            // Turns to the owner's eyes on every tick, also while standing still.
            mirage.method_5988().method_6230(owner.method_23317(), owner.method_23320(), owner.method_23321(), 10.0f, 10.0f);
        }
    }
}
