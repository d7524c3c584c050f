/*
 * Declares 275 ComicCover constants and one ItemLootBox. Each cover is built from a lowercase
 * string id, and the loot box is registered through ItemRegistry. The class also keeps a shared
 * list of covers that other code can add to and read. All of this runs in static initializers,
 * which Java executes once, top to bottom, when the class is first initialized; calling the empty
 * init method is one way to force that moment. The list is filled in this class only through
 * addCover, and comicCovers hands out that same live ArrayList, so anything that adds covers must
 * finish before readers rely on the contents.
 */
package bond.thematic.mod.block;

import bond.thematic.api.registries.item.ItemLootBox;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.block.decoration.ComicCover;

import java.util.ArrayList;

import net.minecraft.class_2960;

/**
 * All members are static, so every piece of state belongs to the class itself. The first access to
 * any field or method runs every initializer below exactly once per class loader, in declaration
 * order.
 */
public class ComicCovers {
    /**
     * Shared, mutable list of covers. It must stay declared above the cover constants because
     * static initializers run in textual order. If building a cover ever led to an addCover call,
     * a list declared further down would still be null and the add would throw a
     * NullPointerException. ArrayList keeps insertion order and accepts duplicates and null, so
     * adding the same cover twice lists it twice.
     */
    private static final ArrayList<ComicCover> COMIC_COVERS = new ArrayList<>();

    /**
     * Each constant is a ComicCover built from an id made of "cover_" plus a suffix. The field
     * name is normally that id in upper case: COVER_JL52 holds "cover_jl52". COVERJL1 has no
     * underscore after COVER in its field name but still holds "cover_jl1". Renaming a field
     * leaves its id unchanged; only editing the string changes the value passed to the
     * constructor.
     */
    public static final ComicCover COVERJL1 = new ComicCover("cover_jl1");
    public static final ComicCover COVER_JL52 = new ComicCover("cover_jl52");
    public static final ComicCover COVER_JLI = new ComicCover("cover_jli");
    public static final ComicCover COVER_JLU = new ComicCover("cover_jlu");
    public static final ComicCover COVER_BATMANTAS = new ComicCover("cover_batmantas");
    public static final ComicCover COVER_MAD_LOVE = new ComicCover("cover_mad_love");
    public static final ComicCover COVER_HARLEEN = new ComicCover("cover_harleen");
    public static final ComicCover COVER_WHITE_KNIGHT = new ComicCover("cover_white_knight");
    public static final ComicCover COVER_THREE_JOKERS = new ComicCover("cover_three_jokers");
    public static final ComicCover COVER_KITEMAN = new ComicCover("cover_kiteman");
    public static final ComicCover COVER_PHANTASM = new ComicCover("cover_phantasm");
    public static final ComicCover COVER_BATB60 = new ComicCover("cover_batb60");
    public static final ComicCover COVER_TITANS = new ComicCover("cover_titans");
    public static final ComicCover COVER_TITANS_DAWN = new ComicCover("cover_titans_dawn");
    public static final ComicCover COVER_TITANS_GRAD_DAY = new ComicCover("cover_titans_grad_day");
    public static final ComicCover COVER_YOUNG_JUSTICE = new ComicCover("cover_young_justice");
    public static final ComicCover COVER_STATIC = new ComicCover("cover_static");
    public static final ComicCover COVER_OUTLAWS = new ComicCover("cover_outlaws");
    public static final ComicCover COVER_BATGIRLS = new ComicCover("cover_batgirls");
    public static final ComicCover COVER_NIGHTWING = new ComicCover("cover_nightwing");
    public static final ComicCover COVER_BATTLE_FOR_THE_COWL = new ComicCover("cover_battle_for_the_cowl");
    public static final ComicCover COVER_GRAY_GHOST = new ComicCover("cover_gray_ghost");
    public static final ComicCover COVER_SUPER_SONS = new ComicCover("cover_super_sons");
    public static final ComicCover COVER_LEGION_OF_SUPERHEROES = new ComicCover("cover_legion_of_superheroes");
    public static final ComicCover COVER_SEVEN_SOLDIERS = new ComicCover("cover_seven_soldiers");
    public static final ComicCover COVER_JS = new ComicCover("cover_js");
    public static final ComicCover COVER_ALL_STAR_SQUADRON = new ComicCover("cover_all_star_squadron");
    public static final ComicCover COVER_SANDMAN_MYSTERY_THEATRE = new ComicCover("cover_sandman_mystery_theatre");
    public static final ComicCover COVER_WESLEY_DODDS = new ComicCover("cover_wesley_dodds");
    public static final ComicCover COVER_STARS_STRIPE = new ComicCover("cover_stars_stripe");
    public static final ComicCover COVER_STARMAN = new ComicCover("cover_starman");
    public static final ComicCover COVER_JLDARK_BJ = new ComicCover("cover_jldark_bj");
    public static final ComicCover COVER_SS = new ComicCover("cover_ss");
    public static final ComicCover COVER_SS_REBIRTH = new ComicCover("cover_ss_rebirth");
    public static final ComicCover COVER_CREATURE_COMMANDOS = new ComicCover("cover_creature_commandos");
    public static final ComicCover COVER_SUPERMAN1 = new ComicCover("cover_superman1");
    public static final ComicCover COVER_DEATH_OF_SUPERMAN = new ComicCover("cover_death_of_superman");
    public static final ComicCover COVER_SUPERMAN204 = new ComicCover("cover_superman204");
    public static final ComicCover COVER_SUPERMAN_BENDIS = new ComicCover("cover_superman_bendis");
    public static final ComicCover COVER_ALLSTAR = new ComicCover("cover_allstar");
    public static final ComicCover COVER_FTMWHE = new ComicCover("cover_ftmwhe");
    public static final ComicCover COVER_WHTTMOT = new ComicCover("cover_whttmot");
    public static final ComicCover COVER_SWEATER_WEATHER = new ComicCover("cover_sweater_weather");
    public static final ComicCover COVER_ABSOLUTE_SUPERMAN = new ComicCover("cover_absolute_superman");
    /**
     * COVER_BATMAN1 and COVER_BATMAN_1 are separate constants whose ids differ by one underscore:
     * "cover_batman1" and "cover_batman_1". Nothing in this class compares ids, so near-matches
     * like these stay two distinct covers.
     */
    public static final ComicCover COVER_BATMAN1 = new ComicCover("cover_batman1");
    public static final ComicCover COVER_BATMAN_1 = new ComicCover("cover_batman_1");
    public static final ComicCover COVER_DITF = new ComicCover("cover_ditf");
    public static final ComicCover COVER_LONG_HALLOWEEN = new ComicCover("cover_long_halloween");
    public static final ComicCover COVER_BATMAN52 = new ComicCover("cover_batman52");
    public static final ComicCover COVER_BATMAN_AND_ROBIN = new ComicCover("cover_batman_and_robin");
    public static final ComicCover COVER_BATMANDKR = new ComicCover("cover_batmandkr");
    public static final ComicCover COVER_BATMAN_YEAR1 = new ComicCover("cover_batman_year1");
    public static final ComicCover COVER_KILLING_JOKE = new ComicCover("cover_killing_joke");
    public static final ComicCover COVER_KNIGHTFALL = new ComicCover("cover_knightfall");
    public static final ComicCover COVER_NO_MANS_LAND = new ComicCover("cover_no_mans_land");
    public static final ComicCover COVER_BATMAN608 = new ComicCover("cover_batman608");
    public static final ComicCover COVER_BATB = new ComicCover("cover_batb");
    public static final ComicCover COVER_ABSOLUTE_BATMAN = new ComicCover("cover_absolute_batman");
    public static final ComicCover COVER_WW1 = new ComicCover("cover_ww1");
    public static final ComicCover COVER_WW1ST = new ComicCover("cover_ww1st");
    public static final ComicCover COVER_WONDER_WOMAN72 = new ComicCover("cover_wonder_woman72");
    public static final ComicCover COVER_ABSOLUTE_WONDER_WOMAN = new ComicCover("cover_absolute_wonder_woman");
    public static final ComicCover COVER_AQUAMAN = new ComicCover("cover_aquaman");
    public static final ComicCover COVER_AQUAMAN52 = new ComicCover("cover_aquaman52");
    public static final ComicCover COVER_FLASH1ST = new ComicCover("cover_flash1st");
    public static final ComicCover COVER_FLASH_SHOWCASE = new ComicCover("cover_flash_showcase");
    public static final ComicCover COVER_FLASH123 = new ComicCover("cover_flash123");
    public static final ComicCover COVER_FLASHPOINT = new ComicCover("cover_flashpoint");
    public static final ComicCover COVER_ABSOLUTE_FLASH = new ComicCover("cover_absolute_flash");
    public static final ComicCover COVER_GREEN_LANTERN1ST = new ComicCover("cover_green_lantern1st");
    public static final ComicCover COVER_GL_SHOWCASE = new ComicCover("cover_gl_showcase");
    public static final ComicCover COVER_GL_REBIRTH = new ComicCover("cover_gl_rebirth");
    public static final ComicCover COVER_EMERALD_TWILIGHT = new ComicCover("cover_emerald_twilight");
    public static final ComicCover COVER_ABSOLUTE_GREEN_LANTERN = new ComicCover("cover_absolute_green_lantern");
    public static final ComicCover COVER_BN = new ComicCover("cover_bn");
    public static final ComicCover COVER_HTH = new ComicCover("cover_hth");
    public static final ComicCover COVER_HTH_ROY = new ComicCover("cover_hth_roy");
    public static final ComicCover COVER_GABC = new ComicCover("cover_gabc");
    public static final ComicCover COVER_GA_REBIRTH = new ComicCover("cover_ga_rebirth");
    public static final ComicCover COVER_GA_DAWN = new ComicCover("cover_ga_dawn");
    public static final ComicCover COVER_MARTIAN_MANHUNTER = new ComicCover("cover_martian_manhunter");
    public static final ComicCover COVER_ABSOLUTE_MARTIAN_MANHUNTER = new ComicCover("cover_absolute_martian_manhunter");
    public static final ComicCover COVER_HAWKWORLD = new ComicCover("cover_hawkworld");
    public static final ComicCover COVER_SHAZAM = new ComicCover("cover_shazam");
    public static final ComicCover COVER_POWER_OF_SHAZAM = new ComicCover("cover_power_of_shazam");
    public static final ComicCover COVER_ICON = new ComicCover("cover_icon");
    public static final ComicCover COVER_BLACK_LIGHTNING = new ComicCover("cover_black_lightning");
    public static final ComicCover COVER_SUPERGIRL = new ComicCover("cover_supergirl");
    public static final ComicCover COVER_RED_DAUGHTER = new ComicCover("cover_red_daughter");
    public static final ComicCover COVER_JIMMY_OLSEN = new ComicCover("cover_jimmy_olsen");
    public static final ComicCover COVER_BATWOMAN = new ComicCover("cover_batwoman");
    public static final ComicCover COVER_FOURTH_WORLD = new ComicCover("cover_fourth_world");
    public static final ComicCover COVER_NEW_GODS = new ComicCover("cover_new_gods");
    public static final ComicCover COVER_MISTER_MIRACLE = new ComicCover("cover_mister_miracle");
    public static final ComicCover COVER_ZATANNA = new ComicCover("cover_zatanna");
    public static final ComicCover COVER_HELLBLAZER = new ComicCover("cover_hellblazer");
    public static final ComicCover COVER_SWAMP_THING = new ComicCover("cover_swamp_thing");
    public static final ComicCover COVER_SANDMAN = new ComicCover("cover_sandman");
    public static final ComicCover COVER_SGT_ROCK = new ComicCover("cover_sgt_rock");
    public static final ComicCover COVER_QUESTION = new ComicCover("cover_question");
    public static final ComicCover COVER_BLUE_GOLD = new ComicCover("cover_blue_gold");
    public static final ComicCover COVER_FIRE_ICE = new ComicCover("cover_fire_ice");
    public static final ComicCover COVER_STRANGE_ADVENTURES = new ComicCover("cover_strange_adventures");
    public static final ComicCover COVER_LEX_AND_THE_CITY = new ComicCover("cover_lex_and_the_city");
    public static final ComicCover COVER_SALVATION_RUN = new ComicCover("cover_salvation_run");
    public static final ComicCover COVER_FOREVER_EVIL = new ComicCover("cover_forever_evil");
    public static final ComicCover COVER_ABSOLUTE_EVIL = new ComicCover("cover_absolute_evil");
    public static final ComicCover COVER_HEX = new ComicCover("cover_hex");
    public static final ComicCover COVER_ANIMAL_MAN = new ComicCover("cover_animal_man");
    public static final ComicCover COVER_CRISIS = new ComicCover("cover_crisis");
    public static final ComicCover COVER_FINAL_CRISIS = new ComicCover("cover_final_crisis");
    public static final ComicCover COVER_HEROES_IN_CRISIS = new ComicCover("cover_heroes_in_crisis");
    public static final ComicCover COVER_INFINITE_CRISIS = new ComicCover("cover_infinite_crisis");
    public static final ComicCover COVER_IDENTITY_CRISIS = new ComicCover("cover_identity_crisis");
    public static final ComicCover COVER_DARK_CRISIS = new ComicCover("cover_dark_crisis");
    public static final ComicCover COVER_ZERO_HOUR = new ComicCover("cover_zero_hour");
    public static final ComicCover COVER_THE_FINAL_NIGHT = new ComicCover("cover_the_final_night");
    public static final ComicCover COVER_NEW_FRONTIER = new ComicCover("cover_new_frontier");
    public static final ComicCover COVER_TOWER_OF_BABEL = new ComicCover("cover_tower_of_babel");
    public static final ComicCover COVER_ABSOLUTE_POWER = new ComicCover("cover_absolute_power");
    public static final ComicCover COVER_JLA_E2 = new ComicCover("cover_jla_e2");
    public static final ComicCover COVER_MULTIVERSITY = new ComicCover("cover_multiversity");
    public static final ComicCover COVER_TERRIFICS = new ComicCover("cover_terrifics");
    public static final ComicCover COVER_THE_AUTHORITY = new ComicCover("cover_the_authority");
    public static final ComicCover COVER_BOP = new ComicCover("cover_bop");
    public static final ComicCover COVER_GOTHAM_CITY_SIRENS = new ComicCover("cover_gotham_city_sirens");
    public static final ComicCover COVER_DOOM_PATROL = new ComicCover("cover_doom_patrol");
    public static final ComicCover COVER_HUMAN_TARGET = new ComicCover("cover_human_target");
    public static final ComicCover COVER_KC = new ComicCover("cover_kc");
    public static final ComicCover COVER_DC_ONE_MILLION = new ComicCover("cover_dc_one_million");
    public static final ComicCover COVER_DC_KO = new ComicCover("cover_dc_ko");
    public static final ComicCover COVER_INJUSTICE = new ComicCover("cover_injustice");
    public static final ComicCover COVER_DCEASED = new ComicCover("cover_dceased");
    public static final ComicCover COVER_DC_VS_VAMPIRES = new ComicCover("cover_dc_vs_vampires");
    public static final ComicCover COVER_DKOS = new ComicCover("cover_dkos");
    public static final ComicCover COVER_DK_METAL = new ComicCover("cover_dk_metal");
    public static final ComicCover COVER_WATCHMEN = new ComicCover("cover_watchmen");
    public static final ComicCover COVER_DOOMSDAY_CLOCK = new ComicCover("cover_doomsday_clock");
    public static final ComicCover COVER_AVENGERS1 = new ComicCover("cover_avengers1");
    public static final ComicCover COVER_AVENGERS4 = new ComicCover("cover_avengers4");
    public static final ComicCover COVER_AVENGERS57 = new ComicCover("cover_avengers57");
    public static final ComicCover COVER_AVENGERS223 = new ComicCover("cover_avengers223");
    public static final ComicCover COVER_ULTIMATES = new ComicCover("cover_ultimates");
    public static final ComicCover COVER_EMH = new ComicCover("cover_emh");
    public static final ComicCover COVER_YOUNG_AVENGERS = new ComicCover("cover_young_avengers");
    public static final ComicCover COVER_CHILDRENS_CRUSADE = new ComicCover("cover_childrens_crusade");
    public static final ComicCover COVER_EMPYRE = new ComicCover("cover_empyre");
    /**
     * The ids "cover_xmen", "cover_xmen1" and "cover_xmen24" share a prefix but are different
     * strings. This class never checks that ids are unique, so whoever adds a constant has to keep
     * a new id distinct from every existing one.
     */
    public static final ComicCover COVER_XMEN = new ComicCover("cover_xmen");
    public static final ComicCover COVER_XMEN1 = new ComicCover("cover_xmen1");
    public static final ComicCover COVER_XMEN24 = new ComicCover("cover_xmen24");
    public static final ComicCover COVER_XMEN141 = new ComicCover("cover_xmen141");
    public static final ComicCover COVER_XMEN251 = new ComicCover("cover_xmen251");
    public static final ComicCover COVER_XMEN266 = new ComicCover("cover_xmen266");
    public static final ComicCover COVER_XMEN2024 = new ComicCover("cover_xmen2024");
    public static final ComicCover COVER_HOUSE_OF_X = new ComicCover("cover_house_of_x");
    public static final ComicCover COVER_PHEONIX = new ComicCover("cover_pheonix");
    /**
     * The "_1", "_5" and "_49" endings belong to the ids themselves. These three constants
     * therefore carry three separate ids, "cover_fantastic4_1", "cover_fantastic4_5" and
     * "cover_fantastic4_49", not variants of a single one.
     */
    public static final ComicCover COVER_FANTASTIC4_1 = new ComicCover("cover_fantastic4_1");
    public static final ComicCover COVER_FANTASTIC4_5 = new ComicCover("cover_fantastic4_5");
    public static final ComicCover COVER_FANTASTIC4_49 = new ComicCover("cover_fantastic4_49");
    public static final ComicCover COVER_ULTIMATES4 = new ComicCover("cover_ultimates4");
    public static final ComicCover COVER_HERBIE = new ComicCover("cover_herbie");
    public static final ComicCover COVER_BOOKS_OF_DOOM = new ComicCover("cover_books_of_doom");
    public static final ComicCover COVER_DR_DOOM = new ComicCover("cover_dr_doom");
    public static final ComicCover COVER_SILVER_SURFER = new ComicCover("cover_silver_surfer");
    public static final ComicCover COVER_GUARDIANS = new ComicCover("cover_guardians");
    public static final ComicCover COVER_NOVA = new ComicCover("cover_nova");
    public static final ComicCover COVER_SPIDERMAN1 = new ComicCover("cover_spiderman1");
    public static final ComicCover COVER_SYM_SPIDERMAN = new ComicCover("cover_sym_spiderman");
    public static final ComicCover COVER_SINISTER6 = new ComicCover("cover_sinister6");
    public static final ComicCover COVER_SPIDERMAN50 = new ComicCover("cover_spiderman50");
    public static final ComicCover COVER_THE_WEDDING = new ComicCover("cover_the_wedding");
    public static final ComicCover COVER_SPIDERMAN129 = new ComicCover("cover_spiderman129");
    public static final ComicCover COVER_KRAVEN = new ComicCover("cover_kraven");
    public static final ComicCover COVER_SPIDER_MAN2016 = new ComicCover("cover_spider_man2016");
    public static final ComicCover COVER_SPIDER_GWEN = new ComicCover("cover_spider_gwen");
    public static final ComicCover COVER_CAPTAIN_AMERICA1 = new ComicCover("cover_captain_america1");
    public static final ComicCover COVER_MAN_OUT_OF_TIME = new ComicCover("cover_man_out_of_time");
    public static final ComicCover COVER_WINTER_SOLDIER = new ComicCover("cover_winter_soldier");
    public static final ComicCover COVER_IRONMAN1 = new ComicCover("cover_ironman1");
    public static final ComicCover COVER_IRONMAN128 = new ComicCover("cover_ironman128");
    public static final ComicCover COVER_SUPERIOR_IRON_MAN = new ComicCover("cover_superior_iron_man");
    public static final ComicCover COVER_THOR1 = new ComicCover("cover_thor1");
    public static final ComicCover COVER_THOR2020 = new ComicCover("cover_thor2020");
    public static final ComicCover COVER_BETA_RAY_BILL = new ComicCover("cover_beta_ray_bill");
    public static final ComicCover COVER_MIGHTY_THOR = new ComicCover("cover_mighty_thor");
    public static final ComicCover COVER_LOKI_GOD_OF_STORIES = new ComicCover("cover_loki_god_of_stories");
    public static final ComicCover COVER_VOTE_LOKI = new ComicCover("cover_vote_loki");
    public static final ComicCover COVER_ANT_MAN = new ComicCover("cover_ant_man");
    public static final ComicCover COVER_HAWKEYE = new ComicCover("cover_hawkeye");
    public static final ComicCover COVER_OLD_MAN_HAWKEYE = new ComicCover("cover_old_man_hawkeye");
    public static final ComicCover COVER_BLACK_WIDOW = new ComicCover("cover_black_widow");
    public static final ComicCover COVER_HULK1 = new ComicCover("cover_hulk1");
    public static final ComicCover COVER_IMMORTAL_HULK = new ComicCover("cover_immortal_hulk");
    public static final ComicCover COVER_HULK_VS_WOLVERINE = new ComicCover("cover_hulk_vs_wolverine");
    public static final ComicCover COVER_WOLVERINE = new ComicCover("cover_wolverine");
    public static final ComicCover COVER_DOFP = new ComicCover("cover_dofp");
    public static final ComicCover COVER_WOLVERINE2010 = new ComicCover("cover_wolverine2010");
    public static final ComicCover COVER_OLD_MAN_LOGAN = new ComicCover("cover_old_man_logan");
    public static final ComicCover COVER_DP_WOLVERINE = new ComicCover("cover_dp_wolverine");
    public static final ComicCover COVER_DP2016 = new ComicCover("cover_dp2016");
    public static final ComicCover COVER_DP_VS_MARVEL = new ComicCover("cover_dp_vs_marvel");
    public static final ComicCover COVER_SA_DEADPOOL = new ComicCover("cover_sa_deadpool");
    public static final ComicCover COVER_GWENPOOL = new ComicCover("cover_gwenpool");
    public static final ComicCover COVER_KATE_BISHOP = new ComicCover("cover_kate_bishop");
    public static final ComicCover COVER_SQUIRREL_GIRL = new ComicCover("cover_squirrel_girl");
    public static final ComicCover COVER_MS_MARVEL = new ComicCover("cover_ms_marvel");
    public static final ComicCover COVER_ITS_JEFF = new ComicCover("cover_its_jeff");
    public static final ComicCover COVER_BLACK_PANTHER = new ComicCover("cover_black_panther");
    public static final ComicCover COVER_NAMOR = new ComicCover("cover_namor");
    public static final ComicCover COVER_DR_STRANGE = new ComicCover("cover_dr_strange");
    public static final ComicCover COVER_THE_OATH = new ComicCover("cover_the_oath");
    public static final ComicCover COVER_STRANGE_ACADEMY = new ComicCover("cover_strange_academy");
    public static final ComicCover COVER_THE_VISION = new ComicCover("cover_the_vision");
    public static final ComicCover COVER_SENTRY = new ComicCover("cover_sentry");
    public static final ComicCover COVER_CAPTAIN_MARVEL = new ComicCover("cover_captain_marvel");
    public static final ComicCover COVER_SHE_HULK = new ComicCover("cover_she_hulk");
    public static final ComicCover COVER_HOWARD_THE_DUCK = new ComicCover("cover_howard_the_duck");
    public static final ComicCover COVER_DAREDEVIL = new ComicCover("cover_daredevil");
    public static final ComicCover COVER_DAREDEVIL60 = new ComicCover("cover_daredevil60");
    public static final ComicCover COVER_POWERMAN_IRON_FIST = new ComicCover("cover_powerman_iron_fist");
    public static final ComicCover COVER_ALIAS = new ComicCover("cover_alias");
    public static final ComicCover COVER_PUNISHER = new ComicCover("cover_punisher");
    public static final ComicCover COVER_BLACK_BOLT = new ComicCover("cover_black_bolt");
    public static final ComicCover COVER_VENOM = new ComicCover("cover_venom");
    public static final ComicCover COVER_ABSOLUTE_CARNAGE = new ComicCover("cover_absolute_carnage");
    public static final ComicCover COVER_KING_IN_BLACK = new ComicCover("cover_king_in_black");
    public static final ComicCover COVER_ULTRON_UNLIMITED = new ComicCover("cover_ultron_unlimited");
    public static final ComicCover COVER_MOON_KNIGHT = new ComicCover("cover_moon_knight");
    public static final ComicCover COVER_MOON_KNIGHT2 = new ComicCover("cover_moon_knight2");
    public static final ComicCover COVER_MOON_KNIGHT_LEMIRE = new ComicCover("cover_moon_knight_lemire");
    public static final ComicCover COVER_BLADE = new ComicCover("cover_blade");
    public static final ComicCover COVER_MR_MRS_X = new ComicCover("cover_mr_mrs_x");
    public static final ComicCover COVER_GAMBIT_AND_ROGUE2 = new ComicCover("cover_gambit_and_rogue2");
    public static final ComicCover COVER_RIDER = new ComicCover("cover_rider");
    public static final ComicCover COVER_MIDNIGHT_SONS = new ComicCover("cover_midnight_sons");
    public static final ComicCover COVER_SECRET_WARS2015 = new ComicCover("cover_secret_wars2015");
    public static final ComicCover COVER_SECRET_EMPIRE = new ComicCover("cover_secret_empire");
    public static final ComicCover COVER_SECRET_INVASION = new ComicCover("cover_secret_invasion");
    public static final ComicCover COVER_DARK_AVENGERS = new ComicCover("cover_dark_avengers");
    public static final ComicCover COVER_THUNDERBOLTS = new ComicCover("cover_thunderbolts");
    public static final ComicCover COVER_ILLUMINATI = new ComicCover("cover_illuminati");
    public static final ComicCover COVER_MARVELS = new ComicCover("cover_marvels");
    public static final ComicCover COVER_INFINITY_GAUNTLET = new ComicCover("cover_infinity_gauntlet");
    public static final ComicCover COVER_INFINITY_WAR = new ComicCover("cover_infinity_war");
    public static final ComicCover COVER_CIVIL_WAR = new ComicCover("cover_civil_war");
    public static final ComicCover COVER_HOUSE_OF_M = new ComicCover("cover_house_of_m");
    public static final ComicCover COVER_MARVEL_ZOMBIES = new ComicCover("cover_marvel_zombies");
    public static final ComicCover COVER_DC_VS_MARVEL = new ComicCover("cover_dc_vs_marvel");
    public static final ComicCover COVER_JLA_AVENGERS = new ComicCover("cover_jla_avengers");
    public static final ComicCover COVER_MKX_SCORPION = new ComicCover("cover_mkx_scorpion");
    public static final ComicCover COVER_MKX_SUBZERO = new ComicCover("cover_mkx_subzero");
    public static final ComicCover COVER_TMNT1 = new ComicCover("cover_tmnt1");
    public static final ComicCover COVER_LAST_RONIN = new ComicCover("cover_last_ronin");
    public static final ComicCover COVER_HELLBOY1ST = new ComicCover("cover_hellboy1st");
    public static final ComicCover COVER_FREDDY_V_JASON = new ComicCover("cover_freddy_v_jason");
    public static final ComicCover COVER_JASON_V_LEATHERFACE = new ComicCover("cover_jason_v_leatherface");
    public static final ComicCover COVER_TWD = new ComicCover("cover_twd");
    public static final ComicCover COVER_TWD19 = new ComicCover("cover_twd19");
    public static final ComicCover COVER_TWD100 = new ComicCover("cover_twd100");
    public static final ComicCover COVER_VADER = new ComicCover("cover_vader");
    public static final ComicCover COVER_LEGACY_OF_VADER = new ComicCover("cover_legacy_of_vader");
    public static final ComicCover COVER_MAUL = new ComicCover("cover_maul");
    public static final ComicCover COVER_DOCTOR_APHRA = new ComicCover("cover_doctor_aphra");
    public static final ComicCover COVER_HTTE = new ComicCover("cover_htte");
    public static final ComicCover COVER_DARK_EMPIRE = new ComicCover("cover_dark_empire");
    public static final ComicCover COVER_INVINCIBLE = new ComicCover("cover_invincible");
    public static final ComicCover COVER_THE_BOYS = new ComicCover("cover_the_boys");
    public static final ComicCover COVER_KICK_ASS = new ComicCover("cover_kick_ass");
    public static final ComicCover COVER_V_FOR_VENDETTA = new ComicCover("cover_v_for_vendetta");
    public static final ComicCover COVER_SPAWN = new ComicCover("cover_spawn");
    public static final ComicCover COVER_ASSASSINS_CREED = new ComicCover("cover_assassins_creed");
    public static final ComicCover COVER_ZORRO = new ComicCover("cover_zorro");
    public static final ComicCover COVER_KINGSMAN = new ComicCover("cover_kingsman");
    public static final ComicCover COVER_MAD = new ComicCover("cover_mad");
    /**
     * This is the last cover constant. Because field initializers run in declaration order, it is
     * built after the 274 covers above it and before LOOT_BOX.
     */
    public static final ComicCover COVER_COMICS_CODE_AUTHORITY = new ComicCover("cover_comics_code_authority");

    /**
     * Registers the loot box as a side effect of class initialization. ItemRegistry.registerItem
     * receives a new ItemLootBox and a class_2960 built by method_43902 from "thematic" and
     * "lootbox", and this field keeps the ItemLootBox it returns. Since this field is declared
     * after every cover, registration runs only once all 275 cover constructors have finished. If
     * any of those constructors throws, class initialization fails and this line never runs.
     */
    public static final ItemLootBox LOOT_BOX = ItemRegistry.registerItem(new ItemLootBox(), class_2960.method_43902("thematic", "lootbox"));

    /**
     * Does nothing by itself; calling it touches the class, which runs the static initializers
     * that build every cover and register the loot box. Only the first call, or the first touch of
     * any static member, does that work. Later calls return immediately, so calling it more than
     * once is harmless.
     */
    public static void init() {}

    /**
     * Appends to the shared list with no checks. A null argument or a cover that is already
     * present is simply added again, and entries keep call order, so comicCovers reflects the
     * exact sequence of additions. If the class is not yet initialized, the call first runs every
     * static initializer above.
     */
    public static void addCover(ComicCover comicCover) {
        COMIC_COVERS.add(comicCover);
    }

    /**
     * Returns the list field itself, not a copy. Callers therefore see later additions, and any
     * change one caller makes, such as add or clear, alters the list every other caller reads. If
     * addCover has never been called, the result is an empty list rather than null, because the
     * field is initialized where it is declared.
     */
    public static ArrayList<ComicCover> comicCovers() {
        return ComicCovers.COMIC_COVERS;
    }
}
