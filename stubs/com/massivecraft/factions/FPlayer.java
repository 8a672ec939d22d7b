// Stand-in for Factions 1.8's FPlayer.
package com.massivecraft.factions;

import org.bukkit.entity.Player;

public class FPlayer {
    private Faction faction = Faction.NONE;

    public FPlayer(Player player) {
        FPlayers.i.players.put(player, this);
    }

    public Faction getFaction() {
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }
}
