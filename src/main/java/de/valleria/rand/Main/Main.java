/*
 * Bukkit plugin entry point: on enable it stores itself in a static field, loads the config and
 * data file through Data, registers the "rand" command and the click listener, then creates the
 * PlotSquared API. Other classes reach the instance through getPlugin and write to the console
 * through log.
 */
package de.valleria.rand.Main;

import com.intellectualcrafters.plot.api.PlotAPI;

import de.valleria.rand.Commands.Rand_CMD;
import de.valleria.rand.Data.Data;
import de.valleria.rand.Listener.ClickEventListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static PlotAPI api;
    public static Main getPlugin() {
        return plugin;
    }
    PluginManager pm = Bukkit.getPluginManager();
    /**
     * Looked up when the plugin object is constructed, before onEnable runs.
     */
    final Plugin ps = pm.getPlugin("PlotSquared");
    private static Main plugin;

    @Override
    public void onEnable() {
        plugin = this;
        try {
            // An exception in any step skips the steps after it.
            Data.loadConfig();
            Data.readFile();
            loadCommands();
            loadListener();
            loadAPI();
        } catch (Exception e) {
            log("§4Es gab einen Fehler beim Laden von " + this.getName());
        } finally {
            // Runs even after an error, so the loaded message follows the error message.
            log("§aDas Rand-Plugin wurde geladen.");
        }
    }

    @Override
    public void onDisable() {
        log("§cDas Rand-Plugin wurde entladen.");
    }

    private void loadCommands(){
        getCommand("rand").setExecutor(new Rand_CMD());
    }

    private void loadListener(){
        pm.registerEvents(new ClickEventListener(),this);
    }

    private void loadAPI(){
        // Disables this plugin only when PlotSquared is installed but not enabled.
        if (ps != null && !ps.isEnabled()) {
            log("§4Fehler §7-> §cEs konnte das Plugin PlotSquard nicht gefunden werden...");
            log("§cDas Plugin wird nun deaktiviert.");
            pm.disablePlugin(this);
            return;
        }
        api = new PlotAPI();
    }

    public static void log(String s){
        Bukkit.getConsoleSender().sendMessage(s);
    }

}
