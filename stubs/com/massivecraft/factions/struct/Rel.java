// Stand-in for Factions 1.8's Rel.
package com.massivecraft.factions.struct;

public enum Rel {
    ENEMY, NEUTRAL, TRUCE, ALLY, MEMBER;

    public boolean isLessThan(Rel rel) {
        return ordinal() < rel.ordinal();
    }
}
