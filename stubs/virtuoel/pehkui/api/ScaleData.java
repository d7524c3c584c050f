// Stand-in for Pehkui's ScaleData: one entity's scale of one type. A target scale applies at once.
package virtuoel.pehkui.api;

/**
 * Holds one entity's scale in plain fields; getScale returns the base scale, whereas Pehkui's
 * applies modifiers.
 */
public final class ScaleData {
    private final ScaleType scaleType;
    private float baseScale;
    private float targetScale;

    ScaleData(ScaleType scaleType) {
        this.scaleType = scaleType;
        this.baseScale = scaleType.getDefaultBaseScale();
        this.targetScale = baseScale;
    }

    public float getBaseScale() {
        return baseScale;
    }

    public void setBaseScale(float scale) {
        this.baseScale = scale;
    }

    public float getScale() {
        return baseScale;
    }

    public void setScale(float scale) {
        this.baseScale = scale;
    }

    public float getTargetScale() {
        return targetScale;
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
        this.baseScale = targetScale;
    }

    public void resetScale() {
        this.baseScale = scaleType.getDefaultBaseScale();
        this.targetScale = baseScale;
    }
}
