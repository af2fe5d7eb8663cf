/*
 * Builds an ItemStack from a numeric type id, data value and amount, with a display name and
 * exactly one lore line.
 */
package de.valleria.rand.Utils;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import java.util.Collections;

public class ItemCreator {

    public static ItemStack createItemWithLore(String name, int id, int subId, int amount, String lore) {
        // subId is narrowed to a short and becomes the item's durability.
        ItemStack item = new ItemStack(id, amount, (short) subId);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Collections.singletonList(lore));
        item.setItemMeta(meta);
        return item;
    }
}
