// Stand-in for Minecraft's SpyglassItem (class_5538): looked through while use is held.
package net.minecraft;

public class class_5538 extends class_1792 {
    public class_5538(class_1792.class_1793 settings) { super(settings); }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // No use sound or stat, unlike vanilla.
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }

    public int method_7881(class_1799 stack) { return 1200; }
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_27079; }
}
