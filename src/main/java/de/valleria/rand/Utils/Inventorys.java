/*
 * Builds a chest inventory with one item per entry of Data.rands, chooses each item's lore by the
 * player's permission, and opens it for the player with a sound.
 */
package de.valleria.rand.Utils;

import de.valleria.rand.Data.Data;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Inventorys {

    /*
     * Erzeugt das Inventar und setzt allen Items die Lore, je nachdem ob der Spieler
     * die Permission fuer den Rand besitzt oder nicht.
     */
    public static void openRandInv(Player player) {
        // Rounds the entry count up to whole rows of nine, capped at 54: for example, 10 entries
        // give 18 slots and 19 give 27.
        int invSize = 9;
        if (Data.rands.size() > 9) {
            invSize = 18;
        }
        if (Data.rands.size() > 18) {
            invSize = 27;
        }
        if (Data.rands.size() > 27) {
            invSize = 36;
        }
        if (Data.rands.size() > 36) {
            invSize = 45;
        }
        if (Data.rands.size() > 45) {
            invSize = 54;
        }
        Inventory inv = Bukkit.createInventory(null, invSize, Data.invName);
        int i = 0;
        for (Rands rand : Data.rands) {
            // A player with "rand.normal." plus the entry's permission gets getLoreV, and any
            // other player gets getLoreNV.
            inv.setItem(i, ItemCreator.createItemWithLore(rand.getName(), rand.getId(), rand.getSubId(), 1, player.hasPermission("rand.normal." + rand.getPermission()) ? rand.getLoreV() : rand.getLoreNV()));
            i++;
        }
        openInv(player, inv);
    }

    private static void openInv(Player player, Inventory inv){
        player.openInventory(inv);
        // Plays at volume 1 and pitch 2.
        player.playSound(player.getLocation(), Sound.CHEST_OPEN,1,2);
    }

}
