/*
 * Holds the plugin's shared static state: message strings, the inventory title and the list of
 * selectable rands, all backed by config.yml. loadConfig fills the list with built-in defaults and
 * writes them as default keys. readFile replaces the messages and rebuilds the list from the file.
 * reloadFile reopens the file before reading, so edits on disk are picked up. Other classes read
 * these static fields directly, so their values change whenever readFile runs.
 */
package de.valleria.rand.Data;

import com.google.common.collect.Lists;

import de.valleria.rand.Main.Main;
import de.valleria.rand.Utils.FileWriter;
import de.valleria.rand.Utils.Rands;

import java.util.List;

public class Data {

    /**
     * Default prefix used until readFile replaces it with the config's Prefix value. noPerm is
     * built from it at class load, so assigning pr later does not update noPerm by itself.
     */
    public static String pr = "§8[§6Rand§8] §7";
    public static String noPerm = pr + "§cDazu hast du keinen Zugriff.";
    /**
     * Shared list that readFile clears and refills in place; loadConfig swaps in a new list of
     * defaults first.
     */
    public static List<Rands> rands = Lists.newArrayList();
    /**
     * Lore for an available or unavailable rand; the defaults below store them with & in place of
     * §.
     */
    public static String yes = "§7➥ §averfügbar", no = "§7➥ §cnicht verfügbar";
    /**
     * Empty until readFile fills them. angepasst keeps its %prefix and %id placeholders, which are
     * not replaced here.
     */
    public static String invName = "", angepasst = "";

    /**
     * Built in the static initializer, so the first use of Data calls Main.getPlugin() and needs
     * the plugin's data folder path at that point.
     */
    static FileWriter fileWriter = new FileWriter(Main.getPlugin().getDataFolder().getPath(), "config.yml");

    public static void loadConfig() {
        // The defaults are loaded into memory first so the loop below can write them out as
        // default keys.
        rands = createDefaultRands();

        if(!fileWriter.exist())
            fileWriter.save();

        fileWriter.setDefaultValue("Prefix", "&8[&6Rand&8] &7");
        fileWriter.setDefaultValue("noPerm", "%prefix&cDazu hast du keinen Zugriff.");
        fileWriter.setDefaultValue("angepasst", "%prefix&7Dein Rand wurde angepasst. §8(§6%id§8)");
        fileWriter.setDefaultValue("InvName", "&8» &6Rand");

        // The key index follows list order, so the 36 defaults map to Rands.0 through Rands.35.
        // For example, the third entry, Steinziegelstufe, gets Rands.2.Name, Rands.2.ID 44 and
        // Rands.2.SubID 5.
        int count = 0;
        for(Rands rand : rands) {
            fileWriter.setDefaultValue("Rands." + count + ".Name", rand.getName());
            fileWriter.setDefaultValue("Rands." + count + ".ID", rand.getId());
            fileWriter.setDefaultValue("Rands." + count + ".SubID", rand.getSubId());
            fileWriter.setDefaultValue("Rands." + count + ".BlockToSet", rand.getBlockToSet());
            fileWriter.setDefaultValue("Rands." + count + ".loreV", "&7➥ &averfügbar");
            fileWriter.setDefaultValue("Rands." + count + ".loreNV", "&7➥ &cnicht verfügbar");
            fileWriter.setDefaultValue("Rands." + count + ".Permission", rand.getPermission());
            count++;
        }

        // A single save after all defaults are set writes them to the file together.
        fileWriter.save();
    }

    public static void readFile() {
        pr = fileWriter.getFormatString("Prefix");
        // The prefix is read first because noPerm substitutes it for %prefix.
        noPerm = fileWriter.getFormatString("noPerm").replaceAll("%prefix", pr);
        invName = fileWriter.getFormatString("InvName");
        angepasst = fileWriter.getFormatString("angepasst");
        // Cleared before the loop, so entries removed from the file also vanish from memory. A
        // config with no complete entries leaves the list empty.
        rands.clear();

        // Only indices 0 to 53 are scanned, so Rands.54 or higher is ignored. Gaps are skipped
        // rather than ending the scan: if Rands.3 is missing, Rands.4 becomes the list's fourth
        // element.
        for(int i = 0; i < 54; i++) {
            // These placeholder values are all overwritten below once testValue confirms every key
            // exists.
            Rands rand = new Rands("null", 0,0,"0:0", yes, no, "null");

            // continue drops an incomplete entry entirely and keeps scanning later indices.
            if(!testValue(i)) continue;

            rand.setName(fileWriter.getFormatString("Rands." + i + ".Name"));
            rand.setId(fileWriter.getInt("Rands." + i + ".ID"));
            rand.setSubId(fileWriter.getInt("Rands." + i + ".SubID"));
            // BlockToSet and Permission are read as plain strings, unlike the formatted name and
            // lore lines.
            rand.setBlockToSet(fileWriter.getString("Rands." + i + ".BlockToSet"));
            rand.setLoreV(fileWriter.getFormatString("Rands." + i + ".loreV"));
            rand.setLoreNV(fileWriter.getFormatString("Rands." + i + ".loreNV"));
            rand.setPermission(fileWriter.getString("Rands." + i + ".Permission"));

            rands.add(rand);
        }
    }

    public static void reloadFile() {
        // A fresh FileWriter reads config.yml from disk anew. loadConfig is not called, so
        // defaults are not re-added and entries deleted from the file stay gone.
        fileWriter = new FileWriter(Main.getPlugin().getDataFolder().getPath(), "config.yml");
        readFile();
    }


    /* Default Rands */
    private static List<Rands> createDefaultRands() {
        // ID and SubID are stored apart from the BlockToSet id:subid string, and the two can
        // differ, as in the Rand entfernen entry.
        List<Rands> rands = Lists.newArrayList();
        rands.add(new Rands("&3Bruchsteinstufe", 44,3,"44:3", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Bruchsteinstufe"));
        rands.add(new Rands("&3Steinstufe", 44,0,"44:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Steinstufe"));
        rands.add(new Rands("&3Steinziegelstufe", 44,5,"44:5", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Steinziegelstufe"));
        rands.add(new Rands("&3Ziegelsteinstufe", 44,4,"44:4", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Ziegelsteinstufe"));
        rands.add(new Rands("&3Eichenholzstufe", 126,0,"126:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Eichenholzstufe"));
        rands.add(new Rands("&3Schwarzeichenholzstufe", 126,5,"126:5", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Schwarzeichenholzstufe"));
        rands.add(new Rands("&3Nethersteinstufe", 44,6,"44:6", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Nethersteinstufe"));
        rands.add(new Rands("&3Sandsteinstufe", 44,1,"44:1", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Sandsteinstufe"));
        rands.add(new Rands("&3rote Sandsteinstufe", 182,0,"182:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "roteSandsteinstufe"));
        rands.add(new Rands("&3roter Teppich", 171,14,"171:14", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "roterTeppich"));
        rands.add(new Rands("&3blauer Teppich", 171,11,"171:11", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "blauerTeppich"));
        rands.add(new Rands("&3grüner Teppich", 171,5,"171:5", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "grünereppich"));
        rands.add(new Rands("&3gelber Teppich", 171,4,"171:4", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "gelberTeppich"));
        rands.add(new Rands("&3türkiser Teppich", 171,9,"171:9", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "türkiserTeppich"));
        rands.add(new Rands("&3lilaner Teppich", 171,10,"171:10", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "lilanerTeppich"));
        rands.add(new Rands("&3orangener Teppich", 171,1,"171:1", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "orangenerTeppich"));
        rands.add(new Rands("&3pinker Teppich", 171,6,"171:6", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "pinkerTeppich"));
        rands.add(new Rands("&3schwarzer Teppich", 171,15,"171:15", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "schwarzerTeppich"));
        rands.add(new Rands("&3Bruchsteinzaun", 139,0,"139:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Bruchsteinzaun"));
        rands.add(new Rands("&3Bemooster Bruchsteinzaun", 139,1,"139:1", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "BemoosterBruchsteinzaun"));
        rands.add(new Rands("&3Eichenholzzaun", 85,0,"85:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Eichenholzzaun"));
        rands.add(new Rands("&3Schwarzeichenholzzaun", 191,0,"191:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Schwarzeichenholzzaun"));
        rands.add(new Rands("&3Netherzaun", 113,0,"113:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Netherzaun"));
        rands.add(new Rands("&3Eisengitter", 101,0,"101:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Eisengitter"));
        rands.add(new Rands("&3Glowstone", 89,0,"89:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Glowstone"));
        rands.add(new Rands("&3Redstonelampe", 123,0,"124:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Redstonelampe"));
        rands.add(new Rands("&3Rand entfernen", 166,0,"0:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Randentfernen"));
        rands.add(new Rands("&3Obsidian", 49,0,"49:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Obsidian"));
        rands.add(new Rands("&3Melonenblock", 103,0,"103:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Melonenblock"));
        rands.add(new Rands("&3Schwamm", 19,0,"19:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Schwamm"));
        rands.add(new Rands("&3Bücherregal", 47,0,"47:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Bücherregal"));
        rands.add(new Rands("&3Seelaterne", 169,0,"169:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Seelaterne"));
        rands.add(new Rands("&3Goldblock", 41,0,"41:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Goldblock"));
        rands.add(new Rands("&3Diamantblock", 57,0,"57:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Diamantblock"));
        rands.add(new Rands("&3Smaragdblock", 133,0,"133:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Smaragdblock"));
        rands.add(new Rands("&3Leuchtfeuer", 138,0,"138:0", yes.replaceAll("§", "&"), no.replaceAll("§", "&"), "Leuchtfeuer"));

        return rands;
    }

    /* Get Rand by Name */
    public static Rands getRandByName(String name) {
        // Linear, case-insensitive match against the name as read from the config, including its
        // formatting. When names repeat, the first match wins; null means no rand has that name.
        for(Rands rand : rands) {
            if(rand.getName().equalsIgnoreCase(name))
                return rand;
        }
        return null;
    }

    /* Checks that every key of a rand entry exists in the config */
    private static boolean testValue(int i) {
        // Checks stop at the first missing key, and any one missing key makes the whole index
        // invalid.
        if(!fileWriter.valueExist("Rands." + i + ".Name")) return false;
        if(!fileWriter.valueExist("Rands." + i + ".ID")) return false;
        if(!fileWriter.valueExist("Rands." + i + ".SubID")) return false;
        if(!fileWriter.valueExist("Rands." + i + ".BlockToSet")) return false;
        if(!fileWriter.valueExist("Rands." + i + ".loreV")) return false;
        if(!fileWriter.valueExist("Rands." + i + ".loreNV")) return false;
        if(!fileWriter.valueExist("Rands." + i + ".Permission")) return false;
        return true;
    }
}
