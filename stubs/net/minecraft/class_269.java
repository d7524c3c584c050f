// Stand-in for Minecraft's Scoreboard (class_269): teams by name and each player's team.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> playerTeams = new HashMap<>();

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        class_268 team = new class_268(this, name);
        teams.put(name, team);
        return team;
    }

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    public Collection<class_268> method_1159() {
        return teams.values();
    }

    public class_268 method_1164(String playerName) {
        return playerTeams.get(playerName);
    }

    public boolean method_1172(String playerName, class_268 team) {
        class_268 old = playerTeams.put(playerName, team);
        if (old != null) old.members.remove(playerName);
        team.members.add(playerName);
        return true;
    }

    public boolean method_1195(String playerName) {
        class_268 old = playerTeams.remove(playerName);
        if (old != null) old.members.remove(playerName);
        return old != null;
    }
}
