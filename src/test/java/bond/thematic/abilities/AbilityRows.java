package bond.thematic.abilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** A group's abilities as rows: each test class gives its own static rows(). */
abstract class AbilityRows {
    @ParameterizedTest(name = "{0}")
    @MethodSource("rows")
    void works(String id, Runnable check) {
        check.run();
    }

    @AfterEach
    void close() {
        Arena.closeAll();
    }
}
