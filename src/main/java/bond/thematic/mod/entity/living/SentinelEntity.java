/*
 * Defines a heavy hostile mob (100 health, 10 attack, slow at 0.25) that chases and melee-attacks
 * players. It answers whoever hurt it first, and plays mod sounds for ambient noise, being hurt
 * and dying.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.sounds.ThematicSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Hostile sentinel robot: it hunts down players and strikes back at anything that hurts it.
 */
public class SentinelEntity extends class_1314 {

    public SentinelEntity(class_1299<? extends SentinelEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createSentinelAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence: melee comes first, then wandering, watching players
        // within 8 blocks and looking about.
        this.field_6201.method_6277(1, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(2, new class_1379(this, 0.8));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(4, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        // Revenge outranks the player search, so an attacker is fought before a player it spots;
        // the true flag limits picks to players it can see.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    protected class_3414 method_5994() {
        return ThematicSounds.SENTINEL_COOP;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The same sound plays for every hit, whatever the damage source.
        return ThematicSounds.SENTINEL_DESTROY;
    }

    @Override
    protected class_3414 method_6002() {
        return ThematicSounds.SENTINEL_DIE;
    }
}
