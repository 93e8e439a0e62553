package fr.alvelin.hypereaction.listeners.all;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.builders.actionbar.ActionBarBuilder;
import fr.alvelin.hypereaction.managers.MessageManager;
import fr.alvelin.hypereaction.managers.all.PlayerManager;
import fr.alvelin.hypereaction.managers.all.reaction.Reaction;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionManager;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionTypes;
import fr.alvelin.hypereaction.managers.all.reward.Reward;
import fr.alvelin.hypereaction.managers.all.reward.RewardManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Announces and rewards the first chat message that matches a pending reaction.
 */
public class AsyncPlayerChatListener implements Listener {

  // Lors du chat du joueur

  @EventHandler
  public void onChat(AsyncPlayerChatEvent event) {

    // Pour toutes les reactions en cours

    // Held while checking and removing, so the main thread cannot change the list meanwhile and
    // two chat threads cannot both win the same reaction.
    synchronized (ReactionManager.getReactions()) {
      for (Reaction reaction : ReactionManager.getReactions()) {

        // Si le type de reaction est CODE

        if (reaction.getReactionTypes() == ReactionTypes.CODE) {

          // Si le message est le code

          if (reaction.getAnswer().contains(event.getMessage())) {
            // Cancelled so the winning code never appears in chat.
            event.setCancelled(true);

            Reward reward = RewardManager.getRandomReward(reaction.getReactionTypes());
            RewardManager.executeReward(event.getPlayer(), reward);

            // Si l'usage de l'actionbar est authorisé

            if (Main.getInstance().getConfig().getBoolean("general.use_actionbar"))
              ActionBarBuilder.sendActionBarToAllPlayers(MessageManager.ACTIONBAR_WIN.get()
                      .replace("%player%", event.getPlayer().getName())
                      .replace("%reward%", reward.getName()),
                      Main.getInstance().getConfig().getInt("general.actionbar_duration") * 20);
            else
              MessageManager.broadcastMessage(MessageManager.REACTION_WIN.get()
                      .replace("%player%", event.getPlayer().getName())
                      .replace("%reward%", reward.getName()));

            PlayerManager.addWinToPlayer(event.getPlayer());

            ReactionManager.removeReaction(reaction);

            // At most one reaction is won per message, and the loop ends right after the reaction is
            // removed from the collection it iterates.
            return;
          }
          // CODE reactions stop here, so they never reach the lowercased comparison below.
          continue;
        }

        // Si la reaction est différente du code

        if (reaction.getAnswer().contains(event.getMessage().toLowerCase())) {

          // Non-CODE answers are compared with the lowercased message, so they only match if stored
          // in lowercase.
          Reward reward = RewardManager.getRandomReward(reaction.getReactionTypes());

          // Si l'usage de l'actionbar est authorisé

          if (Main.getInstance().getConfig().getBoolean("general.use_actionbar"))
            ActionBarBuilder.sendActionBarToAllPlayers(MessageManager.ACTIONBAR_WIN.get()
                    .replace("%player%", event.getPlayer().getName())
                    .replace("%reward%", reward.getName()),
                    Main.getInstance().getConfig().getInt("general.actionbar_duration") * 20);
          else
            MessageManager.broadcastMessage(MessageManager.REACTION_WIN.get()
                    .replace("%player%", event.getPlayer().getName())
                    .replace("%reward%", reward.getName()));

          RewardManager.executeReward(event.getPlayer(), reward);

          PlayerManager.addWinToPlayer(event.getPlayer());

          ReactionManager.removeReaction(reaction);

          event.setCancelled(true);
          return;
        }
      }
    }
  }
}
