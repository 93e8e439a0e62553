// Stand-in for Bukkit's API (see README).
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
