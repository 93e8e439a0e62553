/*
 * End-to-end tests that drive the plug-in through TestServer: run sends one console line, such as
 * a plug-in command or a join, chat or click line, and returns what the server printed, and the
 * checks read those lines, the YAML files saved in the plug-in folder and ReactionManager's list
 * of running reactions. All test classes share one server and plug-in, so each test starts with an
 * empty reaction list and every config change, in memory or on disk, is undone in a finally block.
 */
package fr.alvelin.hypereaction;

import static fr.alvelin.hypereaction.TestServer.folder;
import static fr.alvelin.hypereaction.TestServer.run;
import static fr.alvelin.hypereaction.TestServer.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.alvelin.hypereaction.managers.all.reaction.Reaction;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionManager;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionTypes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HypeReactionTest {

	@BeforeClass
	public static void start() throws Exception {
		// TestServer.start builds the server only on its first call, so this reuses one already
		// started by another test class.
		TestServer.start();
	}

	@Before
	public void clearReactions() {
		// Reactions left by an earlier test would break the size and emptiness checks below.
		ReactionManager.getReactions().clear();
	}

	private static FileConfiguration config() {
		return Main.getInstance().getConfig();
	}

	private static FileConfiguration file(String name) {
		// Loads the file afresh from disk, so checks see what the plug-in saved rather than its
		// in-memory config.
		return YamlConfiguration.loadConfiguration(new File(folder, name));
	}

	/** Forces one silent reaction of the type and returns it. */
	private static Reaction force(ReactionTypes type) {
		run("reaction force 1 " + type.getName());
		List<Reaction> reactions = ReactionManager.getReactions();
		// The forced reaction is taken as the last entry of the list.
		return reactions.get(reactions.size() - 1);
	}

	@Test
	public void enablingWritesTheFilesAndRegistersCommandAndListeners() {
		for (String name : Arrays.asList("config.yml", "stats.yml", "words.yml", "questions.yml")) {
			assertTrue(name, new File(folder, name).isFile());
		}
		assertEquals(Arrays.asList("Who are you?:me", "Who i am?:you;him"), file("questions.yml").getStringList("questions"));
		// An unregistered command answers with "Unknown command", so any other first line shows
		// the command is registered.
		assertFalse(run("reaction help").get(0).startsWith("Unknown command"));
		run("join Joiner");
		assertEquals(0, file("stats.yml").getInt("Joiner.wins"));
		// The contains check is needed because getInt also gives 0 for a missing path.
		assertTrue(file("stats.yml").contains("Joiner"));
	}

	@Test
	public void helpDependsOnPermission() {
		assertTrue(run("reaction help").contains("* /reaction force [amount] [type] Start reactions"));
		run("join Helped");
		// A chat line starting with '/' runs the command as that player; its help lists next but
		// leaves force out.
		List<String> user = run("chat Helped /reaction");
		assertTrue(user.contains("[to Helped] * /reaction next  Time before the next reaction"));
		assertFalse(user.toString().contains("/reaction force"));
		final List<String> received = new ArrayList<String>();
		// A sender with no permission at all gets only the refusal, in red through the '§c' code.
		Bukkit.dispatchCommand(new CommandSender() {
			public void sendMessage(String message) {
				received.add(message);
			}

			public String getName() {
				return "Nobody";
			}

			public boolean hasPermission(String name) {
				return false;
			}
		}, "reaction help");
		assertEquals(Arrays.asList("§cYou are not allowed to do that."), received);
	}

	@Test
	public void forceStartsBroadcastOrSilentReactions() {
		List<String> out = run("reaction force");
		assertEquals(1, ReactionManager.getReactions().size());
		Reaction reaction = ReactionManager.getReactions().get(0);
		// A single forced reaction is broadcast as its type name and question.
		assertEquals(Arrays.asList("[broadcast] [Reaction] " + reaction.getReactionTypes().getName() + ": " + reaction.getAsked()), out);
		// Forcing several announces only their count, and all three here are Code reactions.
		assertEquals(Arrays.asList("[broadcast] [Reaction] 3 reactions started."), run("reaction force 3 code"));
		assertEquals(4, ReactionManager.getReactions().size());
		for (Reaction started : ReactionManager.getReactions().subList(1, 4)) {
			assertEquals(ReactionTypes.CODE, started.getReactionTypes());
		}
	}

	@Test
	public void adminCommandsClearTypesStateStartStopReload() throws Exception {
		run("reaction force 2");
		assertEquals(Arrays.asList("[Reaction] Every reaction is cancelled."), run("reaction clear"));
		assertTrue(ReactionManager.getReactions().isEmpty());
		assertEquals(Arrays.asList("[Reaction] Reaction types: Calcule Code Word Question "), run("reaction types"));
		run("reaction stop");
		// Stop saves active as false to config.yml on disk, not only in memory.
		assertFalse(file("config.yml").getBoolean("general.auto_reaction.active"));
		assertEquals(Arrays.asList("[Reaction] Automatic reactions active: false"), run("reaction state"));
		assertEquals(Arrays.asList("[Reaction] Automatic reactions started."), run("reaction start"));
		assertTrue(file("config.yml").getBoolean("general.auto_reaction.active"));

		Path questions = new File(folder, "questions.yml").toPath();
		byte[] old = Files.readAllBytes(questions);
		// A single question whose text holds a comma and a '$' checks that reload reads the new
		// file and keeps that text as written.
		Files.write(questions, "questions:\n- 'Sky colour, 1$?:Blue'\n".getBytes("UTF-8"));
		try {
			List<String> out = run("reaction reload");
			assertTrue(out.containsAll(Arrays.asList("Disabling HypeReaction", "Enabling HypeReaction", "[Reaction] Plugin reloaded.")));
			Reaction question = force(ReactionTypes.QUESTION);
			// The answer comes back lowercased.
			assertEquals(Arrays.asList("blue"), question.getAnswer());
			assertTrue(run("reaction list").contains("* Sky colour, 1$? Answer the question"));
			int from = server.output.size();
			ReactionManager.broadcastReaction(question);
			assertEquals("[broadcast] [Reaction] Question: Sky colour, 1$?", server.output.get(from));
		} finally {
			// Restores the file and reloads even when a check fails, so later tests get the
			// default questions back.
			Files.write(questions, old);
			run("reaction reload");
		}
	}

	@Test
	public void listAndNext() {
		run("join Lister");
		assertEquals(Arrays.asList("Lister issued server command: /reaction list", "[to Lister] [Reaction] Running reactions:",
				"[to Lister] No reaction is running."), run("chat Lister /reaction list"));
		Reaction reaction = force(ReactionTypes.CODE);
		assertTrue(run("chat Lister /reaction list").contains("[to Lister] * " + reaction.getAsked() + " Copy the code"));
		assertTrue(run("chat Lister /reaction next").get(1).matches("\\[to Lister\\] \\[Reaction\\] Next reaction in 0 h [0-5] min \\d+ s\\."));
		config().set("general.auto_reaction.active", false);
		try {
			// With automatic reactions off, next reports that instead of a time; get(1) skips the
			// command echo line.
			assertEquals("[to Lister] [Reaction] Automatic reactions are stopped.", run("chat Lister /reaction next").get(1));
		} finally {
			config().set("general.auto_reaction.active", true);
		}
	}

	@Test
	public void statsAndTop() {
		run("join Statter");
		run("join Other");
		// Sets the in-memory stats directly, without Other playing.
		Main.getInstance().getStatsConfig().set("Other.wins", 4);
		assertEquals("[to Statter] [Reaction] Statter has won 0 reactions.", run("chat Statter /reaction stats").get(1));
		assertEquals("[to Statter] [Reaction] Other has won 4 reactions.", run("chat Statter /reaction stats Other").get(1));
		assertEquals("[to Statter] [Reaction] Ghost is not online.", run("chat Statter /reaction stats Ghost").get(1));

		Main.getInstance().getStatsConfig().set("TiedA.wins", 9000);
		Main.getInstance().getStatsConfig().set("TiedB.wins", 9000);
		Main.getInstance().getStatsConfig().set("Third.wins", 8000);
		// Top lists the highest win counts first; subList(1, 4) skips the command echo, and the
		// tie at 9000 is expected as TiedA then TiedB.
		assertEquals(Arrays.asList("[to Statter] * TiedA 9000", "[to Statter] * TiedB 9000", "[to Statter] * Third 8000"),
				run("chat Statter /reaction top").subList(1, 4));
	}

	@Test
	public void rewardMenuShowsTypesAndOpensTheirRewards() {
		run("join Shopper");
		Bukkit.getPlayer("Shopper").getInventory().setItem(0, new ItemStack(Material.DIAMOND));
		List<String> menu = run("chat Shopper /reaction rewards");
		assertTrue(menu.contains("[Shopper opens] Reaction rewards"));
		// Each type's icon has as lore a blank line, a description, its reward count and a blank
		// line, with attributes hidden as ItemBuilder.removeAttribute does.
		assertTrue(menu.contains("  slot 12: FIREWORK_CHARGE \"Rewards Calcule\" lore [, Rewards of the Calcule reactions, 1 rewards, ] flags [HIDE_ATTRIBUTES]"));
		for (ReactionTypes type : ReactionTypes.values()) {
			assertTrue(menu.toString().contains("slot " + type.getSlot() + ": FIREWORK_CHARGE \"Rewards " + type.getName() + "\""));
		}
		assertEquals(Arrays.asList("[click Shopper] slot 0 cancelled"), run("click Shopper 0"));
		// Clicks in the menu are cancelled, and empty slots such as 0 and 27 open nothing.
		assertEquals(Arrays.asList("[click Shopper] slot 27 cancelled"), run("click Shopper 27"));
		// Slot 16 is Code's icon; the click opens Code's reward view with its one sword, then
		// cancels the click.
		List<String> rewards = run("click Shopper 16");
		assertEquals(Arrays.asList("[Shopper opens] Code", "  slot 0: DIAMOND_SWORD \"* Sharp sword\" flags [HIDE_ATTRIBUTES] enchants {DAMAGE_ALL=2}",
				"[click Shopper] slot 16 cancelled"), rewards);
		assertEquals(Arrays.asList("[click Shopper] slot 0 cancelled"), run("click Shopper 0"));
		assertEquals(Arrays.asList("[click Shopper] slot 54 cancelled"), run("click Shopper 54"));
	}

	@Test
	public void theRightAnswerWinsOnce() {
		run("join Winner");
		Reaction code = force(ReactionTypes.CODE);
		// A wrong answer is only ordinary chat.
		assertEquals(Arrays.asList("[broadcast] <Winner> wrong"), run("chat Winner wrong"));
		int wins = file("stats.yml").getInt("Winner.wins");
		// The right answer is broadcast with the reward's name and adds one win in stats.yml.
		assertEquals(Arrays.asList("[broadcast] [Reaction] Winner won the reaction and gets Sharp sword!"), run("chat Winner " + code.getAnswer().get(0)));
		assertEquals(wins + 1, file("stats.yml").getInt("Winner.wins"));
		assertTrue(ReactionManager.getReactions().isEmpty());
		ItemStack sword = Bukkit.getPlayer("Winner").getInventory().getItem(0);
		assertEquals(Material.DIAMOND_SWORD, sword.getType());
		assertEquals(Integer.valueOf(2), sword.getEnchantments().get(Enchantment.DAMAGE_ALL));
		// The reaction is gone, so the same answer again is ordinary chat.
		assertEquals(Arrays.asList("[broadcast] <Winner> " + code.getAnswer().get(0)), run("chat Winner " + code.getAnswer().get(0)));

		Reaction calcule = force(ReactionTypes.CALCULE);
		// Calcule pays 100 through the Vault stub, which prints the balance.
		assertTrue(run("chat Winner " + calcule.getAnswer().get(0)).contains("[Vault] Winner's balance: 100.0"));
		Reaction word = force(ReactionTypes.WORD);
		// Answering in capitals still wins; the Word reward runs "give Winner diamond 3", which
		// this server does not know.
		assertTrue(run("chat Winner " + word.getAnswer().get(0).toUpperCase()).contains("Unknown command: give Winner diamond 3"));
		Main.getInstance().getQuestionsConfig().set("questions", Arrays.asList("Who i am?:you;Him"));
		force(ReactionTypes.QUESTION);
		// With the stored answer "Him", the lowercase "him" wins the Question reward of 100$.
		assertEquals("[broadcast] [Reaction] Winner won the reaction and gets 100$!", run("chat Winner him").get(0));
		// Code, Calcule, Word and Question make four wins.
		assertEquals(wins + 4, file("stats.yml").getInt("Winner.wins"));
	}

	@Test
	public void aWinShowsInTheActionBarForTheConfiguredTime() {
		run("join Barred");
		config().set("general.use_actionbar", true);
		config().set("general.actionbar_duration", 5);
		try {
			Reaction reaction = force(ReactionTypes.CALCULE);
			int from = server.output.size();
			run("chat Barred " + reaction.getAnswer().get(0));
			for (int i = 0; i < 200; i++) server.tick();
			int shown = 0;
			for (String line : server.output.subList(from, server.output.size())) {
				if (line.equals("[action bar Barred] [Reaction] Barred won 100$!")) shown++;
				// With the action bar on, the win is not broadcast.
				assertFalse(line.startsWith("[broadcast]"));
			}
			// Five shows match 5 seconds taken as 100 ticks: one at once, then one every 20 ticks
			// until the task cancels at 100; the 200 ticks run well past that.
			assertEquals(5, shown);
		} finally {
			config().set("general.use_actionbar", false);
			config().set("general.actionbar_duration", 3);
		}
	}

	@Test
	public void theTimerStartsReactionsWhileActiveWithEnoughPlayers() {
		run("join Timed");
		int from = server.output.size();
		// 6000 ticks are five minutes at 20 ticks a second, enough here for the timer to start one
		// reaction.
		for (int i = 0; i < 20 * 60 * 5; i++) server.tick();
		assertEquals(1, ReactionManager.getReactions().size());
		assertTrue(server.output.subList(from, server.output.size()).toString().contains(ReactionManager.getReactions().get(0).getAsked()));
		try {
			config().set("general.auto_reaction.active", false);
			// While inactive, the timer starts nothing.
			for (int i = 0; i < 20 * 60 * 5; i++) server.tick();
			config().set("general.auto_reaction.active", true);
			config().set("general.auto_reaction.players_needed", 1000);
			for (int i = 0; i < 20 * 60 * 5; i++) server.tick();
			// Still one: the first reaction stays unanswered, and neither five inactive minutes
			// nor 1000 needed players starts another.
			assertEquals(1, ReactionManager.getReactions().size());
		} finally {
			config().set("general.auto_reaction.active", true);
			config().set("general.auto_reaction.players_needed", 1);
		}
	}
}
