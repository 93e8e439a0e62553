// Stand-in for Bukkit's API (see README): the server, implemented by CraftServer.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/**
 * Declares only a few of Bukkit's Server methods; calls to others won't compile.
 */
public interface Server {

	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	int broadcastMessage(String message);

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);
}
