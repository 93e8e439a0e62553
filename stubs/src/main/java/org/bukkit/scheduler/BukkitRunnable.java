// Stand-in for Bukkit's API (see README): tasks run by CraftServer.tick().
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	/** Runs after delay ticks, then every period ticks, until cancelled. */
	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		task = ((CraftServer) Bukkit.getServer()).schedule(plugin, this, delay, period);
		return task;
	}

	public synchronized void cancel() {
		if (task != null) task.cancel();
	}
}
