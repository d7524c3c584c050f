// Stand-in for Minecraft's AbstractBlock (class_4970): the overridable block hooks, settings and the state base.
package net.minecraft;

import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings.copy(); }

    public boolean method_9498(class_2680 state) { return false; }
    public boolean method_9506(class_2680 state) { return false; }

    public boolean method_9516(class_2680 state, class_1922 world, class_2338 pos, class_10 type) {
        // Water paths test this state's own fluid for still water only. Vanilla reads the world's
        // fluid at the position and accepts any fluid in the water tag, flowing water included.
        if (type == class_10.field_48) return state.method_26227().method_39360(class_3612.field_15910);
        return !state.method_26220(world, pos).isFullCube();
    }

    public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) { return false; }
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_5811; }
    public long method_9535(class_2680 state, class_2338 pos) { return class_3532.method_15371(pos.method_10263(), pos.method_10264(), pos.method_10260()); }
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) { }
    public class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) { }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) { return state; }
    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) { return 0; }

    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26220(world, pos).isFullCube() ? 0.2f : 1.0f;
    }

    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { }

    // Fraction of the block broken per tick: speed / hardness / (30 if harvestable, else 100).
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.method_26214(world, pos);
        if (hardness == -1.0f) return 0.0f;
        int divisor = player.method_7305(state) ? 30 : 100;
        return player.method_7351(state) / hardness / divisor;
    }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) { }

    public boolean method_9616(class_2680 state, class_1750 context) {
        return state.method_45474() && (context.method_8041().method_7960() || !context.method_8041().method_31574(((class_2248) this).method_8389()));
    }

    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) { return method_9549(state, world, pos, class_3726.method_16194()); }
    public class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) { return null; }
    public float method_36555() { return settings.hardness; }

    /**
     * Holds only these fields. Vanilla's settings also hold map colour, slipperiness, velocity and
     * jump multipliers, the loot table and more.
     */
    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;
        boolean air;
        boolean replaceable;
        boolean randomTicks;
        boolean dropsNothing;
        boolean toolRequired;
        float hardness;
        float resistance;
        ToIntFunction<class_2680> luminance = state -> 0;
        class_2498 soundGroup = class_2498.field_11544;

        protected class_2251() { }

        public static class_2251 method_9637() { return new class_2251(); }
        public static class_2251 method_9630(class_4970 block) { return block.settings.copy(); }

        class_2251 copy() {
            class_2251 s = new class_2251();
            s.collidable = collidable;
            s.opaque = opaque;
            s.air = air;
            s.replaceable = replaceable;
            s.randomTicks = randomTicks;
            s.dropsNothing = dropsNothing;
            s.toolRequired = toolRequired;
            s.hardness = hardness;
            s.resistance = resistance;
            s.luminance = luminance;
            s.soundGroup = soundGroup;
            return s;
        }

        public class_2251 method_9634() { collidable = false; opaque = false; return this; }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_9626(class_2498 group) { soundGroup = group; return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> function) { luminance = function; return this; }
        public class_2251 method_9629(float hardness, float resistance) { return method_36557(hardness).method_36558(resistance); }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_36557(float value) { hardness = value; return this; }
        public class_2251 method_36558(float value) { resistance = Math.max(0.0f, value); return this; }
        public class_2251 method_9618() { return method_9632(0.0f); }
        public class_2251 method_9640() { randomTicks = true; return this; }
        /**
         * Only raises a flag. Vanilla's version instead points the block's loot table at the empty
         * one.
         */
        public class_2251 method_42327() { dropsNothing = true; return this; }
        public class_2251 method_29292() { toolRequired = true; return this; }
        public class_2251 method_26250() { air = true; return this; }
        public class_2251 method_51371() { replaceable = true; return this; }
    }

    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        private static int nextRawId;
        /**
         * Ids count up over every state built in this stub, in construction order. Vanilla keeps
         * state ids in the block class's shared id list instead.
         */
        final int rawId = nextRawId++;

        protected class_4971(class_2248 block, class_2689<class_2248, ?> manager, int index, Comparable<?>[] values) {
            super(block, manager, index, values);
        }

        private class_2680 self() { return (class_2680) this; }

        public boolean method_26164(class_6862<class_2248> tag) {
            var entries = class_7923.field_41175.method_40266(tag);
            if (entries.isEmpty()) return false;
            for (class_6880<class_2248> entry : entries.get()) {
                if (entry.comp_349() == owner) return true;
            }
            return false;
        }

        public boolean method_27851(class_6862<class_2248> tag, Predicate<class_4970.class_4971> predicate) { return method_26164(tag) && predicate.test(this); }
        public boolean method_26166(class_1750 context) { return owner.method_9616(self(), context); }

        public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_9534(self(), world, hit.method_17777(), player, hand, hit);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) { return owner.method_9558(self(), world, pos); }
        public class_3908 method_26196(class_1937 world, class_2338 pos) { return owner.method_17454(self(), world, pos); }
        public class_2248 method_26204() { return owner; }
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) { return method_26220(world, pos).coversFace(side); }
        public boolean method_26212(class_1922 world, class_2338 pos) { return method_26225() && method_26220(world, pos).isFullCube(); }
        public float method_26214(class_1922 world, class_2338 pos) { return owner.settings.hardness; }
        public boolean method_26215() { return owner.settings.air; }
        public boolean method_26216(class_1922 world, class_2338 pos) { return method_26225() && method_26172(world, pos, class_3726.method_16194()).isFullCube(); }
        public class_2464 method_26217() { return owner.method_9604(self()); }
        public class_265 method_26220(class_1922 world, class_2338 pos) { return method_26194(world, pos, class_3726.method_16194()); }
        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) { return owner.method_9549(self(), world, pos, context); }
        public class_265 method_26218(class_1922 world, class_2338 pos) { return method_26172(world, pos, class_3726.method_16194()); }
        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) { return owner.method_9530(self(), world, pos, context); }
        public boolean method_26225() { return owner.settings.opaque; }
        public class_3610 method_26227() { return owner.method_9545(self()); }
        public boolean method_27852(class_2248 block) { return owner == block; }
        public boolean method_45474() { return owner.settings.replaceable; }
        public int method_26213() { return owner.settings.luminance.applyAsInt(self()); }

        // Vanilla's rule: solid when the collision box is at least a block tall or averages 0.73 per side.
        public boolean method_51367() {
            // Recomputed on every call from the collision shape with a null world and position.
            // Vanilla caches this per state, and block settings can force it to true or false
            // before the shape is consulted.
            class_265 shape = method_26220(null, null);
            if (shape.method_1110()) return false;
            double[] b = shape.bounds();
            double dx = b[3] - b[0], dy = b[4] - b[1], dz = b[5] - b[2];
            return (dx + dy + dz) / 3 >= 0.7291666666666666 || dy >= 1.0;
        }

        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return owner.method_9559(self(), direction, neighborState, world, pos, neighborPos);
        }

        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) { owner.method_9588(self(), world, pos, random); }
    }
}
