// Stand-in for the server's Bukkit API.
package org.bukkit;

public class Location {
    public final double x;
    public final double y;
    public final double z;

    /**
     * Takes no world, unlike Bukkit's Location constructor.
     */
    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceSquared(Location other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }
}
