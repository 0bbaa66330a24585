// Stand-in for the server's Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        // Returns no BukkitTask, unlike Bukkit's runTaskTimer.
        plugin.getServer().runTaskTimer(this, delay, period);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
