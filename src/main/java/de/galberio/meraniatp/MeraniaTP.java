/*
 * Plugin entry point: on enable it stores itself as the static instance, binds settp and ttp to
 * their executors and registers a separate TTP object as a listener.
 */
package de.galberio.meraniatp;

import de.galberio.meraniatp.commands.SetTP;
import de.galberio.meraniatp.commands.TTP;

import org.bukkit.plugin.java.JavaPlugin;

public final class MeraniaTP extends JavaPlugin {

    /**
     * Null until onEnable runs; FileHandler resolves the data folder through it.
     */
    private static MeraniaTP instance;

    public static MeraniaTP getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Plugin startup logic
        getLogger().info("Starting...");
        instance = this;
        getCommand("settp").setExecutor(new SetTP());
        getCommand("ttp").setExecutor(new TTP(this));
        getServer().getPluginManager().registerEvents(new TTP(this), this);
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        getLogger().info("Stopping...");
    }

}
