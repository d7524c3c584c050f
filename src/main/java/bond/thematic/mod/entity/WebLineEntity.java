package bond.thematic.mod.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;

/**
 * Anchor at the far end of a web line. It hangs where the web stuck, never moves or hits anything,
 * and is drawn as a line to its owner's hand; web swinging removes it when the swing ends.
 */
public class WebLineEntity extends class_1676 {
    /**
     * Safety limit in case the swing never ends: one minute.
     */
    private static final int MAX_AGE = 1200;

    public WebLineEntity(class_1299<? extends WebLineEntity> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
        this.field_5960 = true;
    }

    public WebLineEntity(class_1937 world, class_1657 owner) {
        this(ThematicEntities.WEB_LINE_ENTITY_TYPE, world);
        this.method_7432(owner);
    }

    @Override
    public void method_5773() {
        // Velocity is zeroed before the base update every tick, so the anchor stays exactly where
        // the web stuck.
        this.method_18799(class_243.field_1353);
        super.method_5773();
        // Removal is decided only on the server side.
        if (this.method_37908().field_9236) return;
        class_1297 owner = this.method_24921();
        // A missing or dead owner ends the line at once; MAX_AGE of 1200 ticks covers the rest.
        if (owner == null || !owner.method_5805() || this.field_6012 > MAX_AGE) {
            this.method_31472();
        }
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        return false;
    }

    @Override
    protected void method_7488(class_239 hit) {
    }
}
