// Stand-in for Factions 1.8's FPlayers.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class FPlayers {
    public static final FPlayers i = new FPlayers();

    final Map<Player, FPlayer> players = new HashMap<>();

    public FPlayer get(Player player) {
        return players.get(player);
    }
}
