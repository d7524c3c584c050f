// Stand-in for Minecraft's NbtCompound (class_2487).
package net.minecraft;

import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    public class_2487() { }

    public long method_10537(String s) { return 0; }
    public Set<String> method_10541() { return null; }
    public void method_10544(String s, long l) { }
    public boolean method_10545(String s) { return false; }
    public void method_10548(String s, float f) { }
    public void method_10549(String s, double d) { }
    public int method_10550(String s) { return 0; }
    public void method_10551(String s) { }
    public class_2499 method_10554(String s, int i) { return null; }
    public void method_10556(String s, boolean b) { }
    public String method_10558(String s) { return null; }
    public class_2487 method_10562(String s) { return null; }
    public class_2520 method_10566(String s, class_2520 element) { return null; }
    public void method_10569(String s, int i) { }
    public double method_10574(String s) { return 0; }
    public boolean method_10577(String s) { return false; }
    public class_2520 method_10580(String s) { return null; }
    public void method_10582(String s1, String s2) { }
    public float method_10583(String s) { return 0; }
    public UUID method_25926(String s) { return null; }
    public void method_25927(String s, UUID uuid) { }
    public boolean method_25928(String s) { return false; }
    public class_2487 method_10553() { return null; }
}
