// Stand-in for the Minecraft server's packets (see README).
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
