/*
 * Builds every block as a static field in declaration order, each through one helper that decides
 * its item. block adds a plain block item under the same id, and register adds none. wallForm
 * gives a wall form the item of the standing form declared just before it, and dropsAs (also
 * reached through withCandle) points a block at another block's item. Settings helpers per
 * material supply hardness, sound and light. Nested classes supply the item shared by two forms,
 * the fan that refreshes the column above it, and facing blocks backed by a block entity, two of
 * which handle use themselves.
 */
package bond.thematic.api.registries.block;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.BlockPowerDampener;
import bond.thematic.mod.block.BlockSuitBench;
import bond.thematic.mod.block.decoration.BlockAlarmClock;
import bond.thematic.mod.block.decoration.BlockBacklessBench;
import bond.thematic.mod.block.decoration.BlockBarbedWire;
import bond.thematic.mod.block.decoration.BlockBatSignal;
import bond.thematic.mod.block.decoration.BlockBathroomSink;
import bond.thematic.mod.block.decoration.BlockBillboard;
import bond.thematic.mod.block.decoration.BlockBillboardLight;
import bond.thematic.mod.block.decoration.BlockBirdhouse;
import bond.thematic.mod.block.decoration.BlockBroom;
import bond.thematic.mod.block.decoration.BlockCabinet;
import bond.thematic.mod.block.decoration.BlockCage;
import bond.thematic.mod.block.decoration.BlockCandelabraWithCandle;
import bond.thematic.mod.block.decoration.BlockCandlestickWithCandle;
import bond.thematic.mod.block.decoration.BlockCellDoor;
import bond.thematic.mod.block.decoration.BlockCounter;
import bond.thematic.mod.block.decoration.BlockExtendableClock;
import bond.thematic.mod.block.decoration.BlockFilingCabinet;
import bond.thematic.mod.block.decoration.BlockFireExtinguisher;
import bond.thematic.mod.block.decoration.BlockFlashExperiment;
import bond.thematic.mod.block.decoration.BlockGlassPillar;
import bond.thematic.mod.block.decoration.BlockGoldCandelabra;
import bond.thematic.mod.block.decoration.BlockGoldCandelabraWithCandle;
import bond.thematic.mod.block.decoration.BlockGoldCandlestick;
import bond.thematic.mod.block.decoration.BlockGoldCandlestickWithCandle;
import bond.thematic.mod.block.decoration.BlockGoldWallCandelabra;
import bond.thematic.mod.block.decoration.BlockGoldWallCandelabraWithCandle;
import bond.thematic.mod.block.decoration.BlockGoldWallCandlestick;
import bond.thematic.mod.block.decoration.BlockGoldWallCandlestickWithCandle;
import bond.thematic.mod.block.decoration.BlockHangingLight;
import bond.thematic.mod.block.decoration.BlockIcy;
import bond.thematic.mod.block.decoration.BlockIronCandelabra;
import bond.thematic.mod.block.decoration.BlockIronCandlestick;
import bond.thematic.mod.block.decoration.BlockIronWallCandelabra;
import bond.thematic.mod.block.decoration.BlockIronWallCandelabraWithCandle;
import bond.thematic.mod.block.decoration.BlockIronWallCandlestick;
import bond.thematic.mod.block.decoration.BlockIronWallCandlestickWithCandle;
import bond.thematic.mod.block.decoration.BlockLamp;
import bond.thematic.mod.block.decoration.BlockLampPost;
import bond.thematic.mod.block.decoration.BlockLargeDisplayCase;
import bond.thematic.mod.block.decoration.BlockLargePoster;
import bond.thematic.mod.block.decoration.BlockLifePreserver;
import bond.thematic.mod.block.decoration.BlockLockedCrate;
import bond.thematic.mod.block.decoration.BlockMailbox;
import bond.thematic.mod.block.decoration.BlockMannequin;
import bond.thematic.mod.block.decoration.BlockNightstand;
import bond.thematic.mod.block.decoration.BlockOakChair;
import bond.thematic.mod.block.decoration.BlockOfficeChair;
import bond.thematic.mod.block.decoration.BlockPhone;
import bond.thematic.mod.block.decoration.BlockPiano;
import bond.thematic.mod.block.decoration.BlockRadiator;
import bond.thematic.mod.block.decoration.BlockRetroJukebox;
import bond.thematic.mod.block.decoration.BlockRetroTV;
import bond.thematic.mod.block.decoration.BlockSafetyLight;
import bond.thematic.mod.block.decoration.BlockScaffold;
import bond.thematic.mod.block.decoration.BlockSecurityCamera;
import bond.thematic.mod.block.decoration.BlockServingTray;
import bond.thematic.mod.block.decoration.BlockShazamThrone;
import bond.thematic.mod.block.decoration.BlockSingleHangingLight;
import bond.thematic.mod.block.decoration.BlockSmallConnectingPipe;
import bond.thematic.mod.block.decoration.BlockStackableBoxes;
import bond.thematic.mod.block.decoration.BlockStackableWineGlasses;
import bond.thematic.mod.block.decoration.BlockStool;
import bond.thematic.mod.block.decoration.BlockTV;
import bond.thematic.mod.block.decoration.BlockTVLarge;
import bond.thematic.mod.block.decoration.BlockTable;
import bond.thematic.mod.block.decoration.BlockTheaterLight;
import bond.thematic.mod.block.decoration.BlockThematicHangingSigns;
import bond.thematic.mod.block.decoration.BlockThematicSigns;
import bond.thematic.mod.block.decoration.BlockThematicWallHangingSigns;
import bond.thematic.mod.block.decoration.BlockThematicWallSigns;
import bond.thematic.mod.block.decoration.BlockToolbox;
import bond.thematic.mod.block.decoration.BlockTypewriter;
import bond.thematic.mod.block.decoration.BlockVent;
import bond.thematic.mod.block.decoration.BlockVintageRadio;
import bond.thematic.mod.block.decoration.BlockWheelchair;
import bond.thematic.mod.block.decoration.BlockWindColumn;
import bond.thematic.mod.block.decoration.BlockWoodPanel;
import bond.thematic.mod.block.decoration.BlockYavinScreen;
import bond.thematic.mod.block.entity.BlockEntityAmmoBench;
import bond.thematic.mod.block.entity.BlockEntityArrowBench;
import bond.thematic.mod.block.entity.BlockEntityDiscoBall;
import bond.thematic.mod.block.entity.BlockEntityDisplayStand;
import bond.thematic.mod.block.entity.BlockEntityGadgetBench;
import bond.thematic.mod.block.entity.BlockEntityHologram;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.world.tree.WillowSaplingGenerator;

import java.util.function.BiFunction;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2397;
import net.minecraft.class_2464;
import net.minecraft.class_2473;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5540;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

/**
 * The mod's own blocks, each under thematic:<name> with a block item a player places it with.
 * Registered as the class loads (block entity types read these fields before init() runs).
 * Wall forms share the item of their standing form, which places one or the other by the face
 * clicked; candle-holding forms have no item and drop their empty holder.
 */
public class BlockRegistry {

    /**
     * Only the registry key thematic:willow for a configured feature is built here; this class
     * registers nothing under that key.
     */
    public static final class_5321<class_2975<?, ?>> CONFIGURED_TREE_WILLOW = class_5321.method_29179(class_7924.field_41239, id("willow"));

    // Wood panels
    public static final class_2248 OAK_PANEL = block("oak_panel", new BlockWoodPanel(wood()));
    /**
     * All twelve panels are the same BlockWoodPanel on wood settings and differ only in id. wood()
     * builds a fresh settings object on every call, so no two blocks share one settings instance
     * and changing one line affects only that block.
     */
    public static final class_2248 SPRUCE_PANEL = block("spruce_panel", new BlockWoodPanel(wood()));
    public static final class_2248 BIRCH_PANEL = block("birch_panel", new BlockWoodPanel(wood()));
    public static final class_2248 JUNGLE_PANEL = block("jungle_panel", new BlockWoodPanel(wood()));
    public static final class_2248 ACACIA_PANEL = block("acacia_panel", new BlockWoodPanel(wood()));
    public static final class_2248 DARK_OAK_PANEL = block("dark_oak_panel", new BlockWoodPanel(wood()));
    public static final class_2248 MANGROVE_PANEL = block("mangrove_panel", new BlockWoodPanel(wood()));
    public static final class_2248 CHERRY_PANEL = block("cherry_panel", new BlockWoodPanel(wood()));
    public static final class_2248 BAMBOO_PANEL = block("bamboo_panel", new BlockWoodPanel(wood()));
    public static final class_2248 WILLOW_PANEL = block("willow_panel", new BlockWoodPanel(wood()));
    public static final class_2248 DRIFTWOOD_PANEL = block("driftwood_panel", new BlockWoodPanel(wood()));
    public static final class_2248 CHARRED_PANEL = block("charred_panel", new BlockWoodPanel(wood()));

    // Willow tree and seasonal greenery
    public static final class_2248 WILLOW_LEAVES = block("willow_leaves", new class_2397(leaves()));
    /**
     * Vines, wreath and garland take the leaves settings with collision turned off, so entities
     * pass through them. The Christmas tree keeps collision.
     */
    public static final class_2248 WILLOW_VINES = block("willow_vines", new class_2248(leaves().method_9634()));
    /**
     * The sapling grows through WillowSaplingGenerator and is set to receive random ticks, which
     * is how a vanilla sapling gets its chance to grow. It also has no collision.
     */
    public static final class_2248 WILLOW_SAPLING = block("willow_sapling", new class_2473(new WillowSaplingGenerator(), leaves().method_9634().method_9640()));
    public static final class_2248 WREATH = block("wreath", new class_2248(leaves().method_9634()));
    public static final class_2248 CHRISTMAS_GARLAND = block("christmas_garland", new class_2248(leaves().method_9634()));
    public static final class_2248 CHRISTMAS_TREE = block("christmas_tree", new class_2248(leaves()));

    // Signs of the mod's woods
    public static final class_2248 CHARRED_SIGN = register("charred_sign", new BlockThematicSigns(sign(), ThematicBlockSetTypeRegistry.CHARRED_WOOD));
    /**
     * register gives the standing sign no item. wallForm then registers one item under the
     * standing sign's own id, thematic:charred_sign, that places either form. So each standing
     * line must come before its wall line, or the id lookup in wallForm has nothing to find.
     */
    public static final class_2248 CHARRED_WALL_SIGN = wallForm("charred_wall_sign", new BlockThematicWallSigns(sign(), ThematicBlockSetTypeRegistry.CHARRED_WOOD), CHARRED_SIGN);
    /**
     * Hanging signs pair up the same way, and their shared item takes the id
     * thematic:charred_hanging_sign.
     */
    public static final class_2248 CHARRED_HANGING_SIGN = register("charred_hanging_sign", new BlockThematicHangingSigns(sign(), ThematicBlockSetTypeRegistry.CHARRED_WOOD));
    public static final class_2248 CHARRED_WALL_HANGING_SIGN = wallForm("charred_wall_hanging_sign", new BlockThematicWallHangingSigns(sign(), ThematicBlockSetTypeRegistry.CHARRED_WOOD), CHARRED_HANGING_SIGN);
    /**
     * The driftwood and willow signs repeat the charred pattern, each with its own block set type
     * from ThematicBlockSetTypeRegistry.
     */
    public static final class_2248 DRIFTWOOD_SIGN = register("driftwood_sign", new BlockThematicSigns(sign(), ThematicBlockSetTypeRegistry.DRIFTWOOD_WOOD));
    public static final class_2248 DRIFTWOOD_WALL_SIGN = wallForm("driftwood_wall_sign", new BlockThematicWallSigns(sign(), ThematicBlockSetTypeRegistry.DRIFTWOOD_WOOD), DRIFTWOOD_SIGN);
    public static final class_2248 DRIFTWOOD_HANGING_SIGN = register("driftwood_hanging_sign", new BlockThematicHangingSigns(sign(), ThematicBlockSetTypeRegistry.DRIFTWOOD_WOOD));
    public static final class_2248 DRIFTWOOD_WALL_HANGING_SIGN = wallForm("driftwood_wall_hanging_sign", new BlockThematicWallHangingSigns(sign(), ThematicBlockSetTypeRegistry.DRIFTWOOD_WOOD), DRIFTWOOD_HANGING_SIGN);
    public static final class_2248 WILLOW_SIGN = register("willow_sign", new BlockThematicSigns(sign(), ThematicBlockSetTypeRegistry.WILLOW_WOOD));
    public static final class_2248 WILLOW_WALL_SIGN = wallForm("willow_wall_sign", new BlockThematicWallSigns(sign(), ThematicBlockSetTypeRegistry.WILLOW_WOOD), WILLOW_SIGN);
    public static final class_2248 WILLOW_HANGING_SIGN = register("willow_hanging_sign", new BlockThematicHangingSigns(sign(), ThematicBlockSetTypeRegistry.WILLOW_WOOD));
    public static final class_2248 WILLOW_WALL_HANGING_SIGN = wallForm("willow_wall_hanging_sign", new BlockThematicWallHangingSigns(sign(), ThematicBlockSetTypeRegistry.WILLOW_WOOD), WILLOW_HANGING_SIGN);

    // Candle holders: standing and wall forms share one item
    public static final class_2248 GOLD_CANDELABRA = register("gold_candelabra", new BlockGoldCandelabra(metal()));
    /**
     * The shared item is registered under thematic:gold_candelabra. It places this wall form when
     * the side of a block is clicked, and the standing form otherwise.
     */
    public static final class_2248 GOLD_WALL_CANDELABRA = wallForm("gold_wall_candelabra", new BlockGoldWallCandelabra(metal()), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDLESTICK = register("gold_candlestick", new BlockGoldCandlestick(metal()));
    /**
     * Candlesticks pair up like the candelabras, and the iron holders below follow the same order:
     * standing form first, then its wall form.
     */
    public static final class_2248 GOLD_WALL_CANDLESTICK = wallForm("gold_wall_candlestick", new BlockGoldWallCandlestick(metal()), GOLD_CANDLESTICK);
    public static final class_2248 IRON_CANDELABRA = register("iron_candelabra", new BlockIronCandelabra(metal()));
    public static final class_2248 IRON_WALL_CANDELABRA = wallForm("iron_wall_candelabra", new BlockIronWallCandelabra(metal()), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDLESTICK = register("iron_candlestick", new BlockIronCandlestick(metal()));
    public static final class_2248 IRON_WALL_CANDLESTICK = wallForm("iron_wall_candlestick", new BlockIronWallCandlestick(metal()), IRON_CANDLESTICK);

    /**
     * Each holder has seventeen candle forms: the plain candle block first, then the sixteen
     * coloured ones the names give. Each is passed to the holder class with lit(9), which gives
     * light 9 only while the state's LIT property is true. withCandle registers no item, so every
     * form here resolves to GOLD_CANDELABRA's item.
     */
    public static final class_2248 GOLD_CANDELABRA_WITH_CANDLE = withCandle("gold_candelabra_with_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27099, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_WHITE_CANDLE = withCandle("gold_candelabra_with_white_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27100, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_LIGHT_GRAY_CANDLE = withCandle("gold_candelabra_with_light_gray_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27108, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_GRAY_CANDLE = withCandle("gold_candelabra_with_gray_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27107, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_BLACK_CANDLE = withCandle("gold_candelabra_with_black_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27141, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_BROWN_CANDLE = withCandle("gold_candelabra_with_brown_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27112, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_ORANGE_CANDLE = withCandle("gold_candelabra_with_orange_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27101, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_RED_CANDLE = withCandle("gold_candelabra_with_red_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27140, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_YELLOW_CANDLE = withCandle("gold_candelabra_with_yellow_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27104, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_LIME_CANDLE = withCandle("gold_candelabra_with_lime_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27105, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_GREEN_CANDLE = withCandle("gold_candelabra_with_green_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27113, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_CYAN_CANDLE = withCandle("gold_candelabra_with_cyan_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27109, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_LIGHT_BLUE_CANDLE = withCandle("gold_candelabra_with_light_blue_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27103, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_BLUE_CANDLE = withCandle("gold_candelabra_with_blue_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27111, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_MAGENTA_CANDLE = withCandle("gold_candelabra_with_magenta_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27102, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_PURPLE_CANDLE = withCandle("gold_candelabra_with_purple_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27110, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_CANDELABRA_WITH_PINK_CANDLE = withCandle("gold_candelabra_with_pink_candle", new BlockGoldCandelabraWithCandle(class_2246.field_27106, lit(9)), GOLD_CANDELABRA);

    /**
     * Wall forms that hold a candle also resolve to the standing holder GOLD_CANDELABRA, not to
     * GOLD_WALL_CANDELABRA. Both shapes therefore lead back to the one shared item.
     */
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_CANDLE = withCandle("gold_wall_candelabra_with_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27099, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_WHITE_CANDLE = withCandle("gold_wall_candelabra_with_white_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27100, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_LIGHT_GRAY_CANDLE = withCandle("gold_wall_candelabra_with_light_gray_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27108, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_GRAY_CANDLE = withCandle("gold_wall_candelabra_with_gray_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27107, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_BLACK_CANDLE = withCandle("gold_wall_candelabra_with_black_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27141, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_BROWN_CANDLE = withCandle("gold_wall_candelabra_with_brown_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27112, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_ORANGE_CANDLE = withCandle("gold_wall_candelabra_with_orange_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27101, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_RED_CANDLE = withCandle("gold_wall_candelabra_with_red_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27140, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_YELLOW_CANDLE = withCandle("gold_wall_candelabra_with_yellow_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27104, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_LIME_CANDLE = withCandle("gold_wall_candelabra_with_lime_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27105, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_GREEN_CANDLE = withCandle("gold_wall_candelabra_with_green_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27113, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_CYAN_CANDLE = withCandle("gold_wall_candelabra_with_cyan_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27109, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_LIGHT_BLUE_CANDLE = withCandle("gold_wall_candelabra_with_light_blue_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27103, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_BLUE_CANDLE = withCandle("gold_wall_candelabra_with_blue_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27111, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_MAGENTA_CANDLE = withCandle("gold_wall_candelabra_with_magenta_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27102, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_PURPLE_CANDLE = withCandle("gold_wall_candelabra_with_purple_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27110, lit(9)), GOLD_CANDELABRA);
    public static final class_2248 GOLD_WALL_CANDELABRA_WITH_PINK_CANDLE = withCandle("gold_wall_candelabra_with_pink_candle", new BlockGoldWallCandelabraWithCandle(class_2246.field_27106, lit(9)), GOLD_CANDELABRA);

    /**
     * Candlesticks use lit(3), so a lit candlestick gives light 3 where a lit candelabra gives 9.
     */
    public static final class_2248 GOLD_CANDLESTICK_WITH_CANDLE = withCandle("gold_candlestick_with_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27099, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_WHITE_CANDLE = withCandle("gold_candlestick_with_white_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27100, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE = withCandle("gold_candlestick_with_light_gray_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27108, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_GRAY_CANDLE = withCandle("gold_candlestick_with_gray_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27107, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_BLACK_CANDLE = withCandle("gold_candlestick_with_black_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27141, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_BROWN_CANDLE = withCandle("gold_candlestick_with_brown_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27112, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_ORANGE_CANDLE = withCandle("gold_candlestick_with_orange_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27101, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_RED_CANDLE = withCandle("gold_candlestick_with_red_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27140, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_YELLOW_CANDLE = withCandle("gold_candlestick_with_yellow_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27104, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_LIME_CANDLE = withCandle("gold_candlestick_with_lime_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27105, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_GREEN_CANDLE = withCandle("gold_candlestick_with_green_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27113, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_CYAN_CANDLE = withCandle("gold_candlestick_with_cyan_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27109, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE = withCandle("gold_candlestick_with_light_blue_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27103, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_BLUE_CANDLE = withCandle("gold_candlestick_with_blue_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27111, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_MAGENTA_CANDLE = withCandle("gold_candlestick_with_magenta_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27102, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_PURPLE_CANDLE = withCandle("gold_candlestick_with_purple_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27110, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_CANDLESTICK_WITH_PINK_CANDLE = withCandle("gold_candlestick_with_pink_candle", new BlockGoldCandlestickWithCandle(class_2246.field_27106, lit(3)), GOLD_CANDLESTICK);

    /**
     * As with the candelabras, wall candlestick forms resolve to the standing GOLD_CANDLESTICK.
     */
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_CANDLE = withCandle("gold_wall_candlestick_with_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27099, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_WHITE_CANDLE = withCandle("gold_wall_candlestick_with_white_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27100, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE = withCandle("gold_wall_candlestick_with_light_gray_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27108, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_GRAY_CANDLE = withCandle("gold_wall_candlestick_with_gray_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27107, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_BLACK_CANDLE = withCandle("gold_wall_candlestick_with_black_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27141, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_BROWN_CANDLE = withCandle("gold_wall_candlestick_with_brown_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27112, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_ORANGE_CANDLE = withCandle("gold_wall_candlestick_with_orange_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27101, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_RED_CANDLE = withCandle("gold_wall_candlestick_with_red_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27140, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_YELLOW_CANDLE = withCandle("gold_wall_candlestick_with_yellow_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27104, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_LIME_CANDLE = withCandle("gold_wall_candlestick_with_lime_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27105, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_GREEN_CANDLE = withCandle("gold_wall_candlestick_with_green_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27113, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_CYAN_CANDLE = withCandle("gold_wall_candlestick_with_cyan_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27109, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE = withCandle("gold_wall_candlestick_with_light_blue_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27103, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_BLUE_CANDLE = withCandle("gold_wall_candlestick_with_blue_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27111, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_MAGENTA_CANDLE = withCandle("gold_wall_candlestick_with_magenta_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27102, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_PURPLE_CANDLE = withCandle("gold_wall_candlestick_with_purple_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27110, lit(3)), GOLD_CANDLESTICK);
    public static final class_2248 GOLD_WALL_CANDLESTICK_WITH_PINK_CANDLE = withCandle("gold_wall_candlestick_with_pink_candle", new BlockGoldWallCandlestickWithCandle(class_2246.field_27106, lit(3)), GOLD_CANDLESTICK);

    /**
     * Standing iron candelabra forms are built from BlockCandelabraWithCandle, while the wall
     * forms below use BlockIronWallCandelabraWithCandle. All of them resolve to IRON_CANDELABRA.
     */
    public static final class_2248 IRON_CANDELABRA_WITH_CANDLE = withCandle("iron_candelabra_with_candle", new BlockCandelabraWithCandle(class_2246.field_27099, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_WHITE_CANDLE = withCandle("iron_candelabra_with_white_candle", new BlockCandelabraWithCandle(class_2246.field_27100, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_LIGHT_GRAY_CANDLE = withCandle("iron_candelabra_with_light_gray_candle", new BlockCandelabraWithCandle(class_2246.field_27108, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_GRAY_CANDLE = withCandle("iron_candelabra_with_gray_candle", new BlockCandelabraWithCandle(class_2246.field_27107, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_BLACK_CANDLE = withCandle("iron_candelabra_with_black_candle", new BlockCandelabraWithCandle(class_2246.field_27141, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_BROWN_CANDLE = withCandle("iron_candelabra_with_brown_candle", new BlockCandelabraWithCandle(class_2246.field_27112, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_ORANGE_CANDLE = withCandle("iron_candelabra_with_orange_candle", new BlockCandelabraWithCandle(class_2246.field_27101, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_RED_CANDLE = withCandle("iron_candelabra_with_red_candle", new BlockCandelabraWithCandle(class_2246.field_27140, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_YELLOW_CANDLE = withCandle("iron_candelabra_with_yellow_candle", new BlockCandelabraWithCandle(class_2246.field_27104, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_LIME_CANDLE = withCandle("iron_candelabra_with_lime_candle", new BlockCandelabraWithCandle(class_2246.field_27105, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_GREEN_CANDLE = withCandle("iron_candelabra_with_green_candle", new BlockCandelabraWithCandle(class_2246.field_27113, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_CYAN_CANDLE = withCandle("iron_candelabra_with_cyan_candle", new BlockCandelabraWithCandle(class_2246.field_27109, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_LIGHT_BLUE_CANDLE = withCandle("iron_candelabra_with_light_blue_candle", new BlockCandelabraWithCandle(class_2246.field_27103, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_BLUE_CANDLE = withCandle("iron_candelabra_with_blue_candle", new BlockCandelabraWithCandle(class_2246.field_27111, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_MAGENTA_CANDLE = withCandle("iron_candelabra_with_magenta_candle", new BlockCandelabraWithCandle(class_2246.field_27102, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_PURPLE_CANDLE = withCandle("iron_candelabra_with_purple_candle", new BlockCandelabraWithCandle(class_2246.field_27110, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_CANDELABRA_WITH_PINK_CANDLE = withCandle("iron_candelabra_with_pink_candle", new BlockCandelabraWithCandle(class_2246.field_27106, lit(9)), IRON_CANDELABRA);

    /**
     * Iron wall candelabra forms keep the 9-level light and the standing holder's item, as the
     * gold ones do.
     */
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_CANDLE = withCandle("iron_wall_candelabra_with_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27099, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_WHITE_CANDLE = withCandle("iron_wall_candelabra_with_white_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27100, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_LIGHT_GRAY_CANDLE = withCandle("iron_wall_candelabra_with_light_gray_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27108, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_GRAY_CANDLE = withCandle("iron_wall_candelabra_with_gray_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27107, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_BLACK_CANDLE = withCandle("iron_wall_candelabra_with_black_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27141, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_BROWN_CANDLE = withCandle("iron_wall_candelabra_with_brown_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27112, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_ORANGE_CANDLE = withCandle("iron_wall_candelabra_with_orange_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27101, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_RED_CANDLE = withCandle("iron_wall_candelabra_with_red_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27140, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_YELLOW_CANDLE = withCandle("iron_wall_candelabra_with_yellow_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27104, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_LIME_CANDLE = withCandle("iron_wall_candelabra_with_lime_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27105, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_GREEN_CANDLE = withCandle("iron_wall_candelabra_with_green_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27113, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_CYAN_CANDLE = withCandle("iron_wall_candelabra_with_cyan_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27109, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_LIGHT_BLUE_CANDLE = withCandle("iron_wall_candelabra_with_light_blue_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27103, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_BLUE_CANDLE = withCandle("iron_wall_candelabra_with_blue_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27111, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_MAGENTA_CANDLE = withCandle("iron_wall_candelabra_with_magenta_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27102, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_PURPLE_CANDLE = withCandle("iron_wall_candelabra_with_purple_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27110, lit(9)), IRON_CANDELABRA);
    public static final class_2248 IRON_WALL_CANDELABRA_WITH_PINK_CANDLE = withCandle("iron_wall_candelabra_with_pink_candle", new BlockIronWallCandelabraWithCandle(class_2246.field_27106, lit(9)), IRON_CANDELABRA);

    /**
     * Iron candlesticks follow the same split: BlockCandlestickWithCandle for standing forms and
     * the iron wall class below, all resolving to IRON_CANDLESTICK with light 3.
     */
    public static final class_2248 IRON_CANDLESTICK_WITH_CANDLE = withCandle("iron_candlestick_with_candle", new BlockCandlestickWithCandle(class_2246.field_27099, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_WHITE_CANDLE = withCandle("iron_candlestick_with_white_candle", new BlockCandlestickWithCandle(class_2246.field_27100, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE = withCandle("iron_candlestick_with_light_gray_candle", new BlockCandlestickWithCandle(class_2246.field_27108, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_GRAY_CANDLE = withCandle("iron_candlestick_with_gray_candle", new BlockCandlestickWithCandle(class_2246.field_27107, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_BLACK_CANDLE = withCandle("iron_candlestick_with_black_candle", new BlockCandlestickWithCandle(class_2246.field_27141, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_BROWN_CANDLE = withCandle("iron_candlestick_with_brown_candle", new BlockCandlestickWithCandle(class_2246.field_27112, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_ORANGE_CANDLE = withCandle("iron_candlestick_with_orange_candle", new BlockCandlestickWithCandle(class_2246.field_27101, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_RED_CANDLE = withCandle("iron_candlestick_with_red_candle", new BlockCandlestickWithCandle(class_2246.field_27140, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_YELLOW_CANDLE = withCandle("iron_candlestick_with_yellow_candle", new BlockCandlestickWithCandle(class_2246.field_27104, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_LIME_CANDLE = withCandle("iron_candlestick_with_lime_candle", new BlockCandlestickWithCandle(class_2246.field_27105, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_GREEN_CANDLE = withCandle("iron_candlestick_with_green_candle", new BlockCandlestickWithCandle(class_2246.field_27113, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_CYAN_CANDLE = withCandle("iron_candlestick_with_cyan_candle", new BlockCandlestickWithCandle(class_2246.field_27109, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE = withCandle("iron_candlestick_with_light_blue_candle", new BlockCandlestickWithCandle(class_2246.field_27103, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_BLUE_CANDLE = withCandle("iron_candlestick_with_blue_candle", new BlockCandlestickWithCandle(class_2246.field_27111, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_MAGENTA_CANDLE = withCandle("iron_candlestick_with_magenta_candle", new BlockCandlestickWithCandle(class_2246.field_27102, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_PURPLE_CANDLE = withCandle("iron_candlestick_with_purple_candle", new BlockCandlestickWithCandle(class_2246.field_27110, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_CANDLESTICK_WITH_PINK_CANDLE = withCandle("iron_candlestick_with_pink_candle", new BlockCandlestickWithCandle(class_2246.field_27106, lit(3)), IRON_CANDLESTICK);

    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_CANDLE = withCandle("iron_wall_candlestick_with_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27099, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_WHITE_CANDLE = withCandle("iron_wall_candlestick_with_white_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27100, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_LIGHT_GRAY_CANDLE = withCandle("iron_wall_candlestick_with_light_gray_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27108, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_GRAY_CANDLE = withCandle("iron_wall_candlestick_with_gray_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27107, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_BLACK_CANDLE = withCandle("iron_wall_candlestick_with_black_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27141, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_BROWN_CANDLE = withCandle("iron_wall_candlestick_with_brown_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27112, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_ORANGE_CANDLE = withCandle("iron_wall_candlestick_with_orange_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27101, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_RED_CANDLE = withCandle("iron_wall_candlestick_with_red_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27140, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_YELLOW_CANDLE = withCandle("iron_wall_candlestick_with_yellow_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27104, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_LIME_CANDLE = withCandle("iron_wall_candlestick_with_lime_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27105, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_GREEN_CANDLE = withCandle("iron_wall_candlestick_with_green_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27113, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_CYAN_CANDLE = withCandle("iron_wall_candlestick_with_cyan_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27109, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_LIGHT_BLUE_CANDLE = withCandle("iron_wall_candlestick_with_light_blue_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27103, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_BLUE_CANDLE = withCandle("iron_wall_candlestick_with_blue_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27111, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_MAGENTA_CANDLE = withCandle("iron_wall_candlestick_with_magenta_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27102, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_PURPLE_CANDLE = withCandle("iron_wall_candlestick_with_purple_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27110, lit(3)), IRON_CANDLESTICK);
    public static final class_2248 IRON_WALL_CANDLESTICK_WITH_PINK_CANDLE = withCandle("iron_wall_candlestick_with_pink_candle", new BlockIronWallCandlestickWithCandle(class_2246.field_27106, lit(3)), IRON_CANDLESTICK);

    // Wind column: bat poles over a Wayne fan carry entities up (rising) or down (lowering)
    public static final class_2248 BAT_POLE = block("bat_pole", new class_2248(metal()));
    /**
     * The two fans are separate FanBlock instances on the same settings. The state each hands to
     * BlockWindColumn.update carries which of the two blocks it is.
     */
    public static final class_2248 WAYNE_FAN_RISING = block("wayne_fan_rising", new FanBlock(metal()));
    public static final class_2248 WAYNE_FAN_LOWERING = block("wayne_fan_lowering", new FanBlock(metal()));
    /**
     * dropsAs reads BAT_POLE's item at this point, so BAT_POLE and its block item must already be
     * registered above. The column itself has no collision and no item of its own.
     */
    public static final class_2248 WIND_COLUMN = dropsAs("wind_column", new BlockWindColumn(metal().method_9634()), BAT_POLE);

    // Furniture and props
    public static final class_2248 ALARM_CLOCK = block("alarm_clock", new BlockAlarmClock(metal()));
    public static final class_2248 BACKLESS_BENCH = block("backless_bench", new BlockBacklessBench(wood()));
    public static final class_2248 BARBED_WIRE = block("barbed_wire", new BlockBarbedWire(metal()));
    public static final class_2248 BAT_SIGNAL = block("bat_signal", new BlockBatSignal(metal()));
    public static final class_2248 BATHROOM_SINK = block("bathroom_sink", new BlockBathroomSink(stone()));
    public static final class_2248 BILLBOARD = block("billboard", new BlockBillboard(wood()));
    /**
     * light(12) makes this shine at level 12 in every state, unlike the lit() holders, which are
     * dark when unlit.
     */
    public static final class_2248 BILLBOARD_LIGHT = block("billboard_light", new BlockBillboardLight(light(12)));
    public static final class_2248 BIRDHOUSE = block("birdhouse", new BlockBirdhouse(wood()));
    public static final class_2248 BROOM = block("broom", new BlockBroom(wood()));
    public static final class_2248 CABINET = block("cabinet", new BlockCabinet(wood()));
    public static final class_2248 CAGE = block("cage", new BlockCage(metal()));
    /**
     * The door also takes a vanilla block set type constant, passed straight to BlockCellDoor.
     */
    public static final class_2248 CELL_DOOR = block("cell_door", new BlockCellDoor(metal(), class_8177.field_42819));
    public static final class_2248 COUNTER = block("counter", new BlockCounter(wood()));
    public static final class_2248 EXTENDABLE_CLOCK = block("extendable_clock", new BlockExtendableClock(wood()));
    public static final class_2248 FILING_CABINET = block("filing_cabinet", new BlockFilingCabinet(metal()));
    public static final class_2248 FIRE_EXTINGUISHER = block("fire_extinguisher", new BlockFireExtinguisher(metal()));
    public static final class_2248 GLASS_PILLAR = block("glass_pillar", new BlockGlassPillar(glass()));
    public static final class_2248 HANGING_LIGHT = block("hanging_light", new BlockHangingLight(light(15)));
    public static final class_2248 LAMP = block("lamp", new BlockLamp(light(15)));
    public static final class_2248 LAMP_POST = block("lamp_post", new BlockLampPost(light(15)));
    /**
     * The poster is built without collision, so entities pass through it.
     */
    public static final class_2248 LARGE_POSTER = block("large_poster", new BlockLargePoster(cloth().method_9634()));
    public static final class_2248 LIFE_PRESERVER = block("life_preserver", new BlockLifePreserver(cloth()));
    public static final class_2248 MAILBOX = block("mailbox", new BlockMailbox(metal()));
    public static final class_2248 NIGHTSTAND = block("nightstand", new BlockNightstand(wood()));
    public static final class_2248 OAK_CHAIR = block("oak_chair", new BlockOakChair(wood()));
    /**
     * Cloth settings give hardness and resistance 0.8, with the same sound group as leaves().
     */
    public static final class_2248 OFFICE_CHAIR = block("office_chair", new BlockOfficeChair(cloth()));
    public static final class_2248 PHONE = block("phone", new BlockPhone(metal()));
    public static final class_2248 PIANO = block("piano", new BlockPiano(wood()));
    public static final class_2248 RADIATOR = block("radiator", new BlockRadiator(metal()));
    public static final class_2248 RETRO_JUKEBOX = block("retro_jukebox", new BlockRetroJukebox(wood()));
    public static final class_2248 RETRO_TV = block("retro_tv", new BlockRetroTV(metal()));
    /**
     * Light follows the POWERED property of BlockSafetyLight: 15 when true and 0 when false. The
     * block's states must carry that property, or reading it fails.
     */
    public static final class_2248 SAFETY_LIGHT = block("safety_light", new BlockSafetyLight(metal().method_9631(state -> state.method_11654(BlockSafetyLight.POWERED) ? 15 : 0)));
    public static final class_2248 SCAFFOLD = block("scaffold", new BlockScaffold(metal()));
    public static final class_2248 SECURITY_CAMERA = block("security_camera", new BlockSecurityCamera(metal()));
    public static final class_2248 SERVING_TRAY = block("serving_tray", new BlockServingTray(metal()));
    /**
     * Stone settings give hardness 1.5 and resistance 6.
     */
    public static final class_2248 SHAZAM_THRONE = block("shazam_throne", new BlockShazamThrone(stone()));
    public static final class_2248 SINGLE_HANGING_LIGHT = block("single_hanging_light", new BlockSingleHangingLight(light(15)));
    public static final class_2248 SMALL_CONNECTING_PIPE = block("small_connecting_pipe", new BlockSmallConnectingPipe(metal()));
    public static final class_2248 STACKABLE_BOXES = block("stackable_boxes", new BlockStackableBoxes(wood()));
    public static final class_2248 STACKABLE_WINE_GLASSES = block("stackable_wine_glasses", new BlockStackableWineGlasses(glass()));
    public static final class_2248 STOOL = block("stool", new BlockStool(wood()));
    public static final class_2248 TABLE = block("table", new BlockTable(wood()));
    public static final class_2248 THEATER_LIGHT = block("theater_light", new BlockTheaterLight(light(12)));
    public static final class_2248 TOOLBOX = block("toolbox", new BlockToolbox(metal()));
    public static final class_2248 TV = block("tv", new BlockTV(metal()));
    public static final class_2248 TV_LARGE = block("tv_large", new BlockTVLarge(metal()));
    public static final class_2248 TYPEWRITER = block("typewriter", new BlockTypewriter(metal()));
    public static final class_2248 VENT = block("vent", new BlockVent(metal()));
    public static final class_2248 VINTAGE_RADIO = block("vintage_radio", new BlockVintageRadio(wood()));
    public static final class_2248 WHEELCHAIR = block("wheelchair", new BlockWheelchair(metal()));
    /**
     * Level 10 light in every state, the same as light(10) would give.
     */
    public static final class_2248 YAVIN_SCREEN = block("yavin_screen", new BlockYavinScreen(light(10)));

    // Machines, displays and benches
    public static final class_2248 THE_FLASH_EXPERIMENT = block("the_flash_experiment", new BlockFlashExperiment(metal().method_9629(5.0F, 6.0F)));
    /**
     * Hardness 50 and blast resistance 1200, the values vanilla gives obsidian.
     */
    public static final class_2248 POWER_DAMPENER = block("power_dampener", new BlockPowerDampener(metal().method_9629(50.0F, 1200.0F)));
    /**
     * Same strength as the power dampener.
     */
    public static final class_2248 LOCKED_CRATE = block("locked_crate", new BlockLockedCrate(metal().method_9629(50.0F, 1200.0F)));
    /**
     * method_9632 sets hardness and resistance together, here both 0.2 instead of the glass
     * settings' 0.3.
     */
    public static final class_2248 ICY_BLOCK = block("icy_block", new BlockIcy(glass().method_9632(0.2F)));
    /**
     * An EntityBlock with one BlockEntityHologram per position, no collision and constant light
     * 10. Using it opens a menu only if that block entity supplies one.
     */
    public static final class_2248 HOLOGRAM = block("hologram", new EntityBlock(glass().method_9634().method_9631(state -> 10), BlockEntityHologram::new, class_2464.field_11458));
    /**
     * A separate block with its own item and the same settings as HOLOGRAM, not a wallForm pair
     * with it.
     */
    public static final class_2248 WALL_HOLOGRAM = block("wall_hologram", new EntityBlock(glass().method_9634().method_9631(state -> 10), BlockEntityHologram::new, class_2464.field_11458));
    /**
     * DiscoBallBlock passes its own factory and render type, so only the settings come from here:
     * glass with light 12.
     */
    public static final class_2248 DISCO_BALL = block("disco_ball", new DiscoBallBlock(glass().method_9631(state -> 12)));
    /**
     * DisplayStandBlock supplies BlockEntityDisplayStand itself; only the wood settings come from
     * here.
     */
    public static final class_2248 DISPLAY_STAND = block("display_stand", new DisplayStandBlock(wood()));
    public static final class_2248 LARGE_DISPLAY_CASE = block("large_display_case", new BlockLargeDisplayCase(glass()));
    public static final class_2248 MANNEQUIN = block("mannequin", new BlockMannequin(wood()));
    public static final class_2248 SUIT_BENCH = block("suit_bench", new BlockSuitBench(metal()));
    /**
     * The three benches are plain EntityBlocks. Using one opens the bench's menu, but only for a
     * player that the block entity's use check accepts when the block entity is an inventory.
     */
    public static final class_2248 AMMO_BENCH = block("ammo_bench", new EntityBlock(metal(), BlockEntityAmmoBench::new, class_2464.field_11455));
    public static final class_2248 ARROW_BENCH = block("arrow_bench", new EntityBlock(wood(), BlockEntityArrowBench::new, class_2464.field_11455));
    public static final class_2248 GADGET_BENCH = block("gadget_bench", new EntityBlock(metal(), BlockEntityGadgetBench::new, class_2464.field_11455));

    /**
     * Every id here is in the thematic namespace; for example, id("table") gives thematic:table.
     */
    private static class_2960 id(String name) {
        return class_2960.method_43902("thematic", name);
    }

    /**
     * Registers the block only; callers that want an item register their own
     * (ThematicDecorationBlock, ComicCover).
     */
    public static <T extends class_2248> T registerBlock(class_2960 id, T block) {
        // Returns the block it was given, typed as passed, so callers can assign it straight to a
        // typed field.
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }

    /**
     * Registers no item. Used for standing forms, whose item wallForm creates later.
     */
    private static <T extends class_2248> T register(String name, T block) {
        return registerBlock(id(name), block);
    }

    /**
     * Block and item share one id: block("lamp", ...) registers thematic:lamp once in the block
     * registry and once as an item.
     */
    private static <T extends class_2248> T block(String name, T block) {
        registerBlock(id(name), block);
        // Each item gets its own default FabricItemSettings, so no settings object is shared
        // between items.
        ItemRegistry.registerItem(new class_1747(block, new FabricItemSettings()), id(name));
        return block;
    }

    /**
     * A wall form and the standing form already registered get one item, placing either.
     */
    private static <T extends class_2248> T wallForm(String name, T wall, class_2248 standing) {
        // The wall form gets a block id of its own but no item id.
        registerBlock(id(name), wall);
        // Reads the standing form's registered id, so standing must already be in the block
        // registry. For example, thematic:charred_wall_sign yields an item at
        // thematic:charred_sign.
        class_2960 itemId = class_7923.field_41175.method_10221(standing);
        // The item's constructor also maps the wall form to this item, so one item stands for both
        // blocks.
        ItemRegistry.registerItem(new StandingAndWallItem(standing, wall, new FabricItemSettings()), itemId);
        return wall;
    }

    /**
     * Registers a block with no item of its own, whose item lookup resolves to source's item.
     */
    private static <T extends class_2248> T dropsAs(String name, T block, class_2248 source) {
        registerBlock(id(name), block);
        // source's item is read at this point, and the vanilla lookup gives the air item for a
        // block that has none yet. So source's item must exist before this call.
        class_1792.field_8003.put(block, source.method_8389());
        return block;
    }

    /**
     * Only another name for dropsAs. The holder is the empty holder whose item the candle form
     * resolves to.
     */
    private static <T extends class_2248> T withCandle(String name, T block, class_2248 holder) {
        return dropsAs(name, block, holder);
    }

    private static class_4970.class_2251 wood() {
        // Hardness 2 and blast resistance 3, one sound group, and marked non-opaque, so the block
        // is not treated as a full solid cube when faces are culled.
        return class_4970.class_2251.method_9637().method_9629(2.0F, 3.0F).method_9626(class_2498.field_11547).method_22488();
    }

    private static class_4970.class_2251 stone() {
        // Hardness 1.5 and resistance 6, non-opaque like the other materials.
        return class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F).method_9626(class_2498.field_11544).method_22488();
    }

    private static class_4970.class_2251 metal() {
        // Hardness 3 and resistance 6. This is the base for light(), lit() and most props.
        return class_4970.class_2251.method_9637().method_9629(3.0F, 6.0F).method_9626(class_2498.field_11533).method_22488();
    }

    private static class_4970.class_2251 glass() {
        // Hardness and resistance are both 0.3.
        return class_4970.class_2251.method_9637().method_9632(0.3F).method_9626(class_2498.field_11537).method_22488();
    }

    private static class_4970.class_2251 cloth() {
        // Hardness and resistance are both 0.8.
        return class_4970.class_2251.method_9637().method_9632(0.8F).method_9626(class_2498.field_11543).method_22488();
    }

    private static class_4970.class_2251 leaves() {
        // Hardness and resistance 0.2, with the same sound group as cloth().
        return class_4970.class_2251.method_9637().method_9632(0.2F).method_9626(class_2498.field_11543).method_22488();
    }

    private static class_4970.class_2251 sign() {
        // Starts from wood(), overrides both hardness and resistance to 1 (dropping wood's 2 and
        // 3), and removes collision.
        return wood().method_9632(1.0F).method_9634();
    }

    private static class_4970.class_2251 light(int level) {
        // Constant light: the function ignores the state, so light(15) gives 15 in every state.
        return metal().method_9631(state -> level);
    }

    // Candle holders shine while their candles burn.
    private static class_4970.class_2251 lit(int level) {
        // Hardness and resistance 1, and light only while lit. Reading the LIT property throws for
        // a state that lacks it, so only blocks that declare that property may use these settings.
        return metal().method_9632(1.0F).method_9631(state -> state.method_11654(class_5540.field_27083) ? level : 0);
    }

    /**
     * The blocks are registered when this class loads; this loads it and reports how many there are.
     */
    public static void init() {
        // Counts every block id in the thematic namespace registered at that moment, including
        // those other callers added through registerBlock. So the count is not simply the number
        // of fields in this class.
        long count = class_7923.field_41175.method_10235().stream().filter(id -> id.method_12836().equals("thematic")).count();
        Thematic.LOGGER.info("Registered {} thematic blocks", count);
    }

    /**
     * The item of a block with a standing and a wall form: against the side of a block it puts up
     * the wall form, on a floor or ceiling (or where the wall form cannot stay) the standing one.
     */
    static class StandingAndWallItem extends class_1747 {
        /**
         * The wall form; the standing form is the block the base class holds.
         */
        private final class_2248 wall;

        StandingAndWallItem(class_2248 standing, class_2248 wall, class_1792.class_1793 settings) {
            super(standing, settings);
            this.wall = wall;
            // Maps the wall block to this item in the block-to-item table, so asking the wall form
            // for its item gives the shared one.
            field_8003.put(wall, this);
        }

        @Override
        protected class_2680 method_7707(class_1750 context) {
            // Only a horizontal clicked side (north, south, east or west) tries the wall form.
            // Clicking a top or bottom face goes straight to the standing form.
            if (context.method_8038().method_10166().method_10179()) {
                // The wall form's own placement rules decide its state, and they may return null.
                class_2680 state = wall.method_9605(context);
                // A null state, or one that cannot survive at the placement position, falls
                // through to the standing form. For example, a side click where the wall form's
                // survival check fails places the standing form instead.
                if (state != null && state.method_26184(context.method_8045(), context.method_8037())) return state;
            }
            // super asks the standing block for its state and returns null when that state cannot
            // be placed there, in which case the use places nothing.
            return super.method_7707(context);
        }
    }

    /**
     * A Wayne fan drives the wind column in the bat poles stacked on it, when it is placed and
     * whenever the block above changes.
     */
    static class FanBlock extends class_2248 {
        FanBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
            // Refreshes the column starting at the block directly above, and hands over the fan's
            // own state. The block item calls this on client and server worlds alike when it
            // places the fan.
            BlockWindColumn.update(world, pos.method_10084(), state);
        }

        @Override
        public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            // Only a change in the block above counts. The refresh is deferred 5 ticks to a
            // scheduled tick, because this callback gets a WorldAccess while update takes a World.
            if (direction == class_2350.field_11036) world.method_39279(pos, this, 5);
            // The fan's own state is returned unchanged; the neighbour callback only schedules the
            // refresh.
            return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
        }

        @Override
        public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
            // The scheduled tick runs on the server world and refreshes the column just as
            // placement does.
            BlockWindColumn.update(world, pos.method_10084(), state);
        }
    }

    /**
     * A facing block whose block entity comes from the given factory; using it opens the block
     * entity's menu when it has one.
     */
    static class EntityBlock extends class_2237 {
        /**
         * The vanilla horizontal facing property, so FACING takes only north, south, east and
         * west.
         */
        public static final class_2753 FACING = class_2741.field_12481;
        /**
         * Builds the block entity for each position. A constructor reference taking position and
         * state, such as BlockEntityHologram::new, fits.
         */
        private final BiFunction<class_2338, class_2680, class_2586> factory;
        /**
         * Returned for every state; it is fixed per block at construction.
         */
        private final class_2464 renderType;

        EntityBlock(class_4970.class_2251 settings, BiFunction<class_2338, class_2680, class_2586> factory, class_2464 renderType) {
            super(settings);
            this.factory = factory;
            this.renderType = renderType;
            // The default state faces north. appendProperties must add FACING, or setting it here
            // fails because the state would lack that property.
            this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11043));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(FACING);
        }

        @Override
        public class_2680 method_9605(class_1750 context) {
            // Faces opposite the placer's horizontal facing, that is, toward the placer. Someone
            // looking east places a block that faces west.
            return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            // The game calls this for each placed state, and the factory's result is the block
            // entity stored at pos.
            return factory.apply(pos, state);
        }

        @Override
        public class_2464 method_9604(class_2680 state) {
            return renderType;
        }

        @Override
        public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
            // The default lookup returns the block entity when it can open a screen, and null
            // otherwise.
            class_3908 menu = state.method_26196(world, pos);
            // PASS lets other use handling run, such as the held item's own use.
            if (menu == null) return class_1269.field_5811;
            // A bench opens only for the players its block entity accepts (belt ability, reach).
            if (menu instanceof class_1263 inventory && !inventory.method_5443(player)) return class_1269.field_5811;
            // The screen is opened on the server only.
            if (!world.field_9236) player.method_17355(menu);
            // Returns SUCCESS on the client, which swings the hand, and CONSUME on the server,
            // which ends the use there.
            return class_1269.method_29236(world.field_9236);
        }
    }

    /**
     * Using the disco ball starts or stops its spin.
     */
    static class DiscoBallBlock extends EntityBlock {
        DiscoBallBlock(class_4970.class_2251 settings) {
            // The disco ball fixes its block entity factory and render type here, so callers pass
            // only settings.
            super(settings, BlockEntityDiscoBall::new, class_2464.field_11455);
        }

        @Override
        public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
            // Returns PASS when the block entity at pos is missing or is of another type.
            if (!(world.method_8321(pos) instanceof BlockEntityDiscoBall discoBall)) return class_1269.field_5811;
            // The spin is toggled only on the server's block entity; the client's copy is not
            // touched here.
            if (!world.field_9236) discoBall.toggleSpinning();
            return class_1269.method_29236(world.field_9236);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            // Returns BlockEntityDiscoBall::tick only when the requested type is the disco ball
            // type, and null otherwise. No side is checked, so the ticker is given in client and
            // server worlds alike.
            return method_31618(type, ThematicBlockEntities.DISCO_BALL_BLOCK_ENTITY, BlockEntityDiscoBall::tick);
        }
    }

    /**
     * A one-item stand: using it with an item puts one of it on display, using it with an empty
     * hand takes the displayed item back.
     */
    static class DisplayStandBlock extends EntityBlock {
        DisplayStandBlock(class_4970.class_2251 settings) {
            // Passes BlockEntityDisplayStand::new as the factory and a fixed render type, so
            // callers pass only settings.
            super(settings, BlockEntityDisplayStand::new, class_2464.field_11458);
        }

        @Override
        public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
            // Returns PASS when the block entity at pos is missing or of another type.
            if (!(world.method_8321(pos) instanceof BlockEntityDisplayStand stand)) return class_1269.field_5811;
            // The stack in the hand that was used, which may be the off hand.
            class_1799 held = player.method_5998(hand);
            boolean empty = stand.getDisplayedItem().method_7960();
            // Both empty or both full means there is nothing to do. An empty stand with an empty
            // hand, or a stocked stand with a full hand (there is no swapping), returns PASS.
            if (empty == held.method_7960()) return class_1269.field_5811;
            if (!world.field_9236) {
                if (empty) {
                    // Copies the held stack, NBT included, and cuts the copy down to one.
                    class_1799 shown = held.method_7972();
                    shown.method_7939(1);
                    stand.method_5447(0, shown);
                    // Creative players keep their stack; others lose the one now shown, so holding
                    // 16 leaves 15.
                    if (!player.method_7337()) held.method_7934(1);
                } else {
                    // Slot 0 is emptied into the hand, which is known to be empty on this branch,
                    // so nothing held is overwritten.
                    player.method_6122(hand, stand.method_5441(0));
                }
            }
            // Both sides report success, so the client swings even though only the server changes
            // the stand.
            return class_1269.method_29236(world.field_9236);
        }

        @Override
        public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            // Only a change to a different block drops the item. A change of state on the same
            // block, such as a new FACING, keeps it on display.
            if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof BlockEntityDisplayStand stand) {
                // The displayed item is scattered as an item entity around pos.
                class_1264.method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), stand.getDisplayedItem());
            }
            // super runs after the drop because it removes the block entity when the block
            // changes, and after that the displayed item could no longer be read.
            super.method_9536(state, world, pos, newState, moved);
        }
    }
}
