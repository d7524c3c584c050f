// Stand-in for Minecraft's SynchronousResourceReloader (class_4013): reloads its data from a resource manager.
package net.minecraft;

public interface class_4013 {
    void method_14491(class_3300 resourceManager);
}
