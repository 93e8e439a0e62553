// Stand-in for Bukkit's API (see README): implemented by CraftServer.
package org.bukkit.plugin;

public interface PluginLoader {

	void enablePlugin(Plugin plugin);

	/** Calls onDisable, then drops the plug-in's listeners and cancels its tasks. */
	void disablePlugin(Plugin plugin);
}
