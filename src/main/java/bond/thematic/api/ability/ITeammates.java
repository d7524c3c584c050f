/*
 * Collects a player's teammates within the ability's range through a chain of overloads, each
 * supplying one more input. They add, in order, the server world, the player's armor, a search box
 * built from the player's bounding box and range, and the nearby players. A client world or
 * missing armor yields an empty list. The last overload keeps other armored players whose armor
 * collection matches, or who share a non-null team with the player.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_270;
import net.minecraft.class_3218;
import net.minecraft.class_4051;

public interface ITeammates extends IAbilityLike {

    default List<class_1309> getTeammates(class_1657 playerEntity) {
        if (playerEntity.method_37908() instanceof class_3218 serverWorld) return getTeammates(playerEntity, serverWorld);
        return new ArrayList<>();
    }

    default List<class_1309> getTeammates(class_1657 playerEntity, class_3218 serverWorld) {
        ThematicArmor thematicArmor = ThematicHelper.getArmor(playerEntity);
        if (thematicArmor != null) return getTeammates(playerEntity, serverWorld, thematicArmor);
        return new ArrayList<>();
    }

    default List<class_1309> getTeammates(class_1657 playerEntity, class_3218 serverWorld, ThematicArmor thematicArmor) {
        class_238 searchArea = playerEntity.method_5829().method_1014(this.range(playerEntity));
        return this.getTeammates(playerEntity, serverWorld, thematicArmor, searchArea);
    }

    default List<class_1309> getTeammates(class_1657 playerEntity, class_3218 serverWorld, ThematicArmor thematicArmor, class_238 searchArea) {
        // Two queries, one per target predicate, are merged. A player found by both queries is
        // kept only once.
        List<class_1657> nearbyPlayers = serverWorld.method_18464(class_4051.field_18092, playerEntity, searchArea);
        serverWorld.method_18464(class_4051.method_36626(), playerEntity, searchArea).stream().filter(p -> !nearbyPlayers.contains(p)).forEach(nearbyPlayers::add);
        return this.getTeammates(playerEntity, thematicArmor, nearbyPlayers);
    }

    default List<class_1309> getTeammates(class_1657 playerEntity, ThematicArmor thematicArmor, List<class_1657> nearbyEntities) {
        List<class_1309> teammates = new ArrayList<>();
        class_270 playerTeam = playerEntity.method_5781();
        for (class_1657 checkedEntity : nearbyEntities) {
            // This excludes the player itself from its own teammates.
            if (checkedEntity.equals(playerEntity)) continue;
            ThematicArmor checkedArmor = ThematicHelper.getArmor(checkedEntity);
            // Players without armor are never teammates, even on the same team.
            if (checkedArmor == null) continue;
            boolean isSameSuit = thematicArmor.getCollection().equals(checkedArmor.getCollection());
            boolean isSameTeam = Objects.equals(playerTeam, checkedEntity.method_5781());
            // Example: a different collection with neither player on a team makes isSameTeam true
            // while playerTeam is null, so that player is skipped. A different collection on the
            // same team is kept. A matching collection is kept regardless of team.
            if ((!isSameSuit && isSameTeam && playerTeam == null) || (!isSameSuit && !isSameTeam)) continue;
            teammates.add(checkedEntity);
        }
        return teammates;
    }
}
