package bond.thematic.mod.abilities;

/**
 * An ability that keeps a per-player timer; the identifier names that timer (and the server
 * timer tasks it schedules) apart from other abilities'.
 */
public interface TickableTimer {
    /**
     * Must differ between abilities, because it keys both the timer and its scheduled server
     * tasks.
     */
    String getTimerIdentifier();
}
