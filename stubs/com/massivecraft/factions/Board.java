// Stand-in for Factions 1.8's Board.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

public class Board {
    private static final Map<List<Object>, Faction> claims = new HashMap<>();

    public static Faction getFactionAt(Location location) {
        return claims.getOrDefault(chunk(location), Faction.NONE);
    }

    public static void setFactionAt(Faction faction, Location location) {
        claims.put(chunk(location), faction);
    }

    private static List<Object> chunk(Location location) {
        return List.of(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }
}
