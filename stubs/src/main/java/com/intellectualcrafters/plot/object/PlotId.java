/* Stand-in for PlotSquared 3: a plot's place in the grid, printed as x;y. */
package com.intellectualcrafters.plot.object;

public class PlotId {

    public final int x, y;

    public PlotId(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + ";" + y;
    }
}
