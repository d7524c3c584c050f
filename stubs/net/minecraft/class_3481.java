// Stand-in for Minecraft's BlockTags (class_3481): vanilla block tags with their vanilla contents.
// The code leaves most of these fields unnamed; their ids are inferred from how it uses them.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15471 = class_2370.builtinTag(class_7924.field_41254, "planks",
            "oak_planks", "spruce_planks", "birch_planks", "jungle_planks", "acacia_planks", "dark_oak_planks",
            "mangrove_planks", "cherry_planks", "bamboo_planks", "crimson_planks", "warped_planks");
    public static final class_6862<class_2248> field_15475 = class_2370.builtinTag(class_7924.field_41254, "logs",
            "oak_log", "spruce_log", "birch_log", "jungle_log", "acacia_log", "dark_oak_log", "mangrove_log", "cherry_log",
            "oak_wood", "spruce_wood", "birch_wood", "jungle_wood", "acacia_wood", "dark_oak_wood", "mangrove_wood",
            "cherry_wood", "stripped_oak_log", "stripped_spruce_log", "stripped_birch_log", "stripped_jungle_log",
            "stripped_acacia_log", "stripped_dark_oak_log", "stripped_mangrove_log", "stripped_cherry_log", "stripped_oak_wood",
            "stripped_spruce_wood", "stripped_birch_wood", "stripped_jungle_wood", "stripped_acacia_wood",
            "stripped_dark_oak_wood", "stripped_mangrove_wood", "stripped_cherry_wood", "crimson_stem", "warped_stem",
            "crimson_hyphae", "warped_hyphae", "stripped_crimson_stem", "stripped_warped_stem", "stripped_crimson_hyphae",
            "stripped_warped_hyphae");
    public static final class_6862<class_2248> field_15494 = class_2370.builtinTag(class_7924.field_41254, "wooden_doors",
            "oak_door", "spruce_door", "birch_door", "jungle_door", "acacia_door", "dark_oak_door", "mangrove_door",
            "cherry_door", "bamboo_door", "crimson_door", "warped_door");
    public static final class_6862<class_2248> field_15503 = class_2370.builtinTag(class_7924.field_41254, "leaves",
            "oak_leaves", "spruce_leaves", "birch_leaves", "jungle_leaves", "acacia_leaves", "dark_oak_leaves",
            "mangrove_leaves", "cherry_leaves", "azalea_leaves", "flowering_azalea_leaves");
    public static final class_6862<class_2248> field_17619 = class_2370.builtinTag(class_7924.field_41254, "wooden_fences",
            "oak_fence", "spruce_fence", "birch_fence", "jungle_fence", "acacia_fence", "dark_oak_fence", "mangrove_fence",
            "cherry_fence", "bamboo_fence", "crimson_fence", "warped_fence");
    public static final class_6862<class_2248> field_21952 = class_2370.builtinTag(class_7924.field_41254, "fire",
            "fire", "soul_fire");
    public static final class_6862<class_2248> field_23062 = class_2370.builtinTag(class_7924.field_41254, "gold_ores",
            "gold_ore", "deepslate_gold_ore", "nether_gold_ore");
    public static final class_6862<class_2248> field_25806 = class_2370.builtinTag(class_7924.field_41254, "base_stone_overworld",
            "stone", "granite", "diorite", "andesite", "tuff", "deepslate");
    public static final class_6862<class_2248> field_26984 = class_2370.builtinTag(class_7924.field_41254, "candles",
            "candle", "white_candle", "orange_candle", "magenta_candle", "light_blue_candle", "yellow_candle", "lime_candle",
            "pink_candle", "gray_candle", "light_gray_candle", "cyan_candle", "purple_candle", "blue_candle", "brown_candle",
            "green_candle", "red_candle", "black_candle");
    public static final class_6862<class_2248> field_28988 = class_2370.builtinTag(class_7924.field_41254, "iron_ores",
            "iron_ore", "deepslate_iron_ore");
    public static final class_6862<class_2248> field_28989 = class_2370.builtinTag(class_7924.field_41254, "diamond_ores",
            "diamond_ore", "deepslate_diamond_ore");
    public static final class_6862<class_2248> field_28990 = class_2370.builtinTag(class_7924.field_41254, "redstone_ores",
            "redstone_ore", "deepslate_redstone_ore");
    public static final class_6862<class_2248> field_28991 = class_2370.builtinTag(class_7924.field_41254, "lapis_ores",
            "lapis_ore", "deepslate_lapis_ore");
    public static final class_6862<class_2248> field_28992 = class_2370.builtinTag(class_7924.field_41254, "stone_ore_replaceables",
            "stone", "granite", "diorite", "andesite");
    public static final class_6862<class_2248> field_28993 = class_2370.builtinTag(class_7924.field_41254, "deepslate_ore_replaceables",
            "deepslate", "tuff");
    public static final class_6862<class_2248> field_29193 = class_2370.builtinTag(class_7924.field_41254, "coal_ores",
            "coal_ore", "deepslate_coal_ore");
    public static final class_6862<class_2248> field_29194 = class_2370.builtinTag(class_7924.field_41254, "emerald_ores",
            "emerald_ore", "deepslate_emerald_ore");
    public static final class_6862<class_2248> field_29195 = class_2370.builtinTag(class_7924.field_41254, "copper_ores",
            "copper_ore", "deepslate_copper_ore");
}
