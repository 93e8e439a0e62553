/*
 * Keeps a per-player win count in the stats configuration, keyed by player name plus ".wins", and
 * writes the stats file to disk after every increment.
 */
package fr.alvelin.hypereaction.managers.all;

import fr.alvelin.hypereaction.Main;

import org.bukkit.entity.Player;

public class PlayerManager {

    public static int getPlayerWins(Player player){
        // A name with no entry reads as 0, so a first win stores 1.
        return Main.getInstance().getStatsConfig().getInt(player.getName()+".wins");
    }

    public static void addWinToPlayer(Player player){
        Main.getInstance().getStatsConfig().set(player.getName()+".wins", getPlayerWins(player) + 1);
        try{
            Main.getInstance().getStatsConfig().save(Main.getInstance().getStatsFile());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
