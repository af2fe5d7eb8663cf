/* Stand-in for PlotSquared 3: one plot of the grid, whose border it sets in the world. */
package com.intellectualcrafters.plot.object;

import org.bukkit.World;

public class Plot {

    public static final int CELL = 49, ROAD = 7, BORDER_Y = 65;

    private final World world;
    private final PlotId id;

    public Plot(World world, PlotId id) {
        this.world = world;
        this.id = id;
    }

    public PlotId getId() {
        return id;
    }

    /* Setzt den Ring direkt ausserhalb des Plots auf "ID:DATA", "0:0" leert ihn */
    public boolean setComponent(String component, String blocks) {
        if(!component.equals("border")) return false;
        String[] block = blocks.split(":");
        int type = Integer.parseInt(block[0]);
        byte data = Byte.parseByte(block[1]);
        int min = ROAD - 1, max = CELL;
        for(int dx = min; dx <= max; dx++) {
            for(int dz = min; dz <= max; dz++) {
                if(dx == min || dx == max || dz == min || dz == max)
                    world.getBlockAt(id.x * CELL + dx, BORDER_Y, id.y * CELL + dz).setTypeIdAndData(type, data, false);
            }
        }
        return true;
    }
}
