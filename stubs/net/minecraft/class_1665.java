// Stand-in for Minecraft's PersistentProjectileEntity (class_1665).
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1665.class_1666 field_7572;
    public int field_7574;
    public int field_7576;
    public boolean field_7588;

    public void method_7433(boolean b) { }
    protected float method_7436() { return 0; }
    public void method_7438(double d) { }
    public void method_7439(boolean b) { }
    protected class_3414 method_7440() { return null; }
    public boolean method_7441() { return false; }
    public boolean method_7443() { return false; }
    protected class_1799 method_7445() { return null; }
    public double method_7448() { return 0; }
    public void method_7450(class_1309 entity) { }
    public void method_7451(byte b) { }
    protected boolean method_34713(class_1657 player) { return false; }

    public enum class_1666 {
        field_7592,
        field_7593,
        field_7594;
    }
}
