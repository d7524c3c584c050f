// Stand-in for Minecraft's ItemTags (class_3489): vanilla item tags with their vanilla contents.
// The code leaves these fields unnamed; their ids are inferred from how it uses them.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_15541 = class_2370.builtinTag(class_7924.field_41197, "music_discs",
            "music_disc_13", "music_disc_cat", "music_disc_blocks", "music_disc_chirp", "music_disc_far", "music_disc_mall",
            "music_disc_mellohi", "music_disc_stal", "music_disc_strad", "music_disc_ward", "music_disc_11", "music_disc_wait",
            "music_disc_otherside", "music_disc_5", "music_disc_pigstep", "music_disc_relic");
    public static final class_6862<class_1792> field_26989 = class_2370.builtinTag(class_7924.field_41197, "candles",
            "candle", "white_candle", "orange_candle", "magenta_candle", "light_blue_candle", "yellow_candle", "lime_candle",
            "pink_candle", "gray_candle", "light_gray_candle", "cyan_candle", "purple_candle", "blue_candle", "brown_candle",
            "green_candle", "red_candle", "black_candle");
}
