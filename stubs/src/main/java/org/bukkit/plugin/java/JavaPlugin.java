// Stand-in for Bukkit's API (see README): a plug-in's main class, built by CraftServer.loadPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin implements Plugin {

	// Known before the subclass's own fields are built.
	private final String name = CraftServer.loadingName;
	private final File dataFolder = CraftServer.loadingFolder;
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginLoader getPluginLoader() {
		return (PluginLoader) Bukkit.getServer();
	}

	/** The command of that name from this plug-in's plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		PluginCommand command = getServer().getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}

	/** The data folder's config.yml, read on first use. */
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Copies the jar's config.yml into the data folder, unless one is there. */
	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
