/*
 * Immutable pairing of a Pehkui ScaleType with the float scale for it, readable only through
 * getters.
 */
package bond.thematic.api.util;

import virtuoel.pehkui.api.ScaleType;

public class ScaleTypeInstance
{
    private final ScaleType scaleType;
    private final float scale;

    public ScaleTypeInstance(ScaleType scaleType, float scale)
    {
        this.scaleType = scaleType;
        this.scale = scale;
    }

    public ScaleType getScaleType()
    {
        return scaleType;
    }

    public float getScale()
    {
        return scale;
    }
}
