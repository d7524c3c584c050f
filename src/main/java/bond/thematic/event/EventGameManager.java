/*
 * isPlayerInEvent returns false for every player, and ALLOWED_COMMANDS is an empty list that
 * rejects additions.
 */
package bond.thematic.event;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1657;

public class EventGameManager {
    public static final List<String> ALLOWED_COMMANDS = Collections.emptyList();
    public static boolean isPlayerInEvent(class_1657 player){
        return false;
    }
}
