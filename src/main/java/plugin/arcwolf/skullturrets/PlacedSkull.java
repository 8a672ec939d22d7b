package plugin.arcwolf.skullturrets;

import org.bukkit.Location;
import org.bukkit.Material;

public class PlacedSkull {

    /** How long a skull on wrong land rattles before it breaks, in milliseconds. */
    public static final long DEATH_RATTLE_TIME = 3000;

    private Location location;
    private String skullCreator;
    private long deathRattleStart = -1;

    public PlacedSkull(Location location, String skullCreator) {
        this.location = location;
        this.skullCreator = skullCreator;
    }

    public Location getLocation() {
        return location;
    }

    public String getSkullCreator() {
        return skullCreator;
    }

    /**
     * The first call starts the rattle; the first call once DEATH_RATTLE_TIME has passed breaks
     * the skull. False, as a skull on wrong land does not act.
     */
    public boolean doDeathRattle(long cTime) {
        if (deathRattleStart < 0) {
            deathRattleStart = cTime;
        } else if (cTime - deathRattleStart >= DEATH_RATTLE_TIME) {
            location.getBlock().setType(Material.AIR);
        }
        return false;
    }
}
