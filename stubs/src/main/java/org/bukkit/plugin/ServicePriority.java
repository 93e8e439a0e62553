// Stand-in for Bukkit's API (see README).
package org.bukkit.plugin;

public enum ServicePriority {
	Normal
}
