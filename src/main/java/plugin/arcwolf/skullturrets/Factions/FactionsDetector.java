/*
 * Detects which Factions version is installed and routes the static faction checks to the matching
 * utility class. hasFactions must be called first: it sets the static flags factions2 or
 * factions18, which factionTest, isFactionAlligned and wrongFaction read to pick Factions20Utils
 * or Factions18xUtils. Until a flag is set, all three return false. The flags are shared across
 * instances, while the plugin lookup needs the SkullTurret instance given to the constructor.
 */
package plugin.arcwolf.skullturrets.Factions;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import plugin.arcwolf.skullturrets.PlacedSkull;
import plugin.arcwolf.skullturrets.SkullTurret;

public class FactionsDetector {

    /**
     * Supplies the server whose plugin manager is searched for Factions and mcore.
     */
    private SkullTurret instance;

    private static boolean factions2 = false;
    private static boolean factions18 = false;

    public FactionsDetector(SkullTurret instance) {
        this.instance = instance;
    }
    
    /**
     * Factions 2 is checked before 1.8.2, so at most one flag is set per call. When ALLOWFACTIONS
     * is off, it returns false without touching either flag.
     */
    public boolean hasFactions() {
        if (SkullTurret.ALLOWFACTIONS) {
            if (hasFactions20()) {
                factions2 = true;
                return true;
            } else if (hasFactions18()) {
                factions18 = true;
                return true;
            }
        } else {
            return false;
        }
            
        
        return false;
    }

    private boolean hasFactions20() {
        factions2 = false;

        // Factions 2 also requires mcore to be loaded; any Factions version string starting with
        // "2", such as "2.1", qualifies.
        if ((instance.server.getPluginManager().getPlugin("Factions") != null) && (instance.server.getPluginManager().getPlugin("mcore") != null)) {
            String version = instance.server.getPluginManager().getPlugin("Factions").getDescription().getVersion();
            if (version.startsWith("2")) {
                return true;
            }
        }

        return false;
    }
    
    private boolean hasFactions18() {
        factions18 = false;

        if (instance.server.getPluginManager().getPlugin("Factions") != null) {
            String version = instance.server.getPluginManager().getPlugin("Factions").getDescription().getVersion();
            // Only an exact match counts: "1.8.2" passes, "1.8.1" does not.
            if (version.equals("1.8.2")) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Returns false when no version has been detected, unlike the utilities, which return true for
     * a skull they keep.
     */
    public static boolean factionTest(long cTime, PlacedSkull pc) {
        
        if (factions2) {
            return Factions20Utils.factionTest(cTime, pc);
        } else if (factions18) {
            return Factions18xUtils.factionTest(cTime, pc);
        }
        
        return false;
    }
    
    public static boolean isFactionAlligned(Player player, PlacedSkull pc) {
        if (factions2) {
            return Factions20Utils.isFactionAlligned(player, pc);
        } else if (factions18) {
            return Factions18xUtils.isFactionAlligned(player, pc);
        }

        return false;
    }

    public static boolean wrongFaction(Player owner, Location click) {
        if (factions2) {
            return Factions20Utils.wrongFaction(owner, click);
        } else if (factions18) {
            return Factions18xUtils.wrongFaction(owner, click);
        }

        return false;
    }

}
