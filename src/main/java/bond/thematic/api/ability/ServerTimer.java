/*
 * Runs keyed callbacks after a set number of server ticks, either once, forever at a fixed
 * interval, or a fixed number of times. register hooks the singleton into the end of each server
 * tick. Each tick, onEndTick counts every stored TimerTask down by one and drops the tasks that
 * report they are finished. The scheduling methods convert milliseconds, seconds or minutes into
 * ticks at 50 ms per tick, and the query methods return -1 for a key that is not present.
 */
package bond.thematic.api.ability;

import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class ServerTimer implements ServerTickEvents.EndTick {

    public static final ServerTimer INSTANCE = new ServerTimer();

    /**
     * Each key holds at most one task: scheduling under a key that is already in use replaces the
     * old task and restarts its countdown, and a concurrent map is used here.
     */
    private final Map<String, TimerTask> activeTasks = new ConcurrentHashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(INSTANCE);
    }

    @Override
    public void onEndTick(@NotNull MinecraftServer server) {
        // Early return if no active tasks
        if (activeTasks.isEmpty()) {
            return;
        }

        // A task is removed when its tick returns true, which happens after its last execution.
        activeTasks.entrySet().removeIf(entry -> {
            TimerTask task = entry.getValue();
            return task.tick(server);
        });
    }

    /**
     * The callback runs on the ticks-th end-of-tick after scheduling, for example ticks = 20 fires
     * once on the twentieth tick.
     */
    public void schedule(@NotNull String taskKey, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        if (ticks <= 0) {
            throw new IllegalArgumentException("Ticks must be positive");
        }
        activeTasks.put(taskKey, new TimerTask(ticks, callback, false));
    }

    public void scheduleRepeating(@NotNull String taskKey, long ticks, @NotNull Consumer<MinecraftServer> callback) {
        if (ticks <= 0) {
            throw new IllegalArgumentException("Ticks must be positive");
        }
        activeTasks.put(taskKey, new TimerTask(ticks, callback, true));
    }

    public void scheduleDuration(@NotNull String taskKey, long intervalTicks, long totalDurationTicks,
                                 @NotNull Consumer<MinecraftServer> callback) {
        if (intervalTicks <= 0 || totalDurationTicks <= 0) {
            throw new IllegalArgumentException("Interval and duration ticks must be positive");
        }
        
        // Interval exceeds duration
        if (intervalTicks > totalDurationTicks) {
            // Just schedule a single execution
            schedule(taskKey, intervalTicks, callback);
            return;
        }
        
        // Calculate how many times the callback should be executed
        int executionCount = (int) (totalDurationTicks / intervalTicks);
        activeTasks.put(taskKey, new TimerTask(intervalTicks, executionCount, callback));
    }

    public boolean cancel(@NotNull String taskKey) {
        return activeTasks.remove(taskKey) != null;
    }

    public boolean isScheduled(@NotNull String taskKey) {
        return activeTasks.containsKey(taskKey);
    }

    public long getRemainingTicks(@NotNull String taskKey) {
        TimerTask task = activeTasks.get(taskKey);
        // -1 means there is no task for the key; a task due on this tick can read 1.
        return task != null ? task.getTicksUntilNextFire() : -1;
    }

    public long getTotalRemainingTicks(@NotNull String taskKey) {
        TimerTask task = activeTasks.get(taskKey);
        return task != null ? task.getTotalTicksRemaining() : -1;
    }

    public void cancelAll() {
        activeTasks.clear();
    }

    public int getActiveTaskCount() {
        return activeTasks.size();
    }
    
    /**
     * Cleanup tasks matching a prefix pattern.
     *
     * @param prefix Task key prefix to match
     * @return number of tasks cancelled
     */
    public int cancelTasksWithPrefix(@NotNull String prefix) {
        // An empty prefix would match every key, so it returns 0 and cancels nothing.
        if (prefix.isEmpty()) {
            return 0;
        }
        
        int initialSize = activeTasks.size();
        activeTasks.keySet().removeIf(key -> key.startsWith(prefix));
        // The count is the map size before removal minus the size after it.
        return initialSize - activeTasks.size();
    }
    
    /**
     * Get list of active task keys matching a prefix.
     *
     * @param prefix Task key prefix
     * @return list of matching task keys
     */
    @NotNull
    public List<String> getTaskKeysWithPrefix(@NotNull String prefix) {
        // An empty prefix returns every active key.
        return activeTasks.keySet().stream()
            .filter(key -> key.startsWith(prefix))
            .collect(Collectors.toList());
    }

    public void scheduleMilliSeconds(@NotNull String taskKey, double milliseconds, @NotNull Consumer<MinecraftServer> callback) {
        // Milliseconds become ticks by dividing by 50 and truncating, with a floor of one: 120 ms
        // gives 2 ticks and 30 ms gives 1.
        long ticks = (long) Math.max(1, milliseconds / 50.0);
        schedule(taskKey, ticks, callback);
    }

    public void scheduleRepeatingMilliSeconds(@NotNull String taskKey, double milliseconds, 
                                       @NotNull Consumer<MinecraftServer> callback, long durationTicks) {
        long ticks = (long) Math.max(1, milliseconds / 50.0);
        scheduleDuration(taskKey, ticks, durationTicks, callback);
    }

    public void scheduleSeconds(@NotNull String taskKey, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        // There is no floor here: 0.04 seconds truncates to 0 ticks, and schedule then throws
        // IllegalArgumentException.
        schedule(taskKey, (long) (seconds * 20.0), callback);
    }

    public void scheduleRepeatingSeconds(@NotNull String taskKey, double seconds, @NotNull Consumer<MinecraftServer> callback) {
        scheduleRepeating(taskKey, (long) (seconds * 20.0), callback);
    }

    public void scheduleRepeatingSeconds(@NotNull String taskKey, double seconds, @NotNull Consumer<MinecraftServer> callback, long durationTicks) {
        scheduleDuration(taskKey, (long) (seconds * 20.0), durationTicks, callback);
    }
    
    /**
     * Schedule a task with interval in seconds and total duration in seconds.
     *
     * @param taskKey unique task identifier
     * @param intervalSeconds time between executions
     * @param totalDurationSeconds total time span
     * @param callback function to execute
     */
    public void scheduleDurationSeconds(@NotNull String taskKey, double intervalSeconds, 
            double totalDurationSeconds, @NotNull Consumer<MinecraftServer> callback) {
        // Both values are converted separately, so interval 1.5 s and duration 5 s become 30 and
        // 100 ticks, which gives 3 runs.
        scheduleDuration(taskKey, (long) (intervalSeconds * 20.0), (long) (totalDurationSeconds * 20.0), callback);
    }

    public void scheduleMinutes(@NotNull String taskKey, double minutes, @NotNull Consumer<MinecraftServer> callback) {
        // 1.5 minutes becomes 1800 ticks.
        schedule(taskKey, (long) (minutes * 60.0 * 20.0), callback);
    }

    public void scheduleRepeatingMinutes(@NotNull String taskKey, double minutes, @NotNull Consumer<MinecraftServer> callback) {
        scheduleRepeating(taskKey, (long) (minutes * 60.0 * 20.0), callback);
    }

    private static class TimerTask {
        private long ticksUntilNextFire;
        private final long interval;
        private int remainingExecutions;
        private final Consumer<MinecraftServer> callback;

        public TimerTask(long ticks, @NotNull Consumer<MinecraftServer> callback, boolean repeating) {
            this.interval = ticks;
            this.ticksUntilNextFire = ticks;
            this.callback = callback;
            // -1 marks an endless task, because tick only decrements counts that are above zero.
            this.remainingExecutions = repeating ? -1 : 1;
        }

        public TimerTask(long interval, int executionCount, @NotNull Consumer<MinecraftServer> callback) {
            this.interval = interval;
            this.ticksUntilNextFire = interval;
            this.callback = callback;
            // The count is clamped to at least one, so every duration task fires at least once.
            this.remainingExecutions = Math.max(1, executionCount);
        }

        /**
         * Tick the task and execute callback if ready.
         *
         * @param server the server instance
         * @return true if task is complete and should be removed
         */
        public boolean tick(@NotNull MinecraftServer server) {
            ticksUntilNextFire--;
            
            // The task fires once the countdown reaches zero or below.
            if (ticksUntilNextFire <= 0) {
                try {
                    callback.accept(server);
                } catch (Exception e) {
                    Thematic.LOGGER.debug("Error executing timer task: {}", e.getMessage());
                }
                
                if (remainingExecutions > 0) {
                    remainingExecutions--;
                }
                
                if (remainingExecutions == 0) {
                    return true;
                }
                
                // Reloading the full interval keeps the spacing between runs fixed at interval
                // ticks.
                ticksUntilNextFire = interval;
            }
            return false;
        }

        public long getTicksUntilNextFire() {
            return ticksUntilNextFire;
        }

        public long getTotalTicksRemaining() {
            if (remainingExecutions <= 1) {
                return ticksUntilNextFire;
            }
            // With 3 runs left, an interval of 20 and 5 ticks to the next fire, this gives 2 * 20
            // + 5 = 45; endless tasks (-1) fall into the branch above and report only the next
            // fire.
            return (remainingExecutions - 1) * interval + ticksUntilNextFire;
        }
    }
}
