// Stand-in for Minecraft's BipedEntityModel (class_572): the humanoid model armour is drawn on; draws nothing.
package net.minecraft;

public class class_572<T extends class_1309> {
}
