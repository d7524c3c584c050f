/*
 * An arrow entity that hands its ticks and hits to one ThematicArrow definition shared by every
 * entity of its type, so each hook first points arrow.arrowEntity back at this entity. The
 * launcher stack and the latched flag are tracked data that clients can read. The pickup item and
 * expiry age are plain fields, and all of these are saved to NBT. On a hit, method_7454 records
 * whether the definition took it, and method_7488 then decides whether the flight ends.
 */
package bond.thematic.api.registries.entity;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Arrow entity whose behaviour comes from its ThematicArrow definition: the definition's tick,
 * entity hit, block hit and collision hooks run here, with arrow.arrowEntity pointing at this
 * entity while they run.
 */
public class ThematicArrowEntity extends class_1665 implements GeoEntity {
    /**
     * Synced keys: ATTACHED marks an arrow latched onto what it hit, HIT holds a block position
     * and BOW_ITEM the launcher stack.
     */
    public static final class_2940<Boolean> ATTACHED = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13323);
    public static final class_2940<class_2338> HIT = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13324);
    public static final class_2940<class_1799> BOW_ITEM = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13322);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final ThematicArrow arrow;
    private class_1799 item;
    private int expirationTime = -1;
    /**
     * Written by method_7454 inside a collision and read by method_7488 after the inherited
     * dispatch returns.
     */
    private boolean hitAccepted;

    /**
     * The entity type's factory uses this constructor, so arrows loaded from a save also get the
     * bound definition and a one-item stack of its item.
     */
    public ThematicArrowEntity(class_1299<? extends ThematicArrowEntity> type, class_1937 world, ThematicArrow arrow) {
        super(type, world);
        this.arrow = arrow;
        this.item = new class_1799(arrow.getItem());
    }

    /**
     * The stack is the launcher the arrow came from (bow, gun), kept in BOW_ITEM; the stack
     * handed back on pickup is the arrow's own item unless setItem replaces it.
     */
    @SuppressWarnings("unchecked")
    public ThematicArrowEntity(class_1299<?> type, class_1937 world, class_1309 owner, class_1799 stack, ThematicArrow arrow) {
        super((class_1299<? extends class_1665>) type, owner, world);
        this.arrow = arrow;
        this.item = new class_1799(arrow.getItem());
        // The super constructor has already registered BOW_ITEM, which set needs. A null or empty
        // launcher leaves the empty default.
        if (stack != null && !stack.method_7960()) this.field_6011.method_12778(BOW_ITEM, stack.method_7972());
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACHED, false);
        this.field_6011.method_12784(HIT, new class_2338(0, 0, 0));
        this.field_6011.method_12784(BOW_ITEM, class_1799.field_8037);
    }

    public ThematicArrow getArrow() {
        return arrow;
    }

    public class_1799 getBowItem() {
        return this.field_6011.method_12789(BOW_ITEM);
    }

    /**
     * Keeps a private copy cut to one item, so handing in a stack of 16 yields a pickup of 1.
     */
    public void setItem(class_1799 stack) {
        this.item = stack.method_7972();
        this.item.method_7939(1);
    }

    public void setBowItemAndSyncTextureProperties(class_1799 bow) {
        // Tracked data reaches the client, where the renderer reads the launcher's look from it.
        this.field_6011.method_12778(BOW_ITEM, bow.method_7972());
    }

    /**
     * Discards the arrow once it is this many ticks old; a negative value never expires.
     */
    public void setExpirationTime(int ticks) {
        this.expirationTime = ticks;
    }

    public float customSpeed() {
        return arrow.customSpeed();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // An arrow removed during the inherited tick skips the definition's tick.
        if (this.method_31481()) return;
        arrow.arrowEntity = this;
        arrow.tick(this);
        // This check runs only on the server, against the entity's age: with
        // setExpirationTime(200), the arrow is discarded on the tick its age reaches 200.
        if (!this.method_37908().field_9236 && expirationTime >= 0 && this.field_6012 >= expirationTime) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Cleared first, so an accepted entity hit from an earlier collision cannot end this one.
        hitAccepted = false;
        super.method_7488(hitResult);
        if (!this.method_31481()) {
            arrow.arrowEntity = this;
            arrow.onCollision(this, hitResult);
        }
        // An accepted body hit ends the flight, unless the arrow latched on or flies through by design.
        if (!this.method_31481() && !this.method_37908().field_9236 && hitAccepted
                && hitResult.method_17783() == class_239.class_240.field_1331
                && !this.field_6011.method_12789(ATTACHED) && arrow.shouldBreakOnPlayerCollision()) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        arrow.arrowEntity = this;
        // The inherited entity-hit handling is not called, so damage and every other effect are up
        // to the definition, whose return value says whether it took the hit.
        hitAccepted = arrow.onEntityHit(this, this.method_24921(), entityHitResult);
        if (hitAccepted && this.field_6011.method_12789(ATTACHED)) {
            // A latched arrow stays where it hit.
            this.method_18799(class_243.field_1353);
            // Gravity is switched off too, so the zero velocity is not undone by falling.
            this.method_5875(true);
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        arrow.arrowEntity = this;
        arrow.onBlockHit(blockHitResult);
    }

    @Override
    protected class_1799 method_7445() {
        // Returns a copy, so a pickup cannot change the stored item.
        return item.method_7972();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Item", item.method_7953(new class_2487()));
        nbt.method_10566("BowItem", getBowItem().method_7953(new class_2487()));
        nbt.method_10569("ExpirationTime", expirationTime);
        nbt.method_10556("Attached", this.field_6011.method_12789(ATTACHED));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys keep the constructor's values. Attached has no such check, and an absent
        // key reads as false.
        if (nbt.method_10545("Item")) item = class_1799.method_7915(nbt.method_10562("Item"));
        if (nbt.method_10545("BowItem")) this.field_6011.method_12778(BOW_ITEM, class_1799.method_7915(nbt.method_10562("BowItem")));
        if (nbt.method_10545("ExpirationTime")) expirationTime = nbt.method_10550("ExpirationTime");
        this.field_6011.method_12778(ATTACHED, nbt.method_10577("Attached"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
