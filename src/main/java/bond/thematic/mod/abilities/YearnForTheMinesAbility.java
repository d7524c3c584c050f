/*
 * On the server, every CHECK_INTERVAL ticks, it casts a ray from the player up to REACH blocks and
 * looks up the block it hits. If that block is in ORE_BLOCKS or STONE_BLOCKS, it grants haste
 * lasting two intervals. Looking at the rock keeps the effect renewed, and looking away lets it
 * run out within 20 ticks. Both sets are live views over the block registry with no stored
 * contents: contains looks up one block's id, while iteration and size scan the whole registry
 * each time.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;

/**
 * A miner's knack: while the wearer faces ore or stone within reach, they dig faster (haste at the
 * ability's amplifier, one level more on ore). The ore and stone sets are read from the block
 * registry by id, so blocks registered later (other mods') count too.
 */
public class YearnForTheMinesAbility extends ThematicAbility implements ITickableAbility {
    /**
     * Compared with the id path only, so a block with the same path in another namespace also
     * counts as stone.
     */
    private static final List<String> STONE_IDS = List.of("stone", "cobblestone", "deepslate", "cobbled_deepslate", "granite", "diorite",
            "andesite", "tuff", "calcite", "netherrack", "basalt", "blackstone", "end_stone", "obsidian", "dripstone_block");

    /**
     * Any block whose path ends in "_ore", plus ancient_debris.
     */
    public static final Set<class_2248> ORE_BLOCKS = new RegistryBlockSet(path -> path.endsWith("_ore") || path.equals("ancient_debris"));
    public static final Set<class_2248> STONE_BLOCKS = new RegistryBlockSet(STONE_IDS::contains);

    private static final double REACH = 5.0;
    private static final int CHECK_INTERVAL = 10;

    public YearnForTheMinesAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 player, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The check runs only on ticks where the player's age is a multiple of 10.
        if (player.method_37908().field_9236 || player.field_6012 % CHECK_INTERVAL != 0) return;
        // Fluids are not hit, and anything other than a block hit ends the check.
        if (!(player.method_5745(REACH, 1.0f, false) instanceof class_3965 hit) || hit.method_17783() != class_239.class_240.field_1332) return;
        class_2680 state = player.method_37908().method_8320(hit.method_17777());
        boolean ore = ORE_BLOCKS.contains(state.method_26204());
        if (!ore && !STONE_BLOCKS.contains(state.method_26204())) return;
        // The ability's amplifier minus one, never below 0, plus one on ore. With an amplifier of
        // 2, stone gives 1 and ore gives 2. With an amplifier of 0 or 1, stone gives 0.
        int amplifier = Math.max(0, (int) amplifier(player) - 1) + (ore ? 1 : 0);
        // Lasts 20 ticks, twice the interval, so the next check renews it before it ends. The
        // effect is not ambient and shows no particles, but it does show its icon.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5917, CHECK_INTERVAL * 2, amplifier, false, false, true));
    }

    /**
     * The registered blocks whose id path matches.
     */
    private static final class RegistryBlockSet extends AbstractSet<class_2248> {
        private final Predicate<String> path;

        private RegistryBlockSet(Predicate<String> path) {
            this.path = path;
        }

        @Override
        public boolean contains(Object object) {
            if (!(object instanceof class_2248 block)) return false;
            class_2960 id = class_7923.field_41175.method_10221(block);
            // Blocks without an id and objects that are not blocks are never members.
            return id != null && path.test(id.method_12832());
        }

        @Override
        public @NotNull Iterator<class_2248> iterator() {
            // Each iteration walks the whole registry again, so the cost grows with the number of
            // registered blocks.
            return StreamSupport.stream(class_7923.field_41175.spliterator(), false).filter(this::contains).iterator();
        }

        @Override
        public int size() {
            return (int) StreamSupport.stream(class_7923.field_41175.spliterator(), false).filter(this::contains).count();
        }
    }
}
