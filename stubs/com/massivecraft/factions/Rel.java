// Stand-in for Factions 2.x's Rel.
package com.massivecraft.factions;

public enum Rel {
    ENEMY, NEUTRAL, TRUCE, ALLY, MEMBER;

    public boolean isLessThan(Rel rel) {
        return ordinal() < rel.ordinal();
    }
}
