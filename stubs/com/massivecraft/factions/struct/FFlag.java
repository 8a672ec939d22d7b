// Stand-in for Factions 1.8's FFlag.
package com.massivecraft.factions.struct;

public enum FFlag {
    PEACEFUL
}
