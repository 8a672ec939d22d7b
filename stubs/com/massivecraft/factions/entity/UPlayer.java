// Stand-in for Factions 2.x's UPlayer.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class UPlayer {
    private static final Map<Player, UPlayer> players = new HashMap<>();

    private Faction faction = Faction.NONE;

    public UPlayer(Player player) {
        players.put(player, this);
    }

    public static UPlayer get(Player player) {
        return players.get(player);
    }

    public Faction getFaction() {
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }
}
