// Stand-in for Bukkit's API (see README).
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	void onEnable();

	void onDisable();
}
