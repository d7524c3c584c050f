// Stand-in for Minecraft's CandleBlock (class_5544): one to four CANDLES, LIT, waterloggable.
package net.minecraft;

public class class_5544 extends class_5540 implements class_3737 {
    static final class_2758 CANDLES = class_2758.method_11867("candles", 1, 4);
    /**
     * Every CANDLES value uses this one-candle box, while Minecraft widens the shape for two to
     * four candles.
     */
    private static final class_265 SHAPE = class_2248.method_9541(7, 0, 7, 9, 6, 9);

    public class_5544(class_4970.class_2251 settings) {
        super(settings);
        defaultWith(CANDLES, 1);
        defaultWith(field_27083, false);
        defaultWith(class_2741.field_12508, false);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(CANDLES, field_27083, class_2741.field_12508); }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }

    /**
     * Minecraft adds a candle to an existing candle block here instead of placing a new one.
     */
    @Override
    public class_2680 method_9605(class_1750 context) { return wetIfInWater(method_9564(), context); }

    @Override
    public class_3610 method_9545(class_2680 state) { return waterFluid(state); }

    // Light of a candle block: 3 per candle while lit.
    static int luminance(class_2680 state) { return state.method_11654(field_27083) ? 3 * state.method_11654(CANDLES) : 0; }
}
