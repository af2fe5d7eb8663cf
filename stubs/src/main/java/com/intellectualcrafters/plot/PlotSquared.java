/* Stand-in for PlotSquared 3: the plugin that holds the plot API Rand calls. */
package com.intellectualcrafters.plot;

import org.bukkit.plugin.java.JavaPlugin;

public class PlotSquared extends JavaPlugin {
}
