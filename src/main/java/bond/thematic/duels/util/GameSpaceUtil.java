/*
 * Answers whether a player is in a game; inGame always returns false.
 */
package bond.thematic.duels.util;

import net.minecraft.class_1657;

public class GameSpaceUtil {
    public static boolean inGame(class_1657 player){
        return false;
    }
}
