/*
 * Acts as the Bukkit plugin entry point and holder of shared state. On enable it publishes itself
 * as a static instance, hooks a Vault economy provider when one exists, writes the default config,
 * reloads the stats, words and questions YAML files and seeds any that are missing. It then loads
 * reactions and rewards, starts the reaction loop, reads the server version and registers the
 * listeners and the command executor. Other classes reach the loaded configurations through the
 * getters on the object returned by getInstance, and reach the economy through the static
 * getEconomy.
 */
package fr.alvelin.hypereaction;

import fr.alvelin.hypereaction.commands.CommandsManager;
import fr.alvelin.hypereaction.listeners.ListenersManager;
import fr.alvelin.hypereaction.managers.all.ScheduleManager;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionManager;
import fr.alvelin.hypereaction.managers.all.reward.RewardManager;

import java.io.File;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Set at the start of onEnable, so getInstance returns null before the first enable.
	 */
	static Main instance;

	// Vault economy
	private static Economy econ = null;

	// Stats.yml (player wins)
	private File statsFile = new File(getDataFolder() + "/stats.yml");
	/**
	 * Loaded when the plugin object is built and again on each enable. A missing file gives an
	 * empty configuration, so these start empty on first run.
	 */
	FileConfiguration statsConfig = YamlConfiguration.loadConfiguration(statsFile);

	// Words.yml
	private File wordsFile = new File(getDataFolder() + "/words.yml");
	FileConfiguration wordsConfig = YamlConfiguration.loadConfiguration(wordsFile);

	// Questions.yml
	private File questionsFile = new File(getDataFolder() + "/questions.yml");
	FileConfiguration questionsConfig = YamlConfiguration.loadConfiguration(questionsFile);

	// Server version
	public static String nmsver;
	public static boolean useOldMethods = false;

	@Override
	public void onEnable() {

		instance = this;

		setupEconomy();
		saveDefaultConfig();
		statsConfig = YamlConfiguration.loadConfiguration(statsFile);
		wordsConfig = YamlConfiguration.loadConfiguration(wordsFile);
		questionsConfig = YamlConfiguration.loadConfiguration(questionsFile);
		// Runs after the three files are loaded, so on first run the seed lists go into the
		// already-loaded configurations as well as onto disk.
		createFiles();

		ReactionManager.loadReactions();
		RewardManager.loadRewards();
		ScheduleManager.startReactionLoop(this);

		// Server version
		nmsver = Bukkit.getServer().getClass().getPackage().getName();
		// Keeps only the last package segment, so a server class in org.bukkit.craftbukkit.v1_8_R3
		// yields v1_8_R3.
		nmsver = nmsver.substring(nmsver.lastIndexOf(".") + 1);
		// Only v1_8_R1 and v1_7_ packages turn useOldMethods on; nothing here sets it back to
		// false.
		if (nmsver.equalsIgnoreCase("v1_8_R1") || nmsver.startsWith("v1_7_")) {
			useOldMethods = true;
		}

		// listeners
		new ListenersManager(this).register();

		// commands
		new CommandsManager(this).register();

	}

	@Override
	public void onDisable () {
	}

	public static Main getInstance() {
		return instance;
	}

	/**
	 * Returns false when the Vault plugin is absent or no Economy provider is registered. onEnable
	 * does not check the result, so econ then stays null.
	 */
	private boolean setupEconomy () {

		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}

		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}

		econ = rsp.getProvider();
		return econ != null;

	}

	/**
	 * Null when setupEconomy found no Vault plugin or no provider.
	 */
	public static Economy getEconomy () {
		return econ;
	}

	// stats
	public File getStatsFile () {
		return statsFile;
	}

	public FileConfiguration getStatsConfig () {
		return statsConfig;
	}

	// words
	public FileConfiguration getWordsConfig () {
		return wordsConfig;
	}

	// questions
	public FileConfiguration getQuestionsConfig () {
		return questionsConfig;
	}

	public void createFiles(){

		// Each missing file is handled on its own and a failure is only printed, so the other
		// files are still attempted; stats.yml starts empty.
		if (!statsFile.exists()) { // stats.yml
			try {
				statsFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!questionsFile.exists()) { // questions.yml
			try {
				questionsFile.createNewFile();
				questionsConfig.set("questions", Arrays.asList("Who are you?:me", "Who i am?:you;him"));
				questionsConfig.save(questionsFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (!wordsFile.exists()) { // words.yml
			try {
				wordsFile.createNewFile();
				wordsConfig.set("words", Arrays.asList("Stonebrick", "Cobblestone", "Unbrella", "Dome", "Robot", "Stone",
						"Money", "Fall"));
				wordsConfig.save(wordsFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
