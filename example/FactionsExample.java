/*
 * Runnable walk-through of the Factions checks on one small world. Red claims one chunk and blue
 * the next, red wishes blue ENEMY, Alice joins red and Bob joins blue. Factions 2.0.0 and mcore
 * are enabled before the plugin named in plugin.yml, as a server would start them. It then prints
 * wrongFaction for Alice on both claims, isFactionAlligned for Bob against Alice's skull on blue
 * land, and factionTest at the start and end of the death rattle.
 */
import static plugin.arcwolf.skullturrets.Factions.FactionsDetector.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

import com.massivecraft.factions.Rel;
import com.massivecraft.factions.entity.BoardColls;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.UPlayer;
import com.massivecraft.mcore.ps.PS;

import plugin.arcwolf.skullturrets.PlacedSkull;

/** The server's part on the stand-in server, then the plugin's start and what its checks answer. */
public class FactionsExample {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        World world = new World("world");
        // Block x 0 and x 16 fall in chunks 0 and 1 (16 >> 4 = 1), so the two claims do not
        // overwrite each other.
        Location redLand = new Location(world, 0, 64, 0), blueLand = new Location(world, 16, 64, 0);
        Faction red = new Faction(), blue = new Faction();
        BoardColls.get().setFactionAt(PS.valueOf(redLand), red);
        BoardColls.get().setFactionAt(PS.valueOf(blueLand), blue);
        // Only red's wish is set; blue's wish toward red stays NEUTRAL, and the lesser of the two
        // is ENEMY.
        red.setRelationWish(blue, Rel.ENEMY);
        Player alice = new Player("Alice"), bob = new Player("Bob");
        server.addPlayer(alice);
        server.addPlayer(bob);
        // Only 2.x UPlayer entries are made, which fits the 2.0.0 Factions enabled below.
        new UPlayer(alice).setFaction(red);
        new UPlayer(bob).setFaction(blue);
        PluginManager plugins = server.getPluginManager();
        // Each lambda only supplies a description, so enabling it just registers the name and runs
        // the empty default onEnable.
        plugins.enablePlugin(() -> new PluginDescriptionFile("Factions", "2.0.0", "Factions"));
        plugins.enablePlugin(() -> new PluginDescriptionFile("mcore", "7.0", "mcore"));
        PluginDescriptionFile description = new PluginDescriptionFile(FactionsExample.class.getResourceAsStream("/plugin.yml"));
        // Enabled last, so Factions and mcore are already registered when its onEnable builds the
        // FactionsDetector.
        plugins.enablePlugin((Plugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance());

        System.out.println("Red (Alice) is the enemy of Blue (Bob). Wrong land for Alice: Red's "
                + wrongFaction(alice, redLand) + ", Blue's " + wrongFaction(alice, blueLand));
        // Blocks start as AIR, so the skull is set first for the break to show.
        blueLand.getBlock().setType(Material.SKULL);
        PlacedSkull skull = new PlacedSkull(blueLand, "Alice");
        System.out.println("Alice's skull on Blue's land spares Bob: " + isFactionAlligned(bob, skull));
        // At 0 the rattle starts; at 3000, since 3000 − 0 reaches DEATH_RATTLE_TIME, the skull's
        // block is set to AIR.
        for (long time : new long[] {0, PlacedSkull.DEATH_RATTLE_TIME}) {
            System.out.println("At " + time + " ms it may stand: " + factionTest(time, skull) + ", block " + blueLand.getBlock().getType());
        }
    }
}
