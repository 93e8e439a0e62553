/*
 * Unit tests of ReactionManager's helpers on the shared TestServer: equation solving, word
 * cutting, code generation, and loadReactions, which builds reactionList from the question and
 * word configs according to the word_modif_type setting.
 */
package fr.alvelin.hypereaction.managers.all.reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.TestServer;

import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReactionManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}

	@Test
	public void computeEquationAppliesProductsAndQuotientsBeforeSums() {
		// 3*4 = 12 comes first, then 2 + 12 = 14; likewise 12/4 = 3 before 20 - 3 = 17.
		assertEquals(14, ReactionManager.computeEquation("2+3*4"));
		assertEquals(17, ReactionManager.computeEquation("20-12/4"));
	}

	@Test
	public void cutRotatesHalvesThirdsOrQuarters() {
		// Length 4 swaps its halves, length 6 moves its last third to the front, and length 12
		// moves its last six characters there.
		assertEquals("cdab", ReactionManager.cut("abcd"));
		assertEquals("efabcd", ReactionManager.cut("abcdef"));
		assertEquals("ghijklabcdef", ReactionManager.cut("abcdefghijkl"));
	}

	@Test
	public void generateCodePadsShortLengths() {
		// Lengths under 5 get 5 added (0 gives 5, 4 gives 9); 5 itself is kept.
		assertEquals(5, ReactionManager.generateCode(0).length());
		assertEquals(9, ReactionManager.generateCode(4).length());
		assertEquals(5, ReactionManager.generateCode(5).length());
		assertTrue(ReactionManager.generateCode(9).matches("[0-9A-Za-z]{9}"));
	}

	@Test
	public void loadReactionsSplitsAnswersAndScramblesWords() {
		FileConfiguration config = Main.getInstance().getConfig();
		Main.getInstance().getQuestionsConfig().set("questions", Arrays.asList("Capital?:Paris;PARIS city"));
		Main.getInstance().getWordsConfig().set("words", Arrays.asList("Robot"));
		try {
			config.set("general.word_modif_type", "cut");
			ReactionManager.loadReactions();
			// One question and one word, in that order.
			assertEquals(2, ReactionManager.reactionList.size());
			Reaction question = ReactionManager.reactionList.get(0);
			assertEquals("Capital?", question.getAsked());
			// Answers are split on ';' and lowercased.
			assertEquals(Arrays.asList("paris", "paris city"), question.getAnswer());
			Reaction word = ReactionManager.reactionList.get(1);
			assertEquals(ReactionTypes.WORD, word.getReactionTypes());
			assertEquals("botRo", word.getAsked());
			assertEquals(Arrays.asList("robot"), word.getAnswer());

			config.set("general.word_modif_type", "shuffle");
			ReactionManager.loadReactions();
			// Shuffle keeps the first and last letters and mixes the middle "obo".
			assertTrue(ReactionManager.reactionList.get(1).getAsked().matches("R[obo]{3}t"));

			config.set("general.word_modif_type", "other");
			ReactionManager.loadReactions();
			// An unknown word_modif_type leaves the word out, so only the question remains.
			assertEquals(1, ReactionManager.reactionList.size());
		} finally {
			config.set("general.word_modif_type", "shuffle");
			Main.getInstance().reloadConfig();
		}
	}
}
