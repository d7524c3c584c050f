// Stand-in for Minecraft's BowItem (class_1753): drawn with use, its pull grows with the ticks held.
package net.minecraft;

public class class_1753 extends class_1811 {
    public class_1753(class_1792.class_1793 settings) { super(settings); }

    // Pull progress after the bow was held for useTicks: eases to 1 at 20 ticks.
    public static float method_7722(int useTicks) {
        float f = useTicks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    /**
     * Draws even without arrows, and never shoots in this stub.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }

    public int method_7881(class_1799 stack) { return 72000; }
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8953; }
}
