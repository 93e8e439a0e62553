package fr.alvelin.hypereaction.listeners.all;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.builders.ItemBuilder;
import fr.alvelin.hypereaction.managers.MessageManager;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionTypes;
import fr.alvelin.hypereaction.managers.all.reward.Reward;
import fr.alvelin.hypereaction.managers.all.reward.RewardManager;
import fr.alvelin.hypereaction.managers.all.reward.RewardTypes;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Listener : InventoryClick
 */

public class InventoryClickListener implements Listener {


    // Au click de l'inventaire

    @EventHandler
    public void onClick(InventoryClickEvent event) {

        // Si l'item est vide

        if (event.getCurrentItem() == null) {
            // Clicks on empty slots are ignored entirely, including the type-inventory check at
            // the end.
            return;
        }

        // Si le nom de l'inventaire est identique au nom du GUI

        if (event.getInventory().getName().startsWith(MessageManager.parse(Main.getInstance().getConfig().getString("general.reward_gui.title")))) {
            // The open GUI (the top inventory) is matched by title prefix after & is turned into §.
            // Any click while it is open is cancelled, in the player's own inventory too, so nothing
            // can be taken out of the GUI or shift-clicked into it.
            event.setCancelled(true);

            // The type name is read from the second space-separated word of the item name, after
            // colour codes are stripped.
            ItemStack current = event.getCurrentItem();

            // Only the GUI's own items open a type's rewards.
            if (event.getClickedInventory() != event.getInventory() || !current.getItemMeta().hasDisplayName()) return;

            // Items named with a single space are skipped, like unnamed ones.
            if (" ".equals(current.getItemMeta().getDisplayName())) {
                return;
            }


            // Si le nom de l'item n'est pas vide


                if (current.getItemMeta().getDisplayName() != null) {


                    // Pour tous les type de réaction

                    for (ReactionTypes reactionTypes : ReactionTypes.values()) {


                        // Si le nom du type est égal au nom de l'inventaire

                        if(reactionTypes.getName() == ChatColor.stripColor(event.getClickedInventory().getName())){
                            event.setCancelled(true);
                        }


                        // Si le nom du type de récompense est identique au nom de l'item

                        if (ChatColor.stripColor(current.getItemMeta().getDisplayName().split(" ")[1]).equals(reactionTypes.getName())) {


                            // Créer l'inventaire correspondant au reward type

                            Inventory inventory = Bukkit.createInventory(null, 54, "§d" + reactionTypes.getName());

                            // Pour toutes les récompenses

                            for (Reward reward : RewardManager.getRewards()) {


                                // Si le type de réaction correspond au reward

                                if (reward.getReactionTypes().contains(reactionTypes)) {

                                    // Création de l'item

                                    ItemBuilder itemBuilder = new ItemBuilder(reward.getIcon());
                                    // Same bullet style as the help lines in MessageManager.
                                    itemBuilder.setName("§f§l* §7" + reward.getName());
                                    itemBuilder.removeAttribute();

                                    // Si le reward type est commande, lui ajouter la lore correspondant aux commandes

                                    if(reward.getRewardTypes() == RewardTypes.COMMAND){
                                        // One lore line per command, in list order.
                                        for(String s : reward.getCommands()){
                                            itemBuilder.addLoreLine("§8- §7"+ s);
                                        }
                                    }

                                    // Si le reward type est item, lui ajouter les enchantements déjà placés sur l'item

                                    if(reward.getRewardTypes() == RewardTypes.ITEM){
                                        // The icon carries the reward item's enchantments so the
                                        // preview shows them.
                                        for(Map.Entry<Enchantment,Integer> entry : reward.getItemStack().getEnchantments().entrySet()){
                                            itemBuilder.addEnchant(entry.getKey(), entry.getValue());
                                        }
                                    }

                                    // Items fill the next free slot of the 54. Matching rewards
                                    // beyond that do not fit and are left out.
                                    inventory.addItem(itemBuilder.build());

                                }

                            }

                            // Ouvrir l'inventaire créé

                            event.getWhoClicked().openInventory(inventory);

                        }
                    }
                }
        }

        // Bloquer les clics dans les inventaires des types de réaction

        for(ReactionTypes reactionTypes : ReactionTypes.values()){


            // Si le nom du reward type est identique au nom de l'inventaire

            if(reactionTypes.getName().equals(ChatColor.stripColor(event.getInventory().getName()))){
                // The per-type inventories opened above are titled "§d" plus the type name.
                // Stripping colours lets them be recognised here and kept read-only, whichever
                // half of the view is clicked.
                event.setCancelled(true);
            }
        }
    }
}
