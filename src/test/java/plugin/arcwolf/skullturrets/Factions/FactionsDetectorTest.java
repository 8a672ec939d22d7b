/*
 * Runs FactionsDetector's three checks against both Factions generations. setUp gives each named
 * faction a claimed chunk, a member of its own name and relation wishes toward "own", in both the
 * 1.8 and 2.x classes. start re-enables the plugin after Factions, and mcore when asked, so each
 * call decides which generation the static checks follow. Board claims are static and keyed by
 * chunk, so each setUp overwrites the previous test's factions.
 */
package plugin.arcwolf.skullturrets.Factions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static plugin.arcwolf.skullturrets.Factions.FactionsDetector.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Test;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.entity.BoardColls;
import com.massivecraft.factions.entity.UPlayer;
import com.massivecraft.factions.struct.Rel;
import com.massivecraft.mcore.ps.PS;

import plugin.arcwolf.skullturrets.PlacedSkull;
import plugin.arcwolf.skullturrets.SkullTurret;

/** Each faction claims a chunk and has a player of its name in both Factions stand-ins. */
public class FactionsDetectorTest {

    /**
     * The test loops run under both generations; start enables mcore alongside each.
     */
    private static final String[] VERSIONS = {"2.0.0", "1.8.2"};
    /**
     * A name's index sets its chunk, for example "peaceful", index 5, at x 80 in chunk 5;
     * "wilderness", index 6, is never claimed.
     */
    private static final List<String> LANDS = List.of("own", "ally", "enemy", "neutral", "truce", "peaceful", "wilderness");

    private final Server server = new Server();
    private final Map<String, Faction> factions18 = new HashMap<>();
    private final Map<String, com.massivecraft.factions.entity.Faction> factions20 = new HashMap<>();
    private final World world = new World("world");

    @Before
    public void setUp() {
        // Unclaimed chunks already give NONE, so "wilderness" maps to NONE to match, and Loner
        // joins it.
        factions18.put("wilderness", Faction.NONE);
        factions20.put("wilderness", com.massivecraft.factions.entity.Faction.NONE);
        // The first six names, all but wilderness, get real factions.
        for (String name : LANDS.subList(0, 6)) {
            factions18.put(name, new Faction());
            factions20.put(name, new com.massivecraft.factions.entity.Faction());
            Board.setFactionAt(factions18.get(name), land(name));
            BoardColls.get().setFactionAt(PS.valueOf(land(name)), factions20.get(name));
            join(name, name);
        }
        // Owner, in the own faction, is the skull creator in most tests.
        join("Owner", "own");
        join("Loner", "wilderness");
        relate("ally", "ALLY", "ALLY");
        relate("enemy", "ENEMY", "ENEMY");
        relate("truce", "TRUCE", "TRUCE");
        // Own wishes NEUTRAL while neutral wishes ALLY; the lesser is NEUTRAL, but the land
        // faction's own wish is ALLY, which splits 1.8.2 from 2.0.0 below.
        relate("neutral", "NEUTRAL", "ALLY");
        // Peaceful has no wishes toward own, so both directions default to NEUTRAL.
        factions18.get("peaceful").setFlag(com.massivecraft.factions.struct.FFlag.PEACEFUL, true);
        factions20.get("peaceful").setFlag(com.massivecraft.factions.FFlag.PEACEFUL, true);
    }

    @Test
    public void startDetectsTheFactionsVersion() throws Exception {
        PlacedSkull skull = new PlacedSkull(land("neutral"), "Owner");
        start("1.8.2", false);
        // 1.8 reads the land faction's own wish toward the owner's, 2.x the lesser of both wishes
        assertTrue(factionTest(0, skull));

        // With 1.8.1 every check answers false, even factionTest for a skull on its owner's own
        // land.
        start("1.8.1", false);
        assertFalse(wrongFaction(player("Owner"), land("enemy")));
        assertFalse(isFactionAlligned(player("ally"), skull));
        assertFalse(factionTest(0, new PlacedSkull(land("own"), "Owner")));

        start("2.0.0", true);
        assertTrue(isFactionAlligned(player("ally"), skull));
        assertFalse(factionTest(0, skull));

        // This is set after start, because onEnable overwrites ALLOWFACTIONS; the next test's
        // start reads it from config again.
        SkullTurret.ALLOWFACTIONS = false;
        assertFalse(new FactionsDetector(null).hasFactions());
    }

    @Test
    public void wrongFactionOnlyOnForeignUnalliedClaims() throws Exception {
        for (String version : VERSIONS) {
            start(version, true);
            for (String land : new String[] {"enemy", "neutral", "own", "ally", "wilderness"}) {
                // Only enemy and neutral land count as wrong for Owner.
                assertEquals(version + " " + land, land.equals("enemy") || land.equals("neutral"), wrongFaction(player("Owner"), land(land)));
            }
            // Stranger never joined, so neither the server nor either player map has him, yet the
            // answer is false.
            assertFalse(wrongFaction(new Player("Stranger"), land("enemy")));
        }
    }

    @Test
    public void isFactionAllignedWithTheOwnersSide() throws Exception {
        PlacedSkull skull = new PlacedSkull(land("own"), "Owner");
        for (String version : VERSIONS) {
            start(version, true);
            for (String name : new String[] {"own", "ally", "neutral", "truce", "peaceful", "enemy", "Loner"}) {
                // Everyone but enemy and Loner is aligned, including neutral, truce and peaceful.
                assertEquals(version + " " + name, !name.equals("enemy") && !name.equals("Loner"), isFactionAlligned(player(name), skull));
            }
            // A factionless creator still spares himself.
            assertTrue(isFactionAlligned(player("Loner"), new PlacedSkull(land("own"), "Loner")));
            // The creator "Offline" is not on the server, and even an enemy is then spared.
            assertTrue(isFactionAlligned(player("enemy"), new PlacedSkull(land("own"), "Offline")));
        }
    }

    @Test
    public void factionTestBreaksSkullsOnForeignLandAfterTheRattle() throws Exception {
        // World caches blocks by position, so this is the same block the checks change.
        Block block = land("enemy").getBlock();
        for (String version : VERSIONS) {
            start(version, true);
            for (String land : new String[] {"own", "ally", "wilderness"}) {
                assertTrue(version + " " + land, factionTest(0, new PlacedSkull(land(land), "Owner")));
            }
            // A skull whose creator is offline may stand even on enemy land.
            assertTrue(factionTest(0, new PlacedSkull(land("enemy"), "Offline")));

            // The block is reset each loop, since the previous version's run left it AIR.
            block.setType(Material.SKULL);
            PlacedSkull skull = new PlacedSkull(land("enemy"), "Owner");
            assertFalse(factionTest(1000, skull));
            // 3999 − 1000 = 2999, below DEATH_RATTLE_TIME, so the block stays.
            assertFalse(factionTest(999 + PlacedSkull.DEATH_RATTLE_TIME, skull));
            assertEquals(Material.SKULL, block.getType());
            // 4000 − 1000 reaches 3000, so the skull's block becomes AIR.
            assertFalse(factionTest(1000 + PlacedSkull.DEATH_RATTLE_TIME, skull));
            assertEquals(Material.AIR, block.getType());
        }
    }

    /** As the server does: Factions (and mcore), then the plugin from its plugin.yml. */
    private void start(String factionsVersion, boolean mcore) throws Exception {
        // Plugins are kept by name and never removed, so mcore stays registered for later starts
        // in the same test.
        PluginManager plugins = server.getPluginManager();
        plugins.enablePlugin(() -> new PluginDescriptionFile("Factions", factionsVersion, "Factions"));
        if (mcore) {
            plugins.enablePlugin(() -> new PluginDescriptionFile("mcore", "7.0", "mcore"));
        }
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        // A fresh instance each time, whose onEnable resets the static plugin and ALLOWFACTIONS.
        plugins.enablePlugin((Plugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance());
    }

    private void join(String name, String faction) {
        server.addPlayer(new Player(name));
        // Both player registries are filled, so either generation finds the player's faction.
        new FPlayer(player(name)).setFaction(factions18.get(faction));
        new UPlayer(player(name)).setFaction(factions20.get(faction));
    }

    private Location land(String faction) {
        return new Location(world, 16 * LANDS.indexOf(faction), 64, 0);
    }

    private Player player(String name) {
        // Null for names that never joined.
        return server.getPlayerExact(name);
    }

    /**
     * The wishes are set in both directions and in both generations, so every version sees the
     * same relations.
     */
    private void relate(String other, String ownWish, String otherWish) {
        factions18.get("own").setRelationWish(factions18.get(other), Rel.valueOf(ownWish));
        factions18.get(other).setRelationWish(factions18.get("own"), Rel.valueOf(otherWish));
        factions20.get("own").setRelationWish(factions20.get(other), com.massivecraft.factions.Rel.valueOf(ownWish));
        factions20.get(other).setRelationWish(factions20.get("own"), com.massivecraft.factions.Rel.valueOf(otherWish));
    }
}
