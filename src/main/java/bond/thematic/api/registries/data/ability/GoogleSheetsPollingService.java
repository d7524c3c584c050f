/*
 * Periodically reads ability and projectile options from GoogleSheetsService on a single-thread
 * scheduler and applies only those that differ from current values. Each poll starts both reads,
 * and their results go through server.execute, so the comparisons and writes run on the server's
 * thread. Ability entries are compared with AbilityOptionsComponent.getOptions, and each changed
 * one is written through setDefault and scoreboard persistence. A projectile map is applied in
 * full through ProjectileDefaultsManager when any of its entries differs. Changes are logged and
 * sent to players for whom method_5687(2) holds, and polls do nothing until start has set running.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.api.registries.data.GoogleSheetsConfig;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.mod.Thematic;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public class GoogleSheetsPollingService {

    /**
     * Repeat period. Together with the one-shot poll at 60 seconds, polls run at 60, 100, 200, 300
     * seconds and so on after start.
     */
    private static final int POLLING_INTERVAL_SECONDS = 100;
    /**
     * One thread, so scheduled poll calls never run at the same time.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Null when Sheets was disabled at construction; pollForChanges then returns at once even if
     * the config changes later.
     */
    private final GoogleSheetsService googleSheetsService;
    private final AbilityOptionsComponent abilityOptionsComponent;
    private final MinecraftServer server;
    private final long lastKnownModification = 0;
    /**
     * Volatile because start and stop write it from the caller's thread while scheduled polls read
     * it on the scheduler thread.
     */
    private volatile boolean running = false;

    public GoogleSheetsPollingService(AbilityOptionsComponent abilityOptionsComponent, MinecraftServer server) {
        this.abilityOptionsComponent = abilityOptionsComponent;
        this.server = server;
        this.googleSheetsService = Thematic.config.googleSheetsEnabled() ? 
            GoogleSheetsService.getInstance() : null;
    }

    /**
     * Two config checks must pass, and the running guard keeps a second call from scheduling
     * duplicate tasks.
     */
    public void start() {
        if (!Thematic.config.googleSheetsEnabled()) {
            Thematic.LOGGER.debug("Google Sheets polling disabled - config not enabled");
            return;
        }

        GoogleSheetsConfig config = GoogleSheetsConfig.getInstance();
        if (!config.isEnabled()) {
            Thematic.LOGGER.debug("Google Sheets polling disabled - no configuration");
            return;
        }

        if (running) {
            return;
        }

        running = true;
        
        // An early first poll, so changes show up before the first full interval.
        scheduler.schedule(this::pollForChanges, 60, TimeUnit.SECONDS);
        
        scheduler.scheduleAtFixedRate(this::pollForChanges, 
            POLLING_INTERVAL_SECONDS, POLLING_INTERVAL_SECONDS, TimeUnit.SECONDS);

        Thematic.LOGGER.info("Started Google Sheets auto-sync service (polls every {}s for changes)", POLLING_INTERVAL_SECONDS);
    }

    /**
     * Waits up to five seconds for a running poll, then forces shutdown and restores the interrupt
     * flag if interrupted. A shut-down executor rejects new tasks, so a stopped service cannot be
     * started again.
     */
    public void stop() {
        running = false;
        scheduler.shutdown();
        try {
            if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
            Thread.currentThread().interrupt();
        }
        Thematic.LOGGER.info("Stopped Google Sheets polling service");
    }

    /**
     * Only starts the two reads and returns; the results are handled later. Each read has its own
     * failure handler, so one failing does not block the other.
     */
    public void pollForChanges() {
        if (!running || server == null || googleSheetsService == null) {
            return;
        }

        try {
            var abilityFuture = googleSheetsService.readAbilityOptions();
            var projectileFuture = googleSheetsService.readProjectileOptions();
            
            abilityFuture.thenAccept(newData -> {
                // Null or empty results are ignored, so a sheet with no rows never clears existing
                // options.
                if (newData != null && !newData.isEmpty()) {
                    // Hands processing to the server thread, where getOptions, setDefault and the
                    // persistence calls run.
                    server.execute(() -> processAbilityChanges(newData));
                }
            }).exceptionally(throwable -> {
                Thematic.LOGGER.debug("Failed to poll ability options from Google Sheets: {}", throwable.getMessage());
                return null;
            });
            
            projectileFuture.thenAccept(newProjectileData -> {
                Thematic.LOGGER.info("Projectile polling result: {} projectiles received", 
                    newProjectileData != null ? newProjectileData.size() : "null");
                if (newProjectileData != null && !newProjectileData.isEmpty()) {
                    server.execute(() -> processProjectileChanges(newProjectileData));
                } else {
                    Thematic.LOGGER.warn("No projectile data received from Google Sheets - check if 'Projectiles' sheet exists and has data");
                }
            }).exceptionally(throwable -> {
                Thematic.LOGGER.error("Failed to poll projectile options from Google Sheets: {}", throwable.getMessage(), throwable);
                return null;
            });

        } catch (Exception e) {
            Thematic.LOGGER.debug("Google Sheets polling error: {}", e.getMessage());
        }
    }

    /**
     * Compares each sheet entry with the effective current options and writes only entries that
     * differ. Abilities missing from the sheet are left alone. For example, a current cooldown of
     * 100 against a sheet value of 80 logs "cooldown 100 → 80", counts one change and writes the
     * new options.
     */
    private void processAbilityChanges(Map<class_2960, DefaultOptions> newData) {
        int changesDetected = 0;
        StringBuilder changeLog = new StringBuilder();
        
        for (Map.Entry<class_2960, DefaultOptions> entry : newData.entrySet()) {
            class_2960 abilityId = entry.getKey();
            DefaultOptions newOptions = entry.getValue();
            String abilityName = abilityId.method_12832();

            // The comparison is against the effective value, which may come from the cache, live
            // data or the defaults manager. A sheet value equal to the current value is therefore
            // not written again.
            DefaultOptions currentOptions = abilityOptionsComponent.getOptions(abilityId);

            if (!optionsEqual(currentOptions, newOptions)) {

                String changes = getChangeDescription(abilityName, currentOptions, newOptions);
                changeLog.append("  • ").append(changes).append("\n");
                
                updateAbilityFromSheet(abilityId, newOptions);
                changesDetected++;
            }
        }
        
        if (changesDetected > 0) {

            Thematic.LOGGER.info("Auto-synced {} ability changes from Google Sheets:\n{}", 
                changesDetected, changeLog);

            notifyAdmins(changesDetected, changeLog.toString());
        } else {
            Thematic.LOGGER.debug("Google Sheets ability poll complete - no changes detected");
        }
    }

    /**
     * Unlike the ability path, entries are only counted here. The whole map, unchanged entries
     * included, goes to updateProjectileOptions in one call, and only when at least one entry
     * differs.
     */
    private void processProjectileChanges(Map<String, ProjectileOptions> projectileData) {
        int changesDetected = 0;
        StringBuilder changeLog = new StringBuilder();
        ProjectileDefaultsManager projectileManager = ProjectileDefaultsManager.getInstance();
        
        for (Map.Entry<String, ProjectileOptions> entry : projectileData.entrySet()) {
            String projectileId = entry.getKey();
            ProjectileOptions newOptions = entry.getValue();
            
            ProjectileOptions currentOptions = projectileManager.getCurrentOptions(projectileId);
            if (!projectileOptionsEqual(currentOptions, newOptions)) {
                String changes = getProjectileChangeDescription(projectileId, currentOptions, newOptions);
                changeLog.append("  • ").append(changes).append("\n");
                changesDetected++;
            }
        }
        
        if (changesDetected > 0) {
            projectileManager.updateProjectileOptions(projectileData);
            Thematic.LOGGER.info("Auto-synced {} projectile changes from Google Sheets:\n{}", 
                changesDetected, changeLog);
            
            notifyAdminsProjectile(changesDetected, changeLog.toString());
        } else {
            Thematic.LOGGER.debug("Google Sheets projectile poll complete - no changes detected");
        }
    }
    
    /**
     * Lists each field that differs, using the same 0.001 tolerance for doubles as optionsEqual
     * and printing doubles to two decimals. Enabled is printed as the inverse of disabled, so
     * disabled going from false to true reads "enabled true → false".
     */
    private String getChangeDescription(String abilityName, DefaultOptions before, DefaultOptions after) {
        StringBuilder desc = new StringBuilder(abilityName).append(": ");
        boolean hasChanges = false;
        
        if (before.cooldown() != after.cooldown()) {
            desc.append("cooldown ").append(before.cooldown()).append(" → ").append(after.cooldown()).append(" ");
            hasChanges = true;
        }
        if (before.duration() != after.duration()) {
            desc.append("duration ").append(before.duration()).append(" → ").append(after.duration()).append(" ");
            hasChanges = true;
        }
        if (Math.abs(before.damage() - after.damage()) >= 0.001) {
            desc.append("damage ").append(String.format("%.2f", before.damage())).append(" → ")
                .append(String.format("%.2f", after.damage())).append(" ");
            hasChanges = true;
        }
        if (Math.abs(before.range() - after.range()) >= 0.001) {
            desc.append("range ").append(String.format("%.2f", before.range())).append(" → ")
                .append(String.format("%.2f", after.range())).append(" ");
            hasChanges = true;
        }
        if (before.amplifier() != after.amplifier()) {
            desc.append("amplifier ").append(before.amplifier()).append(" → ").append(after.amplifier()).append(" ");
            hasChanges = true;
        }
        if (before.disabled() != after.disabled()) {
            desc.append("enabled ").append(!before.disabled()).append(" → ").append(!after.disabled()).append(" ");
            hasChanges = true;
        }
        
        // trim removes the trailing space left by the last appended field.
        return hasChanges ? desc.toString().trim() : abilityName + ": (no changes detected)";
    }

    /**
     * Neither call goes through persistenceManager.saveOption, so the primary persistence is not
     * written from this path.
     */
    private void updateAbilityFromSheet(class_2960 abilityId, DefaultOptions newOptions) {

        abilityOptionsComponent.setDefault(abilityId, newOptions);

        abilityOptionsComponent.getPersistenceManager()
            .getScoreboardPersistence()
            .saveOption(abilityId, newOptions);
    }

    /**
     * Two nulls count as equal and one null counts as different. Integer fields must match exactly
     * and doubles within 0.001, so damage 5.0 against 5.0004 is equal but 5.0 against 5.002 is
     * not.
     */
    private boolean optionsEqual(DefaultOptions a, DefaultOptions b) {
        if (a == null || b == null) {
            return a == b;
        }
        
        return a.cooldown() == b.cooldown() &&
               a.duration() == b.duration() &&
               a.amplifier() == b.amplifier() &&
               a.disabled() == b.disabled() &&
               Math.abs(a.damage() - b.damage()) < 0.001 &&
               Math.abs(a.range() - b.range()) < 0.001;
    }

    /**
     * Sends one message listing every change to each online player for whom method_5687(2) holds.
     */
    private void notifyAdmins(int changeCount, String changeLog) {
        if (server == null) return;

        class_2561 message = class_2561.method_43470("§d§lTHEMATIC §8» §fAuto-sync detected " + changeCount + " changes:\n§7" + changeLog);

        server.method_3760().method_14571().forEach(player -> {
            if (player.method_5687(2)) {
                player.method_7353(message, false);
            }
        });
    }
    
    /**
     * Same format as getChangeDescription, with radius compared where abilities compare range.
     */
    private String getProjectileChangeDescription(String projectileId, ProjectileOptions before, ProjectileOptions after) {
        StringBuilder desc = new StringBuilder(projectileId).append(": ");
        boolean hasChanges = false;
        
        if (before.cooldown() != after.cooldown()) {
            desc.append("cooldown ").append(before.cooldown()).append(" → ").append(after.cooldown()).append(" ");
            hasChanges = true;
        }
        if (before.duration() != after.duration()) {
            desc.append("duration ").append(before.duration()).append(" → ").append(after.duration()).append(" ");
            hasChanges = true;
        }
        if (Math.abs(before.damage() - after.damage()) >= 0.001) {
            desc.append("damage ").append(String.format("%.2f", before.damage())).append(" → ")
                .append(String.format("%.2f", after.damage())).append(" ");
            hasChanges = true;
        }
        if (Math.abs(before.radius() - after.radius()) >= 0.001) {
            desc.append("radius ").append(String.format("%.2f", before.radius())).append(" → ")
                .append(String.format("%.2f", after.radius())).append(" ");
            hasChanges = true;
        }
        if (before.amplifier() != after.amplifier()) {
            desc.append("amplifier ").append(before.amplifier()).append(" → ").append(after.amplifier()).append(" ");
            hasChanges = true;
        }
        if (before.disabled() != after.disabled()) {
            desc.append("enabled ").append(!before.disabled()).append(" → ").append(!after.disabled()).append(" ");
            hasChanges = true;
        }
        
        return hasChanges ? desc.toString().trim() : projectileId + ": (no changes detected)";
    }
    
    /**
     * Same rules as optionsEqual, with radius taking the place of range.
     */
    private boolean projectileOptionsEqual(ProjectileOptions a, ProjectileOptions b) {
        if (a == null || b == null) {
            return a == b;
        }
        
        return a.cooldown() == b.cooldown() &&
               a.duration() == b.duration() &&
               a.amplifier() == b.amplifier() &&
               a.disabled() == b.disabled() &&
               Math.abs(a.damage() - b.damage()) < 0.001 &&
               Math.abs(a.radius() - b.radius()) < 0.001;
    }
    
    /**
     * Same delivery as notifyAdmins, with wording for projectile changes.
     */
    private void notifyAdminsProjectile(int changeCount, String changeLog) {
        if (server == null) return;
        
        class_2561 message = class_2561.method_43470("§d§lTHEMATIC §8» §fAuto-sync detected " + changeCount + " projectile changes:\n§7" + changeLog);
        
        server.method_3760().method_14571().forEach(player -> {
            if (player.method_5687(2)) {
                player.method_7353(message, false);
            }
        });
    }

    public boolean isRunning() {
        return running;
    }
}
