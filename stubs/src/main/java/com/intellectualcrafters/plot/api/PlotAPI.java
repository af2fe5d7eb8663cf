/* Stand-in for PlotSquared 3: every world is a grid of cells 49 blocks wide, a road of 7 then a plot of 42x42. */
package com.intellectualcrafters.plot.api;

import com.intellectualcrafters.plot.object.Plot;
import com.intellectualcrafters.plot.object.PlotId;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlotAPI {

    /* Der Plot unter dem Spieler, null auf einem Weg */
    public Plot getPlot(Player player) {
        Location loc = player.getLocation();
        if(Math.floorMod(loc.getBlockX(), Plot.CELL) < Plot.ROAD || Math.floorMod(loc.getBlockZ(), Plot.CELL) < Plot.ROAD)
            return null;
        return new Plot(loc.getWorld(), new PlotId(Math.floorDiv(loc.getBlockX(), Plot.CELL), Math.floorDiv(loc.getBlockZ(), Plot.CELL)));
    }
}
