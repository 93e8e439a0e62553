/*
 * Registers the chat, inventory-click and join listeners with Bukkit's plugin manager under the
 * given plugin. The manager is fetched once in the constructor, and register must be called during
 * enable for the handlers to take effect.
 */
package fr.alvelin.hypereaction.listeners;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.listeners.all.AsyncPlayerChatListener;
import fr.alvelin.hypereaction.listeners.all.InventoryClickListener;
import fr.alvelin.hypereaction.listeners.all.PlayerJoinListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

public class ListenersManager {

	PluginManager pluginManager;
	Main main;

	public ListenersManager(Main main) {
		this.main = main;
		this.pluginManager = Bukkit.getPluginManager();
	}

	public void register () {
		pluginManager.registerEvents(new AsyncPlayerChatListener(), main);
		pluginManager.registerEvents(new InventoryClickListener(), main);
		pluginManager.registerEvents(new PlayerJoinListener(), main);
	}

}
