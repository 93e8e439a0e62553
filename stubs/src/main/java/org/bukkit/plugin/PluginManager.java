// Stand-in for Bukkit's API (see README): implemented by CraftServer.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

	Plugin getPlugin(String name);

	/** Registers each @EventHandler method of the listener, until the plug-in is disabled. */
	void registerEvents(Listener listener, Plugin plugin);

	/** Hands the event to each registered method whose parameter type it is. */
	void callEvent(Event event);
}
