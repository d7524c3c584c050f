/*
 * Flies as a thrown item that carries the construct stack. On the server it ends in breakUp, which
 * bursts coloured dust and removes it, on an entity hit, a block hit, or once its age passes
 * maxLifetime. An entity hit deals 10 damage, multiplied by the thrower's attack value when a
 * player threw it, and pushes the target along the flight direction. Living entities that a living
 * thrower may not hit are left out of collisions.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.joml.Vector3f;

/**
 * A construct item hurled as a huge object (drawn as its stack). It crashes into the first thing
 * it meets, dealing damage scaled by the thrower's attack and knocking it back, and bursts into
 * the construct's colour; it also breaks up on terrain or once its lifetime is over.
 */
public class MobThrownConstructEntity extends class_3857 {
    private static final float BASE_DAMAGE = 10.0f;
    private static final double KNOCKBACK = 1.0;
    /**
     * Compared with the entity's age in ticks; removal comes on the first tick the age exceeds it,
     * for example tick 201 for 200.
     */
    private int maxLifetime = 200;

    public MobThrownConstructEntity(class_1299<? extends MobThrownConstructEntity> type, class_1937 world) {
        super(type, world);
    }

    public MobThrownConstructEntity(class_1937 world, class_1657 owner, class_1799 constructStack) {
        super(ThematicEntities.MOB_THROWN_CONSTRUCT_ENTITY_TYPE, owner, world);
        this.method_16940(constructStack);
    }

    public void setMaxLifetime(int maxLifetime) {
        this.maxLifetime = maxLifetime;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The removed check prevents a second burst when a hit already ended the construct during
        // this tick.
        if (!this.method_37908().field_9236 && !this.method_31481() && this.field_6012 > this.maxLifetime) {
            breakUp();
        }
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Only a living thrower against a living entity is filtered through canHit; a non-living
        // thrower or entity falls back to the base rule alone.
        return super.method_26958(entity) && (!(this.method_24921() instanceof class_1309 owner) || !(entity instanceof class_1309 living) || AbilityUtils.canHit(owner, living));
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (this.method_37908().field_9236) return;
        class_1297 owner = this.method_24921();
        // For example, an attack value of 1.5 gives 15 damage; throwers that are not players deal
        // a flat 10.
        float damage = owner instanceof class_1657 player ? BASE_DAMAGE * ThematicHelper.getAttack(player) : BASE_DAMAGE;
        class_1297 target = hit.method_17782();
        // With no owner, the construct itself is credited as the attacker.
        target.method_5643(this.method_48923().method_48811(this, owner == null ? this : owner), damage);
        class_243 flight = this.method_18798();
        // Knockback is skipped at near-zero velocity, since normalising a zero vector gives no
        // direction.
        if (flight.method_1027() > 1.0E-6) {
            class_243 push = flight.method_1029().method_1021(KNOCKBACK);
            // Uses the x and z of the normalised flight direction scaled by 1.0, so a steep throw
            // pushes less sideways; the 0.3 lift is fixed.
            target.method_5762(push.field_1352, 0.3, push.field_1350);
            // Marks the velocity as changed so the push is sent to the client.
            target.field_6037 = true;
        }
        breakUp();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        if (!this.method_37908().field_9236) breakUp();
    }

    private void breakUp() {
        if (this.method_37908() instanceof class_3218 world) {
            class_2487 nbt = this.method_7495().method_7969();
            // A color int in the stack's NBT wins; otherwise the fixed default is used.
            int color = nbt != null && nbt.method_10545("color") ? nbt.method_10550("color") : 0x2ECC40;
            // Splits a 0xRRGGBB int into channels from 0 to 1; for example, 0xFF8000 gives 1.0,
            // about 0.5 and 0.0.
            class_2390 dust = new class_2390(new Vector3f(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f), 2.0f);
            world.method_14199(dust, this.method_23317(), this.method_23318(), this.method_23321(), 30, 1.0, 1.0, 1.0, 0.1);
        }
        // Removal happens even when the world is not a server world.
        this.method_31472();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("MaxLifetime", this.maxLifetime);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Without the key, the default of 200 stays.
        if (nbt.method_10545("MaxLifetime")) this.maxLifetime = nbt.method_10550("MaxLifetime");
    }
}
