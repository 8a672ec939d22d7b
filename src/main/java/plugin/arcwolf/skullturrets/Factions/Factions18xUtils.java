/*
 * Applies faction rules to placed skull turrets through the Factions 1.8 API, comparing the
 * faction that claims a block of land with the faction of the skull's creator. factionTest runs
 * doDeathRattle on a skull standing on claimed land of a faction that is not the creator's and not
 * an ally. isFactionAlligned decides whether a player counts as friendly to a skull's creator.
 * wrongFaction decides whether a creator is acting on non-allied claimed land. Every method is
 * static and keeps no state; faction lookups go through getFaction, and relations go through
 * getFactionRelations except in factionTest.
 */
package plugin.arcwolf.skullturrets.Factions;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.FFlag;
import com.massivecraft.factions.struct.Rel;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import plugin.arcwolf.skullturrets.PlacedSkull;
import plugin.arcwolf.skullturrets.SkullTurret;

public class Factions18xUtils {

    /**
     * Returns true, keeping the skull, when the land faction, the online creator or the creator's
     * faction cannot be found, when the land is unclaimed, or when it belongs to the creator's own
     * or an allied faction; otherwise the result of doDeathRattle for cTime is returned.
     */
    public static boolean factionTest(long cTime, PlacedSkull pc) {
        Faction testFaction = Board.getFactionAt(pc.getLocation());
        if (testFaction != null) {
            Player owner = SkullTurret.getPlayer(pc.getSkullCreator());
            if (owner != null) {
                Faction ownerFaction = getFaction(owner);
                if (ownerFaction != null) {
                    if (!(testFaction.isNone())) {
                        if (!(testFaction.equals(ownerFaction))) {
                            // Asks the library's relation from the land faction's side instead of
                            // using getFactionRelations, so the peaceful-truce rule below does not
                            // apply here.
                            if (testFaction.getRelationTo(ownerFaction) != Rel.ALLY)
                                return pc.doDeathRattle(cTime);
                        }
                    }
                }
            }
        }

        return true;
    }
    
    /**
     * Resolves a player's faction through the FPlayers registry and returns null when the player
     * has no FPlayer record.
     */
    private static Faction getFaction(Player player) {
        FPlayer fp = FPlayers.i.get(player);
        if (fp == null) {
            return null;
        }
        
        return fp.getFaction();
    }

    /**
     * An offline creator makes every player friendly. A player or creator without a faction is not
     * friendly. The same faction or an ALLY relation is friendly. If the player's faction is not
     * peaceful, wilderness and ENEMY are not friendly and any other relation is. A peaceful
     * player's faction falls through to friendly.
     */
    public static boolean isFactionAlligned(Player player, PlacedSkull pc) {
        Player owner = SkullTurret.getPlayer(pc.getSkullCreator());

        if (owner == null) {
            return true;
        }

        Faction testFaction = getFaction(player);
        if (testFaction == null) {
            return false;
        }

        Faction ownerFaction = getFaction(owner);
        if (ownerFaction == null) {
            return false;
        }

        if (testFaction.equals(ownerFaction) || getFactionRelations(ownerFaction, testFaction) == Rel.ALLY) {
            return true;
        } else if (!testFaction.getFlag(FFlag.PEACEFUL)) {
            
            if (testFaction.isNone()) {
                return false;
            }

            if (getFactionRelations(ownerFaction, testFaction) != Rel.ENEMY) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * True only when the owner has a faction and the clicked land is claimed by a different
     * faction whose effective relation is not ALLY; a null owner or missing faction gives false,
     * so nothing is blocked.
     */
    public static boolean wrongFaction(Player owner, Location click) {
        Faction testFaction = Board.getFactionAt(click);
        if (testFaction != null && owner != null) {

            Faction ownerFaction = getFaction(owner);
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
