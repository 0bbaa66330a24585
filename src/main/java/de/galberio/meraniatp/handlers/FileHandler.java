/*
 * Wraps one YAML file in the plugin's data folder, loading it into a FileConfiguration when
 * constructed and writing it back on saveFile.
 */
package de.galberio.meraniatp.handlers;

import de.galberio.meraniatp.MeraniaTP;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileHandler {
    public final String fileName;
    public final String filePath;
    public final File file;
    public final FileConfiguration fileConfiguration;

    public FileHandler(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
        // filePath is appended to the data folder path as text, so with "" the file is name.yml
        // directly in the data folder.
        this.file = new File(MeraniaTP.getInstance().getDataFolder() + filePath, fileName + ".yml");
        this.fileConfiguration = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getFileConfiguration() {
        return fileConfiguration;
    }

    public void saveFile() {
        try {
            fileConfiguration.save(file);
        } catch (IOException e) {
            // Write errors are printed, not thrown, so callers cannot tell that the save failed.
            e.printStackTrace();
        }
    }
}
