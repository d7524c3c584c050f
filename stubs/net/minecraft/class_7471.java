// Stand-in for Minecraft's SignedMessage (class_7471): a chat message reduced to its content.
package net.minecraft;

public record class_7471(class_2561 content) {
    public class_2561 method_46291() { return content; }
}
