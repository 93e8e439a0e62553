// Stand-in for the Vault plug-in (see README): an Economy keeping each player's balance in memory.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		// Registers its own in-memory economy; the real Vault only bridges economies provided by
		// other plug-ins.
		getServer().getServicesManager().register(Economy.class, new Economy() {

			private final Map<String, Double> balances = new HashMap<String, Double>();

			@Override
			public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
				Double old = balances.get(player.getName());
				double balance = (old == null ? 0 : old) + amount;
				balances.put(player.getName(), balance);
				getServer().getConsoleSender().sendMessage("[Vault] " + player.getName() + "'s balance: " + balance);
				return new EconomyResponse(amount, balance);
			}
		}, this, ServicePriority.Normal);
	}
}
