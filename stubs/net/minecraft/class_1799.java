// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Consumer;

public final class class_1799 {
    public static class_1799 field_8037;
    public static Codec<class_1799> field_24671;

    public class_1799(class_1935 itemConvertible) { }
    public class_1799(class_1935 itemConvertible, int i) { }

    public class_1792 method_7909() { return null; }
    public int method_7919() { return 0; }
    public void method_7934(int i) { }
    public int method_7936() { return 0; }
    public void method_7939(int i) { }
    public boolean method_7942() { return false; }
    public int method_7947() { return 0; }
    public class_2487 method_7948() { return null; }
    public <T extends class_1309> void method_7956(int i, T t, Consumer<T> consumer) { }
    public boolean method_7960() { return false; }
    public class_2487 method_7969() { return null; }
    public class_1799 method_7971(int i) { return null; }
    public class_1799 method_7972() { return null; }
    public static boolean method_7973(class_1799 stack1, class_1799 stack2) { return false; }
    public void method_7974(int i) { }
    public void method_7978(class_1887 enchantment, int i) { }
    public void method_7980(class_2487 nbt) { }
    public static boolean method_7984(class_1799 stack1, class_1799 stack2) { return false; }
    public boolean method_7985() { return false; }
    public boolean method_31573(class_6862<class_1792> tag) { return false; }
    public boolean method_31574(class_1792 item) { return false; }
    public static boolean method_31577(class_1799 stack1, class_1799 stack2) { return false; }
}
