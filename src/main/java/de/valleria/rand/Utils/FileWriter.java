package de.valleria.rand.Utils;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

import java.io.File;
import java.io.IOException;

public class FileWriter {

    private File file;
    private YamlConfiguration cfg;

    public FileWriter(String folderPath, String fileName) {
        file = new File(folderPath, fileName);
        // A missing file loads as an empty configuration, and nothing is written until save().
        cfg = YamlConfiguration.loadConfiguration(file);
    }

    public boolean exist() {
        return file.exists();
    }

    /* Speichert die Datei, der Ordner wird dabei erstellt */
    public void save() {
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* Setzt den Wert nur, wenn er in der Datei noch fehlt */
    public void setDefaultValue(String path, Object value) {
        // Keeps values the operator already changed; call save() afterwards to write the defaults.
        if(!valueExist(path))
            cfg.set(path, value);
    }

    public boolean valueExist(String path) {
        return cfg.isSet(path);
    }

    public String getString(String path) {
        return cfg.getString(path);
    }

    public int getInt(String path) {
        return cfg.getInt(path);
    }

    /* Der String mit & Farbcodes als § Farbcodes */
    public String getFormatString(String path) {
        // The path must be set. For example, '&cKein Zugriff' becomes '§cKein Zugriff'.
        return ChatColor.translateAlternateColorCodes('&', getString(path));
    }
}
