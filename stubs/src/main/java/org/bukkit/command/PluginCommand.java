// Stand-in for Bukkit's API (see README): a plugin.yml command, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

	private final Plugin plugin;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin plugin, String usage) {
		super(name);
		this.plugin = plugin;
		this.usage = usage != null ? usage : "/" + name;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it answers false, the sender gets the plugin.yml usage, "/name" when it sets none. */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor != null && executor.onCommand(sender, this, label, args);
		if (!success && !usage.isEmpty()) {
			for (String line : usage.replace("<command>", label).split("\n")) sender.sendMessage(line);
		}
		return success;
	}
}
