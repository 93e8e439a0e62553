/*
 * Handles the /reaction subcommands, matching the first argument without regard to case. The admin
 * and user permission blocks are checked independently, so a sender holding both can reach the
 * subcommands of each. Admin subcommands change reactions or the auto_reaction flag in config.yml.
 * User subcommands read reactions, rewards, the schedule and win counts. The top listing rebuilds
 * a shared static map from the stats configuration on each call.
 */
package fr.alvelin.hypereaction.commands.all;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.managers.MessageManager;
import fr.alvelin.hypereaction.managers.PermissionManager;
import fr.alvelin.hypereaction.managers.all.PlayerManager;
import fr.alvelin.hypereaction.managers.all.ScheduleManager;
import fr.alvelin.hypereaction.managers.all.reaction.Reaction;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionManager;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionTypes;
import fr.alvelin.hypereaction.managers.all.reward.RewardManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class ReactionCommand implements CommandExecutor {

	/**
	 * Keyed by win count, most wins first. Each list holds the names tied on that count.
	 */
	static TreeMap<Integer, List<String>> stats = new TreeMap<Integer, List<String>>(Collections.reverseOrder());

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {

		// admin permission
		if (sender.hasPermission(PermissionManager.ADMIN.get())) {

			// && binds tighter than ||, so help shows for no arguments or for exactly one argument
			// equal to help.
			if (args.length == 0 || args.length == 1 && args[0].equalsIgnoreCase("help")) {
				MessageManager.sendMessage(sender, MessageManager.ADMIN_HELP.get());
			}

			if (args.length >= 1) {

				/**
				 * /reaction force [amount] [type]
				 */
				if (args[0].equalsIgnoreCase("force")) {

					// /reaction force
					if (args.length == 1) {
						ReactionManager.startReaction(null, false);
					}

					// /reaction force [amount]
					if (args.length >= 2) {
						// A non-numeric amount shows the help; a failure while starting reaches the
						// server, which reports it to the sender.
						try {

							// amount
							int amount = Integer.parseInt(args[1]);

							// reaction type
							ReactionTypes reactionTypes = null;
							// Without a third argument, or when no type name matches,
							// reactionTypes stays null and is passed as is. If several names
							// match, the last match in the loop wins.
							if (args.length >= 3) {
								for (ReactionTypes reactionT : ReactionTypes.values()) {
									if (args[2].equalsIgnoreCase(reactionT.getName())) {
										reactionTypes = reactionT;
									}
								}
							}

							// For /reaction force 3 word, startReaction runs three times with the
							// matched type. An amount of 0 or below starts none, yet the broadcast
							// still shows that amount.
							for (int i = 0; i < amount; i++) {
								ReactionManager.startReaction(reactionTypes, true);
							}

							// broadcast
							MessageManager.broadcastMessage(
									MessageManager.REACTION_START_MULTIPLE.get().replaceAll("%amount%", amount + ""));

						} catch (NumberFormatException e) {
							MessageManager.sendMessage(sender, MessageManager.ADMIN_HELP.get());
						}
					}

				}

				/**
				 * /reaction clear
				 */
				if (args[0].equalsIgnoreCase("clear")) {
					// Empties the live reaction list directly, under its lock.
					synchronized (ReactionManager.getReactions()) {
						ReactionManager.getReactions().clear();
					}
					MessageManager.sendMessage(sender, MessageManager.REACTIONS_CLEARED.get());
				}

				/**
				 * /reaction reload
				 */
				if (args[0].equalsIgnoreCase("reload")) {
					// The same instance is re-enabled, so onEnable reruns and re-reads the words,
					// questions and stats files.
					Main.getInstance().getPluginLoader().disablePlugin(Main.getInstance());
					Main.getInstance().getPluginLoader().enablePlugin(Main.getInstance());
					// Reads config.yml from disk once more after the re-enable.
					Main.getInstance().reloadConfig();
					MessageManager.sendMessage(sender, MessageManager.PLUGIN_RELOADED.get());
				}

				/**
				 * /reaction types
				 */
				if (args[0].equalsIgnoreCase("types")) {
					// Type names are joined with a space after each, including the last.
					String list = "";
					for (ReactionTypes reactionTypes : ReactionTypes.values()) {
						list += reactionTypes.getName() + " ";
					}
					MessageManager.sendMessage(sender, MessageManager.PREFIX.get() + MessageManager.parse(
							Main.getInstance().getConfig().getString("locale.messages.reaction_types")) + list);
				}

				/**
				 * /reaction start
				 */
				if (args[0].equalsIgnoreCase("start")) {
					// The flag is changed in memory, then saved and reloaded, so config.yml and
					// the loaded config agree.
					Main.getInstance().getConfig().set("general.auto_reaction.active", true);
					MessageManager.sendMessage(sender, MessageManager.AUTO_REACTION_STARTED.get());
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}

				/**
				 * /reaction stop
				 */
				if (args[0].equalsIgnoreCase("stop")) {
					Main.getInstance().getConfig().set("general.auto_reaction.active", false);
					MessageManager.sendMessage(sender, MessageManager.AUTO_REACTION_STOPPED.get());
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
				}

				/**
				 * /reaction state
				 */
				if (args[0].equalsIgnoreCase("state")) {
					// Inserts the flag's text, true or false.
					MessageManager.sendMessage(sender, MessageManager.REACTION_STATE.get().replaceAll("%state%",
							"" + Main.getInstance().getConfig().getBoolean("general.auto_reaction.active")));
				}

			}

		}

		// user permission
		if (sender.hasPermission(PermissionManager.USER.get())) {

			// Admins already got the admin help above, so user help goes only to senders without
			// admin permission.
			if (!sender.hasPermission(PermissionManager.ADMIN.get())) {

				if (args.length == 0 || args.length == 1 && args[0].equalsIgnoreCase("help")) {
					MessageManager.sendMessage(sender, MessageManager.USER_HELP.get());
				}

			}

				// Runs for admins too whenever they also hold the user permission.
				if (args.length >= 1) {

					/**
					 * /reaction list
					 */
					if (args[0].equalsIgnoreCase("list")) {
						MessageManager.sendMessage(sender, MessageManager.REACTIONS_LIST.get());

						// The empty check reads the list outside the lock; only the iteration is
						// synchronized.
						if (!ReactionManager.getReactions().isEmpty()) {
							synchronized (ReactionManager.getReactions()) {
								for (Reaction reaction : ReactionManager.getReactions()) {
									MessageManager.sendMessage(sender,
											MessageManager.LIST_FORMAT.get().replace("%arg%", reaction.getAsked())
													.replaceAll("%desc%", reaction.getReactionTypes().getDescription()));
								}
							}
						} else {
							MessageManager.sendMessage(sender, MessageManager.NO_REACTIONS.get());
						}
					}

					/**
					 * /reaction rewards
					 */
					if (args[0].equalsIgnoreCase("rewards") && sender instanceof Player) {
						Player player = (Player) sender;
						RewardManager.openRewardList(player);
					}

					/**
					 * /reaction next
					 */
					if (args[0].equalsIgnoreCase("next")) {

						if (Main.getInstance().getConfig().getBoolean("general.auto_reaction.active")) {
							MessageManager.sendMessage(sender,
									MessageManager.NEXT_REACTION.get().replaceAll("%arg%", ScheduleManager.getCooldown()));
						} else {
							MessageManager.sendMessage(sender, MessageManager.AUTO_REACTION_DISABLED.get());
						}

					}

					/**
					 * /reaction stats [player name]
					 */
					// With no name, the sender must be a player, as for rewards.
					if (args[0].equalsIgnoreCase("stats") && (args.length >= 2 || sender instanceof Player)) {

						// With no name, the sender's own wins are shown.
						if (args.length < 2) {

							Player player = (Player) sender;
							MessageManager.sendMessage(sender, MessageManager.STATS.get(sender).replaceAll("%win%",
									PlayerManager.getPlayerWins(player) + ""));

						} else {

							try {
								// Any exception from the lookup or from building the message is
								// reported as an invalid player name.
								Player player = Bukkit.getPlayer(args[1]);

								MessageManager.sendMessage(sender, MessageManager.STATS.get(player).replaceAll("%win%",
										PlayerManager.getPlayerWins(player) + ""));
							} catch (Exception e) {
								MessageManager.sendMessage(sender,
										MessageManager.INVALID_PLAYER.get().replaceAll("%player%", args[1]));
							}

						}

					}

					/**
					 * /reaction top
					 */
					if (args[0].equalsIgnoreCase("top")) {
						// Output runs from most wins to fewest, and names with the same count
						// appear in the order the stats file lists them.
						reloadStats();
						for (Map.Entry<Integer, List<String>> entry : stats.entrySet()) {
							for (String name : entry.getValue()) {
								MessageManager.sendMessage(sender, MessageManager.LIST_FORMAT.get().replaceAll("%arg%", name)
										.replaceAll("%desc%", entry.getKey() + ""));
							}
						}
					}

				}

		} else {
			// Pairs with the user permission check, so senders without it get only this message.
			MessageManager.sendMessage(sender, MessageManager.PERMISSION_DENIED.get());
		}

		// Always returns true, so Bukkit never prints the command's usage text.
		return true;
	}

	/**
	 * Groups every top-level stats key by its wins value; a missing value reads as 0. For example
	 * alice 5, bob 2 and carl 5 give {5: [alice, carl], 2: [bob]}.
	 */
	public void reloadStats () {

		stats.clear();

		Configuration config = Main.getInstance().getStatsConfig();
		for (String name : config.getKeys(false)) {
			int wins = config.getInt(name + ".wins");
			// The list for a win count is created the first time that count appears.
			if (!stats.containsKey(wins)) {
				stats.put(wins, new ArrayList<String>());
			}
			stats.get(wins).add(name);
		}

	}

}
