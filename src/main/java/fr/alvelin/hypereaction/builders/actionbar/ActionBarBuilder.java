/*
 * Shows a message in online players' action bars: sendActionBarToAllPlayers sends it at once, then
 * a repeating task resends it every 20 ticks until the duration runs out, and sendActionBar, for
 * each player, builds a chat component and a chat packet by reflection on the server package named
 * by Main.nmsver and passes the packet to that player's connection.
 */
package fr.alvelin.hypereaction.builders.actionbar;

import fr.alvelin.hypereaction.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sends action bars through the server's own classes, found by reflection on Main.nmsver.
 */
public class ActionBarBuilder {

    /**
     * Shows the message in every online player's action bar, sending it again each second until
     * duration ticks have passed.
     */
    public static void sendActionBarToAllPlayers(final String message, final int duration){
        sendToAllPlayers(message);
        new BukkitRunnable() {
            // The counter lives in this runnable, so each call keeps its own count.
            int elapsed = 0;
            @Override
            public void run() {
                elapsed += 20;
                // Duration is in ticks: with 100, sends come at ticks 0, 20, 40, 60 and 80, and at
                // 100 the task cancels, so five shows; a duration of 20 or less gives only the
                // first send.
                if (elapsed >= duration) cancel();
                else sendToAllPlayers(message);
            }
        }.runTaskTimer(Main.getInstance(), 20, 20);
    }

    static void sendToAllPlayers(String message){
        for (Player player : Bukkit.getOnlinePlayers())
            sendActionBar(player, message);
    }

    static void sendActionBar(Player player, String message){
        String nms = "net.minecraft.server." + Main.nmsver + ".";
        try {
            Class<?> componentClass = Class.forName(nms + "IChatBaseComponent");
            Object component;
            // 1.7 and v1_8_R1 build the component from JSON through the chat serializer.
            if (Main.useOldMethods)
                component = Class.forName(nms + "ChatSerializer").getMethod("a", String.class).invoke(null,
                        "{\"text\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
            else
                component = Class.forName(nms + "ChatComponentText").getConstructor(String.class).newInstance(message);
            // Chat position 2 places the text in the action bar instead of the chat box.
            Object packet = Class.forName(nms + "PacketPlayOutChat").getConstructor(componentClass, byte.class).newInstance(component, (byte) 2);
            Object craftPlayer = Class.forName("org.bukkit.craftbukkit." + Main.nmsver + ".entity.CraftPlayer").cast(player);
            Object handle = craftPlayer.getClass().getMethod("getHandle").invoke(craftPlayer);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            connection.getClass().getMethod("sendPacket", Class.forName(nms + "Packet")).invoke(connection, packet);
        } catch (Exception e) {
            // Any failure, such as a class missing for this nmsver or a player that is not a
            // CraftPlayer of it, is printed and skips only this player.
            e.printStackTrace();
        }
    }
}
