/*
 * Applies the same faction rules to placed skull turrets through the Factions 2 API. Players are
 * resolved to UPlayer records, and land factions are read from BoardColls after converting a
 * Location with PS.valueOf. factionTest, isFactionAlligned and wrongFaction reach the same
 * verdicts as the 1.8 utilities. In factionTest the relation is computed with getFactionRelations,
 * and any exception in its final checks counts as keeping the skull. Every method is static and
 * keeps no state.
 */
package plugin.arcwolf.skullturrets.Factions;

import com.massivecraft.factions.FFlag;
import com.massivecraft.factions.Rel;
import com.massivecraft.factions.entity.BoardColls;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.UPlayer;
import com.massivecraft.mcore.ps.PS;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import plugin.arcwolf.skullturrets.PlacedSkull;
import plugin.arcwolf.skullturrets.SkullTurret;

public class Factions20Utils {
    
    /**
     * Returns true, keeping the skull, if the land faction, the online creator, the creator's
     * UPlayer or faction is missing, or if the land is unclaimed, the creator's own, or allied;
     * otherwise the result of doDeathRattle for cTime is returned.
     */
    public static boolean factionTest(long cTime, PlacedSkull pc) {
        Faction testFaction = BoardColls.get().getFactionAt(PS.valueOf(pc.getLocation()));
        if (testFaction != null) {
            Player owner = SkullTurret.getPlayer(pc.getSkullCreator());
            if (owner != null) {
                UPlayer ownerUPlayer = UPlayer.get(owner);
                if (ownerUPlayer != null) {
                    Faction ownerFaction = ownerUPlayer.getFaction();
                    if (ownerFaction != null) {
                        // The catch covers the wilderness check, the relation lookup and
                        // doDeathRattle itself, so an exception from any of them returns true.
                        try {
                            if (!(testFaction.isNone())) {
                                if (!(testFaction.equals(ownerFaction))) {
                                    if (getFactionRelations(ownerFaction, testFaction) != Rel.ALLY)
                                        return pc.doDeathRattle(cTime);
                                }
                            }
                        } catch (Exception e) {
                            return true;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Same verdicts as the 1.8 version. A missing UPlayer or faction on either side gives false,
     * except that an offline creator gives true. Same faction or ALLY gives true. For a
     * non-peaceful player faction, wilderness or ENEMY gives false. Every other case gives true.
     */
    public static boolean isFactionAlligned(Player player, PlacedSkull pc) {
        Player owner = SkullTurret.getPlayer(pc.getSkullCreator());

        if (owner == null) {
            return true;
        }

        UPlayer testUPlayer = UPlayer.get(player);
        if (testUPlayer == null) {
            return false;
        }
        
        Faction testFaction = testUPlayer.getFaction();
        if (testFaction == null) {
            return false;
        }

        UPlayer ownerUPlayer = UPlayer.get(owner);
        if (ownerUPlayer == null) {
            return false;
        }
        
        Faction ownerFaction = ownerUPlayer.getFaction();
        if (ownerFaction == null) {
            return false;
        }

        // getFactionRelations returns MEMBER for equal factions, so the equals test only
        // short-circuits that case.
        if (testFaction.equals(ownerFaction) || getFactionRelations(ownerFaction, testFaction) == Rel.ALLY) {
            return true;
        } else if (!testFaction.getFlag(FFlag.PEACEFUL)) {
            
            if (testFaction.isNone()) {
                return false;
            }

            // With both factions non-peaceful, this is the lesser of the two relation wishes. With
            // either faction peaceful, it is TRUCE, which is never ENEMY.
            if (getFactionRelations(ownerFaction, testFaction) != Rel.ENEMY) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * True only when a non-null owner with a UPlayer and faction clicks land claimed by another
     * faction whose effective relation is not ALLY; every lookup failure gives false.
     */
    public static boolean wrongFaction(Player owner, Location click) {
        Faction testFaction = BoardColls.get().getFactionAt(PS.valueOf(click));
        
        if (testFaction != null && owner != null) {

            UPlayer ownerUPlayer = UPlayer.get(owner);
            if (ownerUPlayer == null) {
                return false;
            }
            
            Faction ownerFaction = ownerUPlayer.getFaction();
            if (ownerFaction == null) {
                return false;
            }

            if (!(testFaction.isNone())) {
                if (!(testFaction.equals(ownerFaction))) {
                    if (getFactionRelations(ownerFaction, testFaction) != Rel.ALLY) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    
    // Effective relation is the lesser of both wishes; a peaceful faction is always in truce
    private static Rel getFactionRelations(Faction first, Faction second) {
        // Missing factions are reported as NEUTRAL rather than failing.
        if (first == null || second == null)
            return Rel.NEUTRAL;
    
        if (first.equals(second)) {
            return Rel.MEMBER;
        } else if (!first.getFlag(FFlag.PEACEFUL) && !second.getFlag(FFlag.PEACEFUL)) {
            Rel firstToSecondRel = first.getRelationWish(second);
            Rel secondToFirstRel = second.getRelationWish(first);
            return firstToSecondRel.isLessThan(secondToFirstRel) ? firstToSecondRel : secondToFirstRel;
        } else {
            return Rel.TRUCE;
        }
    }
}
