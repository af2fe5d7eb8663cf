/*
 * Integration test that loads the built Rand.jar and the PlotSquared jar built under stubs from a
 * temporary plugins folder into a SimplePluginManager backed by a Mockito Server. It then drives
 * the plugin through command dispatch and hand-built inventory click events. startServer sets up
 * the static state once, and every test shares it: the plugin instance, its config file and the
 * command map. Players are mocks with permissions stubbed per test, and results are checked
 * through verified messages, sounds and world block calls.
 */
package de.valleria.rand;

import net.minecraft.server.v1_8_R3.DispenserRegistry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.Logger;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

/* Laedt target/Rand.jar und den PlotSquared-Ersatz wie ein Server und spielt die Aufgaben des Plugins durch. */
class RandIT {

    static final String PR = "§8[§6Rand§8] §7";
    static File plugins;
    static SimplePluginManager pm;
    static SimpleCommandMap commands;
    /**
     * The console mock is shared so that startEnablesWithCommandAndListener can verify the
     * messages sent while startServer enabled the plugin.
     */
    static ConsoleCommandSender console = mock(ConsoleCommandSender.class);

    @BeforeAll
    static void startServer() throws Exception {
        DispenserRegistry.c();
        Server server = mock(Server.class);
        when(server.getLogger()).thenReturn(Logger.getLogger("Server"));
        when(server.getUpdateFolder()).thenReturn("update");
        commands = new SimpleCommandMap(server);
        pm = new SimplePluginManager(server, commands);
        pm.registerInterface(JavaPluginLoader.class);
        when(server.getPluginManager()).thenReturn(pm);
        when(server.getConsoleSender()).thenReturn(console);
        // Answers from the real command map, so getPluginCommand finds a command once registerAll
        // has added it.
        when(server.getPluginCommand(anyString())).thenAnswer(i -> commands.getCommand(i.getArgument(0)));
        // Returns a real CraftInventoryCustom so tests can read back the title, size and items the
        // plugin put in the menu.
        when(server.createInventory(any(), anyInt(), anyString()))
                .thenAnswer(i -> new CraftInventoryCustom(i.getArgument(0), i.<Integer>getArgument(1), i.<String>getArgument(2)));
        when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
        Bukkit.setServer(server);

        plugins = Files.createTempDirectory("plugins").toFile();
        // Both jars must already be built at these paths; otherwise the copy throws and no test
        // runs.
        Files.copy(Paths.get("target/Rand.jar"), plugins.toPath().resolve("Rand.jar"));
        Files.copy(Paths.get("stubs/target/PlotSquared.jar"), plugins.toPath().resolve("PlotSquared.jar"));
        // ein Wert, den der Betreiber schon angepasst hat
        new File(plugins, "Rand").mkdir();
        // Only noPerm is present. configDefaultsEditsAndIncompleteEntries checks that it survives
        // while the missing defaults are added, and the denied-permission checks expect this text.
        Files.write(new File(plugins, "Rand/config.yml").toPath(), "noPerm: '&cKein Zugriff'\n".getBytes());
        for(Plugin plugin : pm.loadPlugins(plugins)) {
            // Commands from plugin.yml are registered before enablePlugin, so a lookup of "rand"
            // during enabling already finds them.
            commands.registerAll(plugin.getName(), PluginCommandYamlParser.parse(plugin));
            pm.enablePlugin(plugin);
        }
    }

    static Player player(String... perms) {
        Player player = mock(Player.class);
        // Mockito returns false for every other node, so player() with no arguments has no
        // permissions at all.
        for(String perm : perms) when(player.hasPermission(perm)).thenReturn(true);
        return player;
    }

    /**
     * Dispatches /rand and captures the inventory passed to openInventory. verify expects exactly
     * one call, so each mock player can open the menu through this helper only once.
     */
    static Inventory openMenu(Player player) {
        commands.dispatch(player, "rand");
        ArgumentCaptor<Inventory> inv = ArgumentCaptor.forClass(Inventory.class);
        verify(player).openInventory(inv.capture());
        return inv.getValue();
    }

    static void click(Player player, Inventory inv, int slot) {
        // InventoryClickEvent reads the top inventory, the clicked item and the clicker from the
        // view, so these three stubs supply everything the listener reads.
        InventoryView view = mock(InventoryView.class);
        when(view.getTopInventory()).thenReturn(inv);
        when(view.getPlayer()).thenReturn(player);
        when(view.getItem(slot)).thenReturn(inv.getItem(slot));
        InventoryClickEvent e = new InventoryClickEvent(view, SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        pm.callEvent(e);
        // The listener cancels every click in an inventory titled like the menu, whatever follows,
        // so each click must come back cancelled.
        assertTrue(e.isCancelled());
    }

    @Test
    void startEnablesWithCommandAndListener() {
        Plugin rand = pm.getPlugin("Rand");
        assertTrue(rand.isEnabled());
        assertSame(rand, ((PluginCommand) commands.getCommand("rand")).getPlugin());
        // One handler in total means the PlotSquared stub registers none and Rand registers
        // exactly one.
        assertEquals(1, InventoryClickEvent.getHandlerList().getRegisteredListeners().length);
        verify(console).sendMessage("§aDas Rand-Plugin wurde geladen.");
        verify(console, never()).sendMessage(startsWith("§4Es gab einen Fehler"));
    }

    @Test
    void configDefaultsEditsAndIncompleteEntries() throws Exception {
        File file = new File(plugins, "Rand/config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        assertEquals("&8» &6Rand", cfg.getString("InvName"));
        assertEquals("&cKein Zugriff", cfg.getString("noPerm"));
        for(int i = 0; i < 36; i++)
            assertEquals(7, cfg.getConfigurationSection("Rands." + i).getKeys(false).size());

        // Entry 34 gets a new name with an & code and entry 35 loses its ID. After the reload, the
        // menu shows the name translated to §3 and leaves slot 35 empty.
        cfg.set("Rands.34.Name", "&3Smaragd");
        cfg.set("Rands.35.ID", null);
        cfg.save(file);
        Player admin = player("rand.reload");
        commands.dispatch(admin, "rand reload");
        verify(admin).sendMessage(PR + "§aDas Plugin wurde neu geladen.");
        Inventory inv = openMenu(admin);
        assertEquals("§3Smaragd", inv.getItem(34).getItemMeta().getDisplayName());
        assertNull(inv.getItem(35));
    }

    @Test
    void reloadBranches() {
        // Covers, in order, reload without permission, an unknown single argument, too many
        // arguments, and the console, which gets the player-only message.
        Player player = player(), admin = player("rand.reload");
        commands.dispatch(player, "rand reload");
        verify(player).sendMessage("§cKein Zugriff");
        commands.dispatch(admin, "rand x");
        verify(admin).sendMessage(PR + "Usage: /rand reload");
        commands.dispatch(player, "rand a b");
        verify(player).sendMessage(PR + "Usage: /rand");
        commands.dispatch(console, "rand reload");
        verify(console).sendMessage(PR + "Du musst ein Spieler sein.");
    }

    @Test
    void menuShowsEntriesWithLoreByPermission() {
        Player player = player(), allowed = player("rand.normal.Bruchsteinstufe");
        Inventory inv = openMenu(player);
        assertEquals("§8» §6Rand", inv.getTitle());
        assertEquals(36, inv.getSize());
        ItemStack slab = inv.getItem(0);
        // Slot 0 holds type 44 with data 3 and shows the "nicht verfügbar" lore to a player
        // without rand.normal.Bruchsteinstufe.
        assertEquals("44:3 §3Bruchsteinstufe [§7➥ §cnicht verfügbar]", slab.getTypeId() + ":" + slab.getDurability() + " "
                + slab.getItemMeta().getDisplayName() + " " + slab.getItemMeta().getLore());
        assertEquals(new MaterialData(171, (byte) 14), inv.getItem(9).getData());
        assertEquals("§3Rand entfernen", inv.getItem(26).getItemMeta().getDisplayName());
        verify(player).playSound(any(), eq(Sound.CHEST_OPEN), eq(1f), eq(2f));
        // A second mock is used because openMenu can verify only one menu opening per player.
        assertEquals("[§7➥ §averfügbar]", openMenu(allowed).getItem(0).getItemMeta().getLore().toString());
    }

    @Test
    void clickSetsBorderOfPlotOnlyWithPermission() {
        // Every getBlockAt returns the same block mock, so times(172) below counts all border
        // writes together.
        World world = mock(World.class);
        Block block = mock(Block.class);
        when(world.getBlockAt(anyInt(), anyInt(), anyInt())).thenReturn(block);
        Player player = player(), allowed = player("rand.normal.Bruchsteinstufe");
        when(allowed.getLocation()).thenReturn(new Location(world, 30, 65, 30));

        // Without permission the listener stops before asking for a plot, so the world mock sees
        // no call.
        click(player, openMenu(player), 0);
        verify(player).sendMessage("§cKein Zugriff");
        verifyNoInteractions(world);

        Inventory menu = openMenu(allowed);
        // At block (30, 30), floorMod by 49 gives 30 on both axes, which is not below the road
        // width 7. The player is therefore on plot 0;0 and the border is set.
        click(allowed, menu, 0);
        // auf dem Weg wird nichts gesetzt
        when(allowed.getLocation()).thenReturn(new Location(world, 3, 65, 30));
        // At x = 3, floorMod(3, 49) is 3, which is below 7. getPlot returns null, so this click
        // neither sets blocks nor closes the menu.
        click(allowed, menu, 0);
        // The ring runs from offset 6 to 49 on both axes: (6,6) is a corner, (49,30) lies on the
        // far edge, and (7,7) is inside the plot.
        verify(world).getBlockAt(6, 65, 6);
        verify(world).getBlockAt(49, 65, 30);
        verify(world, never()).getBlockAt(7, 65, 7);
        // A ring 44 blocks on a side holds 4 × 44 − 4 = 172 blocks, each written once by the
        // single successful click.
        verify(block, times(172)).setTypeIdAndData(44, (byte) 3, false);
        verify(allowed).closeInventory();
        // The %id placeholder is replaced by PlotId.toString, which prints x;y, here 0;0.
        verify(allowed).sendMessage(PR + "§7Dein Rand wurde angepasst. §8(§60;0§8)");
    }
}
