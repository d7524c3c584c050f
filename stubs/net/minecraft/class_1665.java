// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): arrow-like flight, hits, sticking in blocks and pickup.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public abstract class class_1665 extends class_1676 {
    public class_1665.class_1666 field_7572 = class_1665.class_1666.field_7592;
    public int field_7574;
    public int field_7576;
    public boolean field_7588;
    private double damage = 2.0;
    private boolean critical;
    private byte pierceLevel;
    private Set<Integer> piercedEntities;
    private class_2338 stuckPos;
    private int life;

    public class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    public class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        this.method_5814(x, y, z);
    }

    public class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        this.method_7432(owner);
        if (owner instanceof class_1657 player) {
            // Creative owners get creative-only pickup here; Minecraft's constructor gives any
            // player owner allowed pickup and leaves creative-only to the weapon that fires it.
            this.field_7572 = player.method_7337() ? class_1665.class_1666.field_7594 : class_1665.class_1666.field_7593;
        }
    }

    @Override
    void tickFlight() {
        boolean noClip = this.method_7441();
        if (field_7574 > 0) field_7574--;
        if (this.method_5799()) this.method_5646();
        if (field_7588 && !noClip) {
            // The arrow comes loose only when the stuck block is air; Minecraft frees it when the
            // stuck block's state changes and the space around the arrow is empty.
            if (stuckPos == null || this.method_37908().method_8320(stuckPos).method_26215()) {
                // The block it stuck in is gone: fall out of it.
                field_7588 = false;
                stuckPos = null;
                life = 0;
                this.method_18799(this.method_18798().method_18805(this.field_5974.method_43057() * 0.2F, this.field_5974.method_43057() * 0.2F, this.field_5974.method_43057() * 0.2F));
            } else {
                field_7576++;
                if (!this.method_37908().field_9236 && ++life >= 1200) this.method_31472();
            }
            return;
        }
        field_7576 = 0;
        class_243 pos = this.method_19538();
        class_243 next = pos.method_1019(this.method_18798());
        class_239 hit = null;
        if (!noClip) {
            hit = this.method_37908().method_17742(new class_3959(pos, next, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            if (hit.method_17783() != class_239.class_240.field_1333) next = hit.method_17784();
            else hit = null;
        }
        while (!this.method_31481() && !noClip) {
            class_3966 entityHit = class_1675.entityCollision(this, pos, next, this.method_5829().method_18804(this.method_18798()).method_1014(1.0), this::method_26958);
            if (entityHit != null) hit = entityHit;
            // No check is made here for a player owner who may not damage the player that was hit;
            // Minecraft drops such a hit.
            if (hit != null) {
                this.method_7488(hit);
                this.field_6007 = true;
            }
            if (entityHit == null || pierceLevel <= 0) break;
            hit = null;
        }
        if (this.method_31481()) return;
        class_243 v = this.method_18798();
        this.method_5814(this.method_23317() + v.field_1352, this.method_23318() + v.field_1351, this.method_23321() + v.field_1350);
        if (field_7588) return;
        float drag = this.method_5799() ? this.method_7436() : 0.99F;
        v = v.method_1021(drag);
        if (!this.method_5740() && !noClip) v = v.method_1023(0.0, 0.05, 0.0);
        this.method_18799(v);
        updateRotation();
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        return super.method_26958(entity) && (piercedEntities == null || !piercedEntities.contains(entity.method_5628()));
    }

    @Override
    protected void method_7454(class_3966 hit) {
        class_1297 entity = hit.method_17782();
        double speed = this.method_18798().method_1033();
        int amount = (int) Math.ceil(Math.max(0.0, Math.min(speed * damage, Integer.MAX_VALUE)));
        if (pierceLevel > 0) {
            if (piercedEntities == null) piercedEntities = new HashSet<>();
            if (piercedEntities.size() >= pierceLevel + 1) {
                this.method_31472();
                return;
            }
            piercedEntities.add(entity.method_5628());
        }
        if (critical) amount += this.field_5974.method_43048(amount / 2 + 2);
        class_1297 owner = this.method_24921();
        class_1282 source = owner instanceof class_1309 living
                ? this.method_48923().method_48800(this, living)
                : this.method_48923().method_48811(this, owner == null ? this : owner);
        if (this.method_5809()) entity.method_5639(5);
        // A successful hit here skips punch knockback, enchantment hit effects and the target's
        // stuck-arrow count, and endermen get no exemption. On a failed hit, Minecraft also
        // restores the target's earlier fire ticks, which this stub leaves as set.
        if (entity.method_5643(source, amount)) {
            if (entity instanceof class_1309 living) this.method_7450(living);
            this.method_5783(this.method_7440(), 1.0F, 1.2F / (this.field_5974.method_43057() * 0.2F + 0.9F));
            if (pierceLevel <= 0) this.method_31472();
        } else {
            // Bounced off: turn round and slow down; a stopped one drops as its item.
            this.method_18799(this.method_18798().method_1021(-0.1));
            this.method_36456(this.method_36454() + 180.0F);
            this.field_5982 += 180.0F;
            if (!this.method_37908().field_9236 && this.method_18798().method_1027() < 1.0E-7) {
                if (field_7572 == class_1665.class_1666.field_7593) this.method_5699(this.method_7445(), 0.1F);
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_24920(class_3965 hit) {
        super.method_24920(hit);
        class_243 d = hit.method_17784().method_1023(this.method_23317(), this.method_23318(), this.method_23321());
        this.method_18799(d);
        class_243 back = d.method_1029().method_1021(0.05);
        this.method_23327(this.method_23317() - back.field_1352, this.method_23318() - back.field_1351, this.method_23321() - back.field_1350);
        this.method_5783(this.method_7440(), 1.0F, 1.2F / (this.field_5974.method_43057() * 0.2F + 0.9F));
        this.field_7588 = true;
        this.stuckPos = hit.method_17777();
        this.field_7574 = 7;
        this.critical = false;
        this.pierceLevel = 0;
        this.piercedEntities = null;
    }

    @Override
    public void method_5694(class_1657 player) {
        if (this.method_37908().field_9236 || (!field_7588 && !this.method_7441()) || field_7574 > 0) return;
        if (this.method_34713(player)) {
            player.method_6103(this, 1);
            this.method_31472();
        }
    }

    protected boolean method_34713(class_1657 player) {
        switch (field_7572) {
            case field_7593: return player.method_31548().method_7394(this.method_7445());
            case field_7594: return player.method_7337();
            default: return false;
        }
    }

    public void method_7433(boolean b) { this.field_5960 = b; }
    public boolean method_7441() { return this.field_5960; }
    protected float method_7436() { return 0.6F; }
    public void method_7438(double d) { this.damage = d; }
    public double method_7448() { return damage; }
    public void method_7439(boolean b) { this.critical = b; }
    public boolean method_7443() { return critical; }
    public void method_7451(byte b) { this.pierceLevel = b; }
    public byte method_7447() { return pierceLevel; }
    protected class_3414 method_7440() { return class_3417.field_15151; }
    /**
     * Returns the empty stack, where Minecraft leaves this abstract for each arrow type.
     */
    protected class_1799 method_7445() { return class_1799.field_8037; }
    public void method_7450(class_1309 entity) { }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Writes no in-ground life count, so the 1200-tick despawn timer restarts after loading;
        // Minecraft saves it.
        nbt.method_10569("shake", field_7574);
        nbt.method_10556("inGround", field_7588);
        nbt.method_10569("pickup", field_7572.ordinal());
        nbt.method_10549("damage", damage);
        nbt.method_10556("crit", critical);
        nbt.method_10569("PierceLevel", pierceLevel);
        if (stuckPos != null) {
            nbt.method_10569("StuckX", stuckPos.method_10263());
            nbt.method_10569("StuckY", stuckPos.method_10264());
            nbt.method_10569("StuckZ", stuckPos.method_10260());
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        field_7574 = nbt.method_10550("shake");
        field_7588 = nbt.method_10577("inGround");
        if (nbt.method_10545("pickup")) field_7572 = class_1665.class_1666.values()[nbt.method_10550("pickup")];
        if (nbt.method_10545("damage")) damage = nbt.method_10574("damage");
        critical = nbt.method_10577("crit");
        pierceLevel = (byte) nbt.method_10550("PierceLevel");
        stuckPos = nbt.method_10545("StuckX") ? new class_2338(nbt.method_10550("StuckX"), nbt.method_10550("StuckY"), nbt.method_10550("StuckZ")) : null;
    }

    public enum class_1666 {
        field_7592,
        field_7593,
        field_7594;
    }
}
