// Stand-in for Minecraft's Style (class_2583): an immutable colour and text modifiers; unset parts are null.
package net.minecraft;

import java.util.Objects;

/**
 * Holds no click event, hover event, insertion or font, all of which Minecraft's Style also
 * carries.
 */
public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    final Integer color;
    final Boolean bold;
    final Boolean italic;
    final Boolean underlined;
    final Boolean strikethrough;
    final Boolean obfuscated;

    class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, bold, italic, underlined, strikethrough, obfuscated); }

    // Only the colours and the italic modifier exist as Formatting constants here.
    class_2583 with(class_124 formatting) {
        if (formatting.method_532() != null) return method_36139(formatting.method_532());
        return formatting == class_124.field_1056 ? new class_2583(color, bold, true, underlined, strikethrough, obfuscated) : this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? null : String.format("#%06X", color)) + ", bold=" + bold + ", italic=" + italic
                + ", underlined=" + underlined + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
