// Stand-in for Minecraft's WoodType (class_4719): a wood name and its block set type.
package net.minecraft;

public record class_4719(String name, class_8177 setType) {
    public static final class_4719 field_21676 = new class_4719("oak", class_8177.field_42823);

    public class_4719() { this("custom", class_8177.field_42823); }
}
