// Stand-in for Minecraft's Resource (class_3298).
package net.minecraft;

import java.io.InputStream;

public class class_3298 {
    public InputStream method_14482() { return null; }
}
