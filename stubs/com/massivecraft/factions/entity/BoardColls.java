// Stand-in for Factions 2.x's BoardColls.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import com.massivecraft.mcore.ps.PS;

public class BoardColls {
    private static final BoardColls i = new BoardColls();

    private final Map<PS, Faction> claims = new HashMap<>();

    public static BoardColls get() {
        return i;
    }

    public Faction getFactionAt(PS ps) {
        return claims.getOrDefault(ps, Faction.NONE);
    }

    public void setFactionAt(PS ps, Faction faction) {
        claims.put(ps, faction);
    }
}
