/*
 * Tests RewardManager.loadRewards and getRandomReward against a rewards section rebuilt in memory
 * before each test, then reloads config.yml and the rewards afterwards so other tests see the
 * defaults.
 */
package fr.alvelin.hypereaction.managers.all.reward;

import static org.junit.Assert.assertEquals;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.TestServer;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionTypes;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RewardManagerTest {

	FileConfiguration config;

	@Before
	public void setRewards() throws Exception {
		TestServer.start();
		config = Main.getInstance().getConfig();
		// Clears every reward from the config first, so only the two below exist.
		config.set("rewards", null);
		// The mixed case checks that the type name is matched regardless of case.
		config.set("rewards.cash.type", "mOnEy");
		config.set("rewards.cash.amount", 5);
		config.set("rewards.blade.type", "Item");
		// Only blade names reaction types; cash names none and so covers every type.
		config.set("rewards.blade.reactiontypes", Arrays.asList("code"));
		config.set("rewards.blade.item.material", "DIAMOND_SWORD");
		// The data value ends up as the sword's durability, and the amount as the reward's amount.
		config.set("rewards.blade.item.data", 3);
		config.set("rewards.blade.item.amount", 2);
		// Enchants are written as NAME:level.
		config.set("rewards.blade.item.enchants", Arrays.asList("DAMAGE_ALL:4"));
	}

	@After
	public void restoreRewards() {
		Main.getInstance().reloadConfig();
		// Reloading the config alone would leave RewardManager's list built from this test's
		// rewards.
		RewardManager.loadRewards();
	}

	@Test
	public void loadRewardsReadsTypesReactionTypesAndItems() {
		RewardManager.loadRewards();
		Reward cash = RewardManager.getRewards().get(0);
		assertEquals(RewardTypes.MONEY, cash.getRewardTypes());
		assertEquals(5, cash.getAmount());
		assertEquals(Arrays.asList(ReactionTypes.values()), cash.getReactionTypes());
		Reward blade = RewardManager.getRewards().get(1);
		assertEquals(Arrays.asList(ReactionTypes.CODE), blade.getReactionTypes());
		assertEquals(2, blade.getAmount());
		assertEquals(Material.DIAMOND_SWORD, blade.getItemStack().getType());
		assertEquals(3, blade.getItemStack().getDurability());
		assertEquals(Integer.valueOf(4), blade.getItemStack().getEnchantments().get(Enchantment.DAMAGE_ALL));
	}

	@Test
	public void getRandomRewardFallsBackToMoney() {
		config.set("rewards.cash", null);
		// Without cash, no entry covers Word reactions, and the expected result is a 100$ money
		// reward.
		Reward reward = RewardManager.getRandomReward(ReactionTypes.WORD);
		assertEquals(RewardTypes.MONEY, reward.getRewardTypes());
		assertEquals("100$", reward.getName());
		assertEquals(100, reward.getAmount());
	}
}
