// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_1275, class_5568, class_2165 {
    public boolean field_5960;
    public double field_5969;
    public double field_5971;
    public class_5819 field_5974;
    public boolean field_5976;
    public float field_5982;
    public float field_6004;
    public boolean field_6007;
    public class_2945 field_6011;
    public int field_6012;
    public double field_6014;
    public float field_6017;
    public double field_6036;
    public boolean field_6037;

    public boolean method_5624() { return false; }
    public void method_5636(float f) { }
    public void method_5639(int i) { }
    public void method_5641(double d1, double d2, double d3, float f1, float f2) { }
    public class_1309 method_5642() { return null; }
    public boolean method_5643(class_1282 source, float f) { return false; }
    public void method_5646() { }
    public class_2487 method_5647(class_2487 nbt) { return null; }
    public double method_5649(double d1, double d2, double d3) { return 0; }
    public void method_5650(class_1297.class_5529 removalReason) { }
    public void method_5652(class_2487 nbt) { }
    public void method_5665(class_2561 text) { }
    public class_2168 method_5671() { return null; }
    public void method_5673(class_1304 slot, class_1799 stack) { }
    public boolean method_5681() { return false; }
    public MinecraftServer method_5682() { return null; }
    public boolean method_5687(int i) { return false; }
    protected void method_5693() { }
    public void method_5694(class_1657 player) { }
    public float method_5695(float f) { return 0; }
    public class_1542 method_5699(class_1799 stack, float f) { return null; }
    public void method_5700(boolean b) { }
    public void method_5702(class_2183.class_2184 entityAnchor, class_243 vec) { }
    public float method_5705(float f) { return 0; }
    public double method_5707(class_243 vec) { return 0; }
    public boolean method_5715() { return false; }
    public class_243 method_5720() { return null; }
    public boolean method_5722(class_1297 entity) { return false; }
    public void method_5728(boolean b) { }
    public class_1297 method_5731(class_3218 world) { return null; }
    public class_2350 method_5735() { return null; }
    public float method_5739(class_1297 entity) { return 0; }
    public boolean method_5740() { return false; }
    public Iterable<class_1799> method_5743() { return null; }
    public class_239 method_5745(double d, float f, boolean b) { return null; }
    public boolean method_5747(float f1, float f2, class_1282 source) { return false; }
    public void method_5749(class_2487 nbt) { }
    public float method_5751() { return 0; }
    public boolean method_5753() { return false; }
    public void method_5762(double d1, double d2, double d3) { }
    public void method_5764(boolean b) { }
    public void method_5768() { }
    public class_1937 method_5770() { return null; }
    public void method_5773() { }
    public class_270 method_5781() { return null; }
    public boolean method_5782() { return false; }
    public void method_5783(class_3414 sound, float f1, float f2) { }
    public boolean method_5786(class_2487 nbt) { return false; }
    public float method_5791() { return 0; }
    public boolean method_5799() { return false; }
    public void method_5800(class_3218 world, class_1538 lightningEntity) { }
    public boolean method_5804(class_1297 entity) { return false; }
    public boolean method_5805() { return false; }
    public void method_5808(double d1, double d2, double d3, float f1, float f2) { }
    public boolean method_5809() { return false; }
    public void method_5814(double d1, double d2, double d3) { }
    public class_243 method_5828(float f) { return null; }
    public class_2945 method_5841() { return null; }
    public void method_5844(class_2680 state, class_243 vec) { }
    public String method_5845() { return null; }
    public void method_5848() { }
    public class_1297 method_5854() { return null; }
    public double method_5858(class_1297 entity) { return 0; }
    public void method_5859(double d1, double d2, double d3) { }
    public boolean method_5863() { return false; }
    public class_1299<?> method_5864() { return null; }
    public boolean method_5869() { return false; }
    public boolean method_5873(class_1297 entity, boolean b) { return false; }
    public void method_5875(boolean b) { }
    public boolean method_7325() { return false; }
    public float method_17681() { return 0; }
    public float method_17682() { return 0; }
    public class_4050 method_18376() { return null; }
    public void method_18380(class_4050 entityPose) { }
    public float method_18381(class_4050 entityPose) { return 0; }
    public class_243 method_18798() { return null; }
    public void method_18799(class_243 vec) { }
    public void method_18800(double d1, double d2, double d3) { }
    public class_243 method_19538() { return null; }
    public void method_20620(double d1, double d2, double d3) { }
    public void method_20803(int i) { }
    public boolean method_21751() { return false; }
    public double method_23317() { return 0; }
    public double method_23318() { return 0; }
    public double method_23320() { return 0; }
    public double method_23321() { return 0; }
    public double method_23323(double d) { return 0; }
    public void method_23327(double d1, double d2, double d3) { }
    public void method_24203(double d1, double d2, double d3) { }
    public boolean method_24828() { return false; }
    public void method_24830(boolean b) { }
    public void method_30634(double d1, double d2, double d3) { }
    public class_243 method_30950(float f) { return null; }
    public void method_31472() { }
    public boolean method_31481() { return false; }
    public int method_32312() { return 0; }
    public void method_32317(int i) { }
    public class_243 method_33571() { return null; }
    public void method_33572(boolean b) { }
    public void method_33574(class_243 vec) { }
    public float method_36454() { return 0; }
    public float method_36455() { return 0; }
    public void method_36456(float f) { }
    public void method_36457(float f) { }
    public class_1937 method_37908() { return null; }
    public float method_43078() { return 0; }
    public class_8109 method_48923() { return null; }
    public class_2561 method_5476() { return null; }

    public enum class_5529 {
        field_26999;
    }

    public interface class_4738 {
        void accept(class_1297 entity, double d1, double d2, double d3);
    }
}
