// Stand-in for mcore's PS: here a chunk.
package com.massivecraft.mcore.ps;

import org.bukkit.Location;

public record PS(String world, int chunkX, int chunkZ) {
    public static PS valueOf(Location location) {
        return new PS(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }
}
