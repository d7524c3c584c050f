// Stand-in for Minecraft's NbtList (class_2499).
package net.minecraft;

import java.util.AbstractList;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    public class_2499() { }

    public class_2487 method_10602(int i) { return null; }
    public class_2520 get(int i) { return null; }
    public int size() { return 0; }
}
