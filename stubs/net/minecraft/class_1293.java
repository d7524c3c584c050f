// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect with duration, amplifier and display flags, and vanilla's upgrade rules.
package net.minecraft;

public class class_1293 implements Comparable<class_1293> {
    private static final int INFINITE = -1;

    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;
    private class_1293 hiddenEffect;

    public class_1293(class_1291 type) { this(type, 0, 0); }
    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) { this(type, duration, amplifier, ambient, visible, visible); }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this.type = other.type;
        copyFrom(other);
    }

    private void copyFrom(class_1293 other) {
        duration = other.duration;
        amplifier = other.amplifier;
        ambient = other.ambient;
        showParticles = other.showParticles;
        showIcon = other.showIcon;
    }

    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    public boolean method_5591() { return ambient; }
    public boolean method_5581() { return showParticles; }
    public boolean method_5592() { return showIcon; }
    public boolean method_48559() { return duration == INFINITE; }

    private boolean lastsShorterThan(class_1293 other) { return !method_48559() && (duration < other.duration || other.method_48559()); }

    // A stronger effect replaces this one (keeping a longer weaker one hidden); an equal one with more time extends it.
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) {
            if (that.lastsShorterThan(this)) {
                class_1293 hidden = hiddenEffect;
                hiddenEffect = new class_1293(this);
                hiddenEffect.hiddenEffect = hidden;
            }
            amplifier = that.amplifier;
            duration = that.duration;
            changed = true;
        } else if (lastsShorterThan(that)) {
            if (that.amplifier == amplifier) {
                duration = that.duration;
                changed = true;
            } else if (hiddenEffect == null) {
                hiddenEffect = new class_1293(that);
            } else {
                hiddenEffect.method_5590(that);
            }
        }
        if (!that.ambient && ambient || changed) {
            ambient = that.ambient;
            changed = true;
        }
        if (that.showParticles != showParticles) {
            showParticles = that.showParticles;
            changed = true;
        }
        if (that.showIcon != showIcon) {
            showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    // One tick: applies the effect when its type says so, counts down, and falls back to the hidden effect; false once expired.
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (duration > 0 || method_48559()) {
            // Minecraft passes the entity's age for an infinite effect, so the intervals still
            // hold; the fixed 100 here makes infinite poison (interval 25) or regeneration at
            // amplifier 0 (interval 50) fire every tick, and wither at amplifier 0 (interval 40,
            // remainder 20) never fire.
            int ticks = method_48559() ? 100 : duration;
            if (type.method_5552(ticks, amplifier)) type.method_5572(entity, amplifier);
            countDown();
            if (duration == 0 && hiddenEffect != null) {
                copyFrom(hiddenEffect);
                hiddenEffect = hiddenEffect.hiddenEffect;
                overwriteCallback.run();
            }
        }
        return duration > 0 || method_48559();
    }

    private void countDown() {
        if (hiddenEffect != null) hiddenEffect.countDown();
        if (!method_48559()) duration--;
    }

    public class_2487 method_5582(class_2487 nbt) {
        nbt.method_10582("id", String.valueOf(class_7923.field_41174.method_10221(type)));
        // Minecraft stores Amplifier as a byte; here it is an int, so values above 127 do not
        // wrap.
        nbt.method_10569("Amplifier", amplifier);
        nbt.method_10569("Duration", duration);
        nbt.method_10556("Ambient", ambient);
        nbt.method_10556("ShowParticles", showParticles);
        nbt.method_10556("ShowIcon", showIcon);
        if (hiddenEffect != null) nbt.method_10566("HiddenEffect", hiddenEffect.method_5582(new class_2487()));
        return nbt;
    }

    public static class_1293 method_5583(class_2487 nbt) {
        class_1291 type = class_7923.field_41174.method_10223(class_2960.method_12829(nbt.method_10558("id")));
        if (type == null) return null;
        // A missing ShowIcon defaults to true here; Minecraft defaults it to the ShowParticles
        // value.
        class_1293 effect = new class_1293(type, nbt.method_10550("Duration"), nbt.method_10550("Amplifier"), nbt.method_10577("Ambient"),
                !nbt.method_10545("ShowParticles") || nbt.method_10577("ShowParticles"), !nbt.method_10545("ShowIcon") || nbt.method_10577("ShowIcon"));
        if (nbt.method_10545("HiddenEffect")) effect.hiddenEffect = method_5583(nbt.method_10562("HiddenEffect"));
        return effect;
    }

    public int compareTo(class_1293 other) {
        if (ambient != other.ambient) return ambient ? 1 : -1;
        if (duration != other.duration) return Integer.compare(duration, other.duration);
        return Integer.compare(type.method_5556(), other.type.method_5556());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1293 other && duration == other.duration && amplifier == other.amplifier && ambient == other.ambient && type == other.type;
    }

    @Override
    public int hashCode() { return 31 * (31 * type.hashCode() + duration) + amplifier + (ambient ? 1 : 0); }

    @Override
    public String toString() { return type.method_5567() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
