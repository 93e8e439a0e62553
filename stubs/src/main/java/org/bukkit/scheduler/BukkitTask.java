// Stand-in for Bukkit's API (see README).
package org.bukkit.scheduler;

public interface BukkitTask {

	void cancel();
}
