// Stand-in for Minecraft's KeyBinding (class_304): a named key whose held state and press count tests can drive.
package net.minecraft;

public class class_304 implements Comparable<class_304> {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String s1, class_3675.class_307 type, int i, String s2) {
        this.translationKey = s1;
        this.type = type;
        this.code = i;
        this.category = s2;
    }

    public String method_1431() { return translationKey; }
    public String method_1423() { return category; }
    public boolean method_1434() { return pressed; }

    // Pressing (going from released to held) counts one press for wasPressed.
    public void method_23481(boolean pressed) {
        // Vanilla setPressed counts nothing.
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public int compareTo(class_304 keyBinding) {
        // Vanilla orders by fixed category order, then translated names.
        int byCategory = category.compareTo(keyBinding.category);
        return byCategory != 0 ? byCategory : translationKey.compareTo(keyBinding.translationKey);
    }

    @Override
    public String toString() { return translationKey + "(" + type + " " + code + ")"; }
}
