// Stand-in for CraftBukkit's player (see README): a name typed on the console, whose messages are printed.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {

	private final CraftServer server;
	private final String name;
	private final boolean op;
	private final CraftInventory inventory = new CraftInventory("container.inventory", 36);
	private final EntityPlayer handle = new EntityPlayer(this);
	private InventoryView openInventory;

	public CraftPlayer(CraftServer server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	public void sendActionBar(String message) {
		server.print("[action bar " + name + "] " + message);
	}

	/** Ops have every permission, other players those whose plugin.yml default is true. */
	@Override
	public boolean hasPermission(String permission) {
		return op || server.isPermissionDefault(permission);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Prints the title and each filled slot. */
	@Override
	public InventoryView openInventory(final Inventory inventory) {
		server.print("[" + name + " opens] " + inventory.getName());
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) server.print("  slot " + i + ": " + inventory.getItem(i));
		}
		openInventory = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return inventory;
			}
		};
		return openInventory;
	}

	/**
	 * This is null until openInventory is called, and nothing here closes a view. Bukkit always
	 * returns a view, the player's own inventory when nothing else is open.
	 */
	@Override
	public InventoryView getOpenInventory() {
		return openInventory;
	}
}
