package bond.thematic.abilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Named;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.util.function.Consumer;

/**
 * A group's abilities as rows: the suit entries that carry the ability, what the player does, and
 * what the ability must have done.
 */
abstract class Rows {
    static Arguments row(String entries, Consumer<Scene> act, Consumer<Scene> check) {
        // The test name shows the entries. The array splits them at ", ", one suit entry per
        // ability.
        return Arguments.of(Named.of(entries, entries.split(", ")), act, check);
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("rows")
    void works(String[] entries, Consumer<Scene> act, Consumer<Scene> check) {
        Scene scene = new Scene(entries);
        act.accept(scene);
        check.accept(scene);
    }

    @AfterEach
    void letGo() {
        // Random is reset before keys are released, because releasing may run a tick that would
        // otherwise still use the rigged rolls.
        Scene.unrig();
        Scene.releaseKeys();
    }

    @AfterAll
    static void restore() {
        // Runs once after all rows of a class.
        Scene.restoreData();
    }
}
