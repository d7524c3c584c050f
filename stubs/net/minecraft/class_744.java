// Stand-in for Minecraft's Input (class_744).
package net.minecraft;

public class class_744 {
    public boolean field_3903;
    public boolean field_3904;
}
