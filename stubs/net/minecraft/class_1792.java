// Stand-in for Minecraft's Item (class_1792).
package net.minecraft;

import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;

public class class_1792 implements class_1935 {
    public UUID field_8001;
    public UUID field_8006;

    public class_1792(class_1792.class_1793 settings) { }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) { return null; }
    public void method_7840(class_1799 stack, class_1937 world, class_1309 entity, int i) { }
    public int method_7841() { return 0; }
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) { return null; }
    public class_2561 method_7848() { return null; }
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> list, class_1836 tooltipContext) { }
    public void method_7852(class_1937 world, class_1309 entity, class_1799 stack, int i) { }
    public class_1839 method_7853(class_1799 stack) { return null; }
    public class_1799 method_7854() { return null; }
    public boolean method_7856(class_2680 state) { return false; }
    public float method_7865(class_1799 stack, class_2680 state) { return 0; }
    public boolean method_7873(class_1799 stack, class_1309 entity1, class_1309 entity2) { return false; }
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 entity) { return false; }
    public int method_7881(class_1799 stack) { return 0; }
    public class_1269 method_7884(class_1838 context) { return null; }
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) { return false; }
    public boolean method_7886(class_1799 stack) { return false; }
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int i, boolean b) { }

    public static class class_1793 {
        public class_1793() { }

        public class_1792.class_1793 method_7889(int i) { return this; }
    }
}
