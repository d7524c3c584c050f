// Stand-in for Minecraft's MutableText (class_5250): the one Text implementation; literal text or a translation key.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    final String literal;
    final String key;
    final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_2583 method_10866() { return style; }
    public List<class_2561> method_10855() { return siblings; }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String s) { return method_10852(class_2561.method_43470(s)); }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> op) { return method_10862(op.apply(style)); }
    public class_5250 method_27692(class_124 formatting) { return method_10862(style.with(formatting)); }

    public class_5250 method_27695(class_124... formattings) {
        for (class_124 formatting : formattings) method_27692(formatting);
        return this;
    }

    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    // True if the text is this one or appears among the appended siblings.
    public boolean method_44745(class_2561 text) {
        if (equals(text)) return true;
        for (class_2561 sibling : siblings) {
            if (sibling.method_44745(text)) return true;
        }
        return false;
    }

    // Translatable text reads as its key: there is no language table.
    public String getString() {
        // Arguments are dropped as well, whereas Minecraft fills them into the translated pattern.
        StringBuilder sb = new StringBuilder(key != null ? key : literal);
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key) && Arrays.equals(args, t.args)
                && style.equals(t.style) && siblings.equals(t.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        return (key != null ? "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" : "literal{" + literal + "}")
                + "[style=" + style + ", siblings=" + siblings + "]";
    }
}
