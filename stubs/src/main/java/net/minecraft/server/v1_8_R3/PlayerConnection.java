// Stand-in for the Minecraft server's connection (see README): prints the chat packets it is sent.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {

	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	/** A chat packet of type 2 is the action bar; the others are chat lines. */
	public void sendPacket(Packet packet) {
		if (!(packet instanceof PacketPlayOutChat)) return;
		PacketPlayOutChat chat = (PacketPlayOutChat) packet;
		if (chat.type == 2) player.sendActionBar(chat.component.getText());
		else player.sendMessage(chat.component.getText());
	}
}
