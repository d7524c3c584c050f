/*
 * Implements a machine block that faces one of four directions and has a wear stage. Using it on
 * the server first runs checks on its REPAIR stage, open sky, other players in the speed force and
 * an item cooldown. If they pass, it seats the user on a chair entity. Lightning strikes at 60, 80
 * and 100 ticks step REPAIR down to DESTROYED, and at 110 ticks the user is dismounted, lifted and
 * given the speed force effect. Any stage other than DEFAULT makes the block nearly unbreakable
 * and stops new runs until Hardened Steel is used on it.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.player.SpeedForceDimensionManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;
import bond.thematic.mod.item.SuitIngredients;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_247;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Each block state pairs one of four facings with a RepairState value; removing the block kills
 * any chairs in its cell.
 */
public class BlockFlashExperiment extends class_2248 {

    /**
     * Wear stage: lightning timers set it forward, and each Hardened Steel use moves it to
     * whatever getPrevious returns.
     */
    public static final class_2754<RepairState> REPAIR = class_2754.method_11850("repair", RepairState.class);

    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Outline boxes are in pixel units, 16 per block, merged into one union per facing; some boxes
     * reach outside 0..16, such as height 20 and x from -1 to 17, so the outline extends past the
     * block's own cell.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(2, 0, 1, 14, 8, 14),
            class_2248.method_9541(2, 8, 12, 14, 20, 14),
            class_2248.method_9541(-1, 11, -1, 4, 15, 14),
            class_2248.method_9541(12, 11, -1, 17, 15, 14)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * The east, south and west shapes match the north boxes turned to face that way, built once
     * here rather than on each outline query.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(2, 0, 2, 15, 8, 14),
            class_2248.method_9541(2, 8, 2, 4, 20, 14),
            class_2248.method_9541(2, 11, -1, 17, 15, 4),
            class_2248.method_9541(2, 11, 12, 17, 15, 17)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(2, 0, 2, 14, 8, 15),
            class_2248.method_9541(2, 8, 2, 14, 20, 4),
            class_2248.method_9541(12, 11, 2, 17, 15, 17),
            class_2248.method_9541(-1, 11, 2, 4, 15, 17)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(1, 0, 2, 14, 8, 14),
            class_2248.method_9541(12, 8, 2, 14, 20, 14),
            class_2248.method_9541(-1, 11, 12, 14, 15, 17),
            class_2248.method_9541(-1, 11, -1, 14, 15, 4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockFlashExperiment(class_4970.class_2251 settings) {
        super(settings);
        // Before placement picks a facing, the block starts north-facing and fully repaired.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(REPAIR, RepairState.DEFAULT));
    }

    // Prüft, ob ein anderer Spieler auf dem Server bereits in der Speedforce ist
    public static boolean someoneIsInSpeedForce(class_1937 world, class_1657 playerRequesting, boolean fromEffect) {
        // A missing world, server or player list counts as nobody inside, so the caller may go
        // ahead.
        if (world == null) return false;
        if (world.method_8503() == null) return false;
        if (world.method_8503().method_3760() == null) return false;
        // Every player on the server is scanned, not only this world's, so a speed force user
        // anywhere blocks a new run.
        for (class_1657 player : world.method_8503().method_3760().method_14571()) {
            if (player == playerRequesting) continue;

            // With fromEffect false, an active SPEED_FORCE effect also counts; with true, only the
            // dimension manager's flag is checked.
            if (!fromEffect && player.method_6059(ThematicStatusEffects.SPEED_FORCE)) {
                return true;
            }

            if (((SpeedForceDimensionManager) EntityComponents.SPEED_FORCE_MANAGER.get(player)).isInSpeedForce()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, REPAIR);
    }

    // Dynamisch die Härte basierend auf dem aktuellen Zustand
    public float getHardness(class_2680 state, class_1922 world, class_2338 pos) {
        // Every worn stage gives hardness 100000 against 5 for DEFAULT, so a worn machine is
        // practically unbreakable until repaired.
        RepairState repairState = state.method_11654(REPAIR);
        switch (repairState) {
            case DESTROYED:
                return 100000F;
            case DAMAGED:
                return 100000F;
            case PARTIALLY_DAMAGED:
                return 100000F;
            case DEFAULT:
                return 5.0F;
            default:
                throw new IncompatibleClassChangeError();

        }
    }

    // Abbaugeschwindigkeit mit der dynamischen Härte berechnen
    @Override
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // Progress per tick is break speed divided by hardness, then by 30 if the player can
        // harvest the block or by 100 if not. For speed 1, hardness 5 and harvest allowed, that is
        // 1/5/30 ≈ 0.0067, about 150 ticks; hardness 100000 gives about 3.3e-7.
        float hardness = getHardness(state, world, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        } else {
            int toolMultiplier = player.method_7305(state) ? 30 : 100;
            return player.method_7351(state) / hardness / (float)toolMultiplier;
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The checks and the sequence run only on the server and only for the main hand.
        if (world.method_8608() || hand != class_1268.field_5808) {
            return class_1269.field_5812;
        }

        class_1799 heldItem = player.method_5998(hand);
        RepairState currentRepair = state.method_11654(REPAIR);

        // --- Reparatur Logik ---
        // 1. Prüfen ob der Spieler Hardened Steel hält UND das Block repariert werden kann (nicht DEFAULT ist)
        if (heldItem.method_7909() == SuitIngredients.HARDENED_STEEL && currentRepair != RepairState.DEFAULT) {
            // Hardened Steel on a worn machine repairs one stage per click and returns without
            // starting the experiment.
            RepairState newState = currentRepair.getPrevious();

            // Neuen Zustand setzen
            world.method_8501(pos, state.method_11657(REPAIR, newState));

            // Item verbrauchen (falls Survival Mode)
            if (!player.method_31549().field_7477) {
                // Creative players keep the item.
                heldItem.method_7934(1);
            }

            // Reparatur Sound
            world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 1.0f, 1.0f);

            // Aktion beenden, damit nur repariert wird und die Experiment-Sequenz NICHT startet
            return class_1269.field_5814;
        }

        // --- Start Sequenz Prüfungen (Nur wenn DEFAULT) ---

        // 2. Prüfen ob Block bereits kaputt/beschädigt ist -> Nachricht an Spieler, dass Reparatur nötig ist
        if (currentRepair != RepairState.DEFAULT) {
            // A worn machine without steel shows a message on the action bar and stops here.
            player.method_7353(class_2561.method_43470("This machine needs Hardened Steel to be repaired."), true);
            return class_1269.field_5814; // Aktion abbrechen
        }

        // 3. Prüfen auf freie Sicht zum Himmel
        if (!world.method_8311(pos.method_10084())) {
            // The block directly above this one must see the sky.
            player.method_7353(class_2561.method_43470("This experiment only works when exposed to the sky."), true);
            return class_1269.field_5814;
        }

        // 4. Prüfen ob jemand anderes bereits in der Speed Force ist
        if (someoneIsInSpeedForce(world, player, false)) {
            // Passing fromEffect false makes both the effect and the dimension flag of any other
            // player count.
            player.method_7353(class_2561.method_43470("Only one person can be in the speedforce at a time."), true);
            return class_1269.field_5814;
        }

        // 5. Prüfen ob das Experiment für den Spieler noch im Cooldown ist
        if (player.method_7357().method_7904(ThematicBlockItems.THE_FLASH_EXPERIMENT.method_8389())) {
            // The user's cooldown on the experiment item, set further down, blocks repeated
            // starts.
            player.method_7353(class_2561.method_43470("Your experiment needs time to refresh."), true);
            return class_1269.field_5814;
        }

        // --- SEQUENZ STARTEN ---

        // 6. Cooldown für alle Spieler im Radius von 32 Blöcken setzen
        double radius = 32.0;
        // Squared distances are compared, so 32 blocks becomes 1024.
        double radiusSq = radius * radius; // Quadrat der Distanz für effizientere Prüfung
        class_1792 itemToCoolDown = ThematicBlockItems.THE_FLASH_EXPERIMENT.method_8389();
        // 280 ticks at 20 per second is 14 seconds.
        int cooldownTicks = 280; // 14 Sekunden * 20 Ticks pro Sekunde

        // Iteriere über alle Spieler in der Welt
        for (class_1657 nearbyPlayer : world.method_18456()) {
            // Every player in this world within 32 blocks gets the cooldown, the user included at
            // distance zero, so none of them can start a run for 14 seconds.
            if (nearbyPlayer.method_5858(player) <= radiusSq) {
                // Setze den Cooldown für den gefundenen Spieler
                nearbyPlayer.method_7357().method_7906(itemToCoolDown, cooldownTicks);
            }

        }

        player.method_7357().method_7906(ThematicBlockItems.THE_FLASH_EXPERIMENT.method_8389(), 14 * 20);

        // Chair Entity verwalten (Prüfen, ob schon eine da ist)
        class_1297 entity = null;
        // A chair already inside this block's one-block box is reused, so repeated runs do not
        // stack chairs.
        List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), (chair) -> {
            return true;
        });

        // The seat sits 0.2 below the block's base.
        final double yOffset = -0.2D;

        if (entities.isEmpty()) {
            entity = ThematicEntities.CHAIR_ENTITY.method_5883(world);
            if (entity != null) {
                // The chair is centered on the block in x and z.
                entity.method_5808(pos.method_10263() + 0.5D, (double)pos.method_10264() + yOffset, (double)pos.method_10260() + 0.5D, 0.0F, 0.0F);
                world.method_8649(entity);
            }
        } else {
            entity = entities.get(0);
        }

        // Spieler setzen
        if (entity != null && player.method_5804(entity)) {
            // The effect is applied only if seating succeeds; it lasts 400 ticks (20 seconds) at
            // amplifier 20.
            player.method_6092(new class_1293(class_1294.field_5901, 400, 20)); // Effekt für 20 Sekunden
        }

        // Schedule für Zustandsänderungen (Blitz!)
        ServerTimer.INSTANCE.schedule("partial", 60, (server) -> {
            // Each timer captures the state from the moment of use, so FACING is kept while REPAIR
            // is replaced. The block check skips the change if the block was broken or replaced in
            // the meantime, but the lightning still strikes.
            spawnLightning(world, pos);
            if (world.method_8320(pos).method_27852(this)) {
                world.method_8501(pos, state.method_11657(REPAIR, RepairState.PARTIALLY_DAMAGED));
            }
        });

        ServerTimer.INSTANCE.schedule("damaged", 80, (server) -> {
            spawnLightning(world, pos);
            if (world.method_8320(pos).method_27852(this)) {
                world.method_8501(pos, state.method_11657(REPAIR, RepairState.DAMAGED));
            }
        });

        // At 100 ticks the machine reaches DESTROYED and needs repairs before the next run.
        ServerTimer.INSTANCE.schedule("destroyed", 100, (server) -> {
            spawnLightning(world, pos);
            if (world.method_8320(pos).method_27852(this)) {
                world.method_8501(pos, state.method_11657(REPAIR, RepairState.DESTROYED));
            }
        });

        // Zusätzlicher Schedule: Nach 110 Ticks absteigen, anheben und Speed Force geben
        ServerTimer.INSTANCE.schedule("runnn", 110, (server) -> {
            // At 110 ticks, after the last strike, the user leaves the chair, moves 1.5 blocks up
            // and gets SPEED_FORCE for 400 ticks; this happens even if the block is gone.
            player.method_5848();
            player.method_20620(player.method_23317(), player.method_23318() + 1.5D, player.method_23321());
            player.method_6092(new class_1293(ThematicStatusEffects.SPEED_FORCE, 400, 0));
        });

        return class_1269.field_5812;
    }

    private void spawnLightning(class_1937 world, class_2338 pos) {
        class_1538 lightning = class_1299.field_6112.method_5883(world);
        if (lightning != null) {
            // Lightning lands at the block's center in x and z, at its lower y.
            lightning.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, 0.0F, 0.0F);
            world.method_8649(lightning);
            // The null player means the sound plays for everyone nearby; volume 10000 widens its
            // range, and the pitch is 0.8 plus up to 0.2 at random.
            world.method_8396(null, pos, class_3417.field_14865, class_3419.field_15252, 10000.0F, 0.8F + world.field_9229.method_43057() * 0.2F);
        }
    }

    /**
     * Keeps FACING and only sets REPAIR to DEFAULT.
     */
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        // Annahme: DEFAULT ist der Zustand, wenn der Block erstellt/platziert wird.
        return state.method_11657(REPAIR, RepairState.DEFAULT);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // This runs on the server only when the block becomes a different block, not when just its
        // state changes, such as a REPAIR step; the chairs in its cell are then killed so no seat
        // is left behind.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            List<ChairEntity> chairs = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), (chair) -> {
                return true;
            });
            chairs.forEach(class_1297::method_5768);
        }

        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // The facing is the opposite of the placer's look direction, so the front turns toward
        // them.
        class_2350 direction = ctx.method_8042().method_10153();

        // Startzustand DEFAULT
        class_2680 newState = this.method_9564()
                .method_11657(REPAIR, RepairState.DEFAULT)
                .method_11657(FACING, direction);

        newState = determineShape(world, pos, newState);

        return newState;
    }

    // Nur die Blockform basierend auf Facing wird hier geladen.
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // NORTH, and any facing not listed, falls through to SHAPE_N.
        switch(state.method_11654(FACING)) {
            case field_11035:
                return SHAPE_S;
            case field_11039:
                return SHAPE_W;
            case field_11034:
                return SHAPE_E;
            default:
                return SHAPE_N;
        }
    }
}
