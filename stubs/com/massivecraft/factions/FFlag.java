// Stand-in for Factions 2.x's FFlag.
package com.massivecraft.factions;

public enum FFlag {
    PEACEFUL
}
