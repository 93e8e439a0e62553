package fr.alvelin.hypereaction.listeners.all;

import fr.alvelin.hypereaction.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Listener : PlayerJoin
 */

public class PlayerJoinListener implements Listener {

    // Au join d'un joueur

    @EventHandler
    public void onJoin(PlayerJoinEvent event){

        // Si le file de statistique ne possède pas le nom du joueur

        if (!Main.getInstance().getStatsConfig().contains(event.getPlayer().getName())) {

            // Ajouter le nom du joueur

            Main.getInstance().getStatsConfig().set(event.getPlayer().getName() + ".wins", 0);
            // Stats are keyed by player name and start at 0 wins. A failed save is printed and
            // never affects the join.
            try{
                Main.getInstance().getStatsConfig().save(Main.getInstance().getStatsFile());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
