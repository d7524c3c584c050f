/*
 * Accumulates per-layer render timings and periodically logs them as a table. Callers pass elapsed
 * nanoseconds to record under a layer name, and totals and call counts sit in two concurrent maps
 * shared by all threads. printStats formats those maps and then clears them, so each report covers
 * only the time since the previous one. startProfiling, stopProfiling and toggle switch
 * collection, and stopping flushes one last report.
 */
package bond.thematic.api.util;

import bond.thematic.mod.Thematic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class RenderProfiler {
    private static final Map<String, AtomicLong> totalTimes = new ConcurrentHashMap<>();
    private static final Map<String, AtomicLong> callCounts = new ConcurrentHashMap<>();
    private static long lastPrintTime = System.currentTimeMillis();
    private static boolean enabled = false;

    public static void startProfiling() {
        enabled = true;
        totalTimes.clear();
        callCounts.clear();
        lastPrintTime = System.currentTimeMillis();
        Thematic.LOGGER.info("Render profiling started.");
    }

    public static void stopProfiling() {
        enabled = false;
        printStats();
        Thematic.LOGGER.info("Render profiling stopped.");
    }

    public static void toggle() {
        if (enabled) {
            stopProfiling();
        } else {
            startProfiling();
        }
    }

    public static void record(String layerName, long nanos) {
        if (!enabled) return;
        totalTimes.computeIfAbsent(layerName, k -> new AtomicLong()).addAndGet(nanos);
        callCounts.computeIfAbsent(layerName, k -> new AtomicLong()).incrementAndGet();

        // Reports fire only from inside record, so an interval lasts until the first call after
        // 5000 ms have passed and can run longer when calls are sparse.
        if (System.currentTimeMillis() - lastPrintTime > 5000) {
            printStats();
            lastPrintTime = System.currentTimeMillis();
        }
    }

    private static void printStats() {
        if (totalTimes.isEmpty()) return;

        StringBuilder sb = new StringBuilder();
        sb.append("\n=== Render Layer Performance (Last 5s) ===\n");
        sb.append(String.format("%-40s | %-10s | %-15s | %-15s\n", "Layer Name", "Calls", "Total (ms)", "Avg (us)"));
        sb.append("----------------------------------------------------------------------------------------\n");

        // Sort by total time descending
        totalTimes.entrySet().stream()
                .sorted((e1, e2) -> Long.compare(e2.getValue().get(), e1.getValue().get()))
                .forEach(entry -> {
                    String name = entry.getKey();
                    long totalNanos = entry.getValue().get();
                    long count = callCounts.get(name).get();
                    double totalMs = totalNanos / 1_000_000.0;
                    // Example: 12,500,000 ns over 250 calls gives 12.50 ms total and 12,500 us /
                    // 250 = 50.00 us average.
                    double avgMicros = (totalNanos / 1000.0) / count;

                    // The substring keeps the last 40 characters, so a 50-character name loses its
                    // first 10.
                    sb.append(String.format("%-40s | %-10d | %-15.2f | %-15.2f\n", 
                            name.substring(Math.max(0, name.length() - 40)),
                            count, totalMs, avgMicros));
                });
        
        Thematic.LOGGER.info(sb.toString());
        
        // Reset for the next interval
        totalTimes.clear();
        callCounts.clear();
    }
}
