/*
 * Handles the /rand command for players only. With no arguments it opens the rand inventory, and
 * with the single argument reload it re-reads the config from disk. Any other input gets a usage,
 * denial or player-only message.
 */
package de.valleria.rand.Commands;

import de.valleria.rand.Data.Data;
import de.valleria.rand.Utils.Inventorys;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rand_CMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            if(args.length == 1) {
                // Permission is checked before the argument text, so a player without rand.reload
                // gets the denial message for any single argument, not the usage hint.
                if(player.hasPermission("rand.reload")) {
                    if(args[0].toLowerCase().equals("reload")) {
                        Data.reloadFile();
                        player.sendMessage(Data.pr + "§aDas Plugin wurde neu geladen.");
                        return false;
                    } else player.sendMessage(Data.pr + "Usage: /rand reload");
                } else player.sendMessage(Data.noPerm);
            } else if(args.length == 0) {
                Inventorys.openRandInv(player);
                return false;
            } else player.sendMessage(Data.pr + "Usage: /rand");
        } else sender.sendMessage(Data.pr + "Du musst ein Spieler sein.");

        return false;
    }
}
