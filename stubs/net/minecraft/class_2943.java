// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the value kinds data trackers use.
package net.minecraft;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;

/**
 * Handlers here are empty markers; the game's also write and read values for network sync.
 */
public class class_2943 {
    public static final class_2941<Byte> field_13319 = class_2941.of();
    public static final class_2941<Integer> field_13327 = class_2941.of();
    public static final class_2941<Float> field_13320 = class_2941.of();
    public static final class_2941<String> field_13326 = class_2941.of();
    public static final class_2941<Boolean> field_13323 = class_2941.of();
    public static final class_2941<class_1799> field_13322 = class_2941.of();
    public static final class_2941<class_2338> field_13324 = class_2941.of();
    public static final class_2941<class_2487> field_13318 = class_2941.of();
    public static final class_2941<Optional<UUID>> field_13313 = class_2941.of();
    public static final class_2941<OptionalInt> field_17910 = class_2941.of();
}
