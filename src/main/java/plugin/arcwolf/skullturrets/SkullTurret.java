/*
 * Plugin entry point: onEnable stores itself and its server for the static getPlayer, reads
 * allowFactions into ALLOWFACTIONS, and then logs whether FactionsDetector reports Factions
 * support.
 */
package plugin.arcwolf.skullturrets;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import plugin.arcwolf.skullturrets.Factions.FactionsDetector;

public class SkullTurret extends JavaPlugin {

    public static boolean ALLOWFACTIONS;

    private static SkullTurret plugin;

    public Server server;

    @Override
    public void onEnable() {
        plugin = this;
        server = getServer();
        ALLOWFACTIONS = getConfig().getBoolean("allowFactions");
        // ALLOWFACTIONS must already be read, since a detector built while it is false reports no
        // Factions.
        boolean factions = new FactionsDetector(this).hasFactions();
        getLogger().info("Factions support is " + (factions ? "on" : "off"));
    }

    /**
     * The online player of that exact name, null when offline.
     */
    public static Player getPlayer(String name) {
        // This throws NullPointerException until onEnable has set plugin.
        return plugin.server.getPlayerExact(name);
    }
}
