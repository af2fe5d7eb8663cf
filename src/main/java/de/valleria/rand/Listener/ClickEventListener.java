/*
 * Handles clicks in the border menu. It stops items from moving there and maps the clicked item to
 * a Rands entry by its display name. It then checks the player's permission and sets that entry's
 * block as the border of the plot the player stands on.
 */
package de.valleria.rand.Listener;

import com.intellectualcrafters.plot.object.Plot;

import de.valleria.rand.Data.Data;
import de.valleria.rand.Main.Main;
import de.valleria.rand.Utils.Rands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ClickEventListener implements Listener {

    /*
     * Setzt den Rand des Plots, auf dem der Spieler steht, auf den angeklickten Rand,
     * wenn der Spieler die Permission dafuer besitzt.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if(!e.getInventory().getTitle().equals(Data.invName)) return;
        // The click is cancelled before any early return, so no click in the menu moves an item,
        // even one without meta.
        e.setCancelled(true);

        ItemStack item = e.getCurrentItem();
        if(item == null || !item.hasItemMeta()) return;
        Rands rand = Data.getRandByName(item.getItemMeta().getDisplayName());
        if(rand == null) return;

        Player player = (Player) e.getWhoClicked();
        if(!player.hasPermission("rand.normal." + rand.getPermission())) {
            player.sendMessage(Data.noPerm);
            return;
        }

        // The plot is null when the player stands on no plot; the handler then ends silently and
        // leaves the menu open.
        Plot plot = Main.api.getPlot(player);
        if(plot == null) return;
        plot.setComponent("border", rand.getBlockToSet());
        player.closeInventory();
        player.sendMessage(Data.angepasst.replaceAll("%prefix", Data.pr).replaceAll("%id", plot.getId().toString()));
    }
}
