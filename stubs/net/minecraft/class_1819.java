// Stand-in for Minecraft's ShieldItem (class_1819): raised with use and held up to block.
package net.minecraft;

public class class_1819 extends class_1792 {
    public class_1819(class_1792.class_1793 settings) { super(settings); }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }

    public int method_7881(class_1799 stack) { return 72000; }
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8949; }
}
