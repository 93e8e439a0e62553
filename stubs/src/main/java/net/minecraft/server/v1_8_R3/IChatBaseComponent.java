// Stand-in for the Minecraft server's chat component (see README).
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {

	String getText();
}
