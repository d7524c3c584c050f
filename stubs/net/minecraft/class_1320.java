// Stand-in for Minecraft's EntityAttribute (class_1320): a named attribute with its default value.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private boolean tracked;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double method_6169() { return fallback; }
    public double method_6165(double value) { return value; }
    public String method_26830() { return translationKey; }
    public boolean method_26834() { return tracked; }

    public class_1320 method_26829(boolean tracked) {
        this.tracked = tracked;
        return this;
    }
}
