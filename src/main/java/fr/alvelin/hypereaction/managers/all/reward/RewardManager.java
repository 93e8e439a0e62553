/*
 * Loads rewards from the "rewards" config section into a shared static list, picks one at random
 * for a reaction type, gives it to a player, and shows a menu counting rewards per reaction type.
 * getRandomReward reloads the list before every pick. countReward uses whatever the last load
 * left, so the menu counts are only as current as that load.
 */
package fr.alvelin.hypereaction.managers.all.reward;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.builders.ItemBuilder;
import fr.alvelin.hypereaction.managers.MessageManager;
import fr.alvelin.hypereaction.managers.all.reaction.ReactionTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RewardManager {

    static ArrayList<Reward> rewards = new ArrayList<>();

    public static void loadRewards(){
        // Clearing first keeps repeated loads from duplicating entries.
        rewards.clear();
        Configuration config = Main.getInstance().getConfig();
        // Bukkit returns null for an absent section, and the loop below then throws
        // NullPointerException.
        ConfigurationSection section = config.getConfigurationSection("rewards");

        for (String path : section.getKeys(false)) {

            RewardTypes rewardTypes = null;

            // Matched, ignoring case, against the display names Money, Item and Commands. A type
            // matching none leaves null, and the switch below then throws NullPointerException.
            for (RewardTypes types : RewardTypes.values()) {
                if (types.getName().equalsIgnoreCase(section.getString(path + ".type")))
                    rewardTypes = types;
            }

            String name = section.getString(path + ".name");

            double percent = section.getDouble(path + ".chance");

            // getMaterial gives null for an unknown name.
            Material icon = Material.getMaterial(section.getString(path + ".icon"));

            List<ReactionTypes> reactionTypes = new ArrayList<>();

            // Entries are matched, ignoring case, against the configured display names of reaction
            // types; unknown entries are dropped.
            for(String s : section.getStringList(path + ".reactiontypes")){
                for(ReactionTypes types : ReactionTypes.values()) {
                    if (types.getName().equalsIgnoreCase(s)) reactionTypes.add(types);
                }
            }

            // An empty or fully unmatched list makes the reward apply to every reaction type.
            if(reactionTypes.isEmpty()){
                for(ReactionTypes types : ReactionTypes.values())
                    reactionTypes.add(types);
            }

            switch (rewardTypes) {

                case MONEY:

                    int amount = section.getInt(path + ".amount");
                    rewards.add(new Reward(icon, reactionTypes, rewardTypes, name, amount, percent));
                    break;

                case ITEM:

                    ItemStack itemStack = new ItemStack(Material.getMaterial(section.getString(path + ".item.material")));
                    // item.data is written as the stack's durability value.
                    itemStack.setDurability((short) section.getInt(path + ".item.data"));
                    int itemamount = section.getInt(path + ".item.amount");

                    // Each entry has the form "ENCHANT:level", for example "DAMAGE_ALL:5"; unsafe
                    // enchanting allows levels above the normal maximum.
                    for(String str : section.getStringList(path + ".item.enchants"))
                        itemStack.addUnsafeEnchantment(Enchantment.getByName(str.split(":")[0]), Integer.parseInt(str.split(":")[1]));

                    rewards.add(new Reward(icon, reactionTypes, rewardTypes, name, itemStack, itemamount, percent));
                    break;

                case COMMAND:
                    List<String> commands = section.getStringList(path + ".commands");
                    rewards.add(new Reward(icon, reactionTypes, rewardTypes, name, commands, percent));
                    break;
            }
        }
    }

    public static Reward getRandomReward(ReactionTypes reactionTypes){
        loadRewards();
        ArrayList<Reward> rewardLists = new ArrayList<>();
        for(Reward reward : getRewards())
            if (reward.getReactionTypes().contains(reactionTypes)) rewardLists.add(reward);
        if(!rewardLists.isEmpty())
            return rewardLists.get(new Random().nextInt(rewardLists.size()));
        else return new Reward(Material.FIREWORK_CHARGE, Arrays.asList(ReactionTypes.WORD), RewardTypes.MONEY, "100$", 100, 100);
    }

    public static void executeReward(Player player, Reward reward){
        if(reward.getRewardTypes() == RewardTypes.MONEY) Main.getEconomy().depositPlayer(player, reward.getAmount());
        if(reward.getRewardTypes() == RewardTypes.ITEM) {
            // A stack built from a Material alone holds one item, so an amount of 3 gives three
            // single items.
            for (int i = 0; i < reward.getAmount(); i++)
                player.getInventory().addItem(reward.getItemStack());
        }
        if(reward.getRewardTypes() == RewardTypes.COMMAND){
            for(String s : reward.getCommands())
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replaceAll("%player%", player.getName()));
        }
    }

    public static void openRewardList(Player player){

        Inventory inventory = Bukkit.createInventory(null, 27, MessageManager.parse(Main.getInstance().getConfig().getString("general.reward_gui.title")));

        // Every slot first gets a glass pane with a blank name, so the type icons sit on a filled
        // background.
        for(int i = 0; i < inventory.getSize(); i++)
            inventory.setItem(i, new ItemBuilder(Material.STAINED_GLASS_PANE).setName(" ").build());

        for(ReactionTypes reactionTypes : ReactionTypes.values()){
            // Each type's icon goes to its fixed slot, with lore showing its name and the count of
            // rewards for it in the current list.
            inventory.setItem(reactionTypes.getSlot(), new ItemBuilder(Material.FIREWORK_CHARGE).removeAttribute().setName(MessageManager.parse(Main.getInstance().getConfig().getString("general.reward_gui.item.name").replaceAll("%type%", reactionTypes.getName()))).addLoreLine("").addLoreLine(MessageManager.parse(Main.getInstance().getConfig().getString("general.reward_gui.item.lore1").replaceAll("%type%", reactionTypes.getName()))).addLoreLine(MessageManager.parse(Main.getInstance().getConfig().getString("general.reward_gui.item.lore3").replaceAll("%rewards%", countReward(reactionTypes) + ""))).addLoreLine("").build());
        }

        player.openInventory(inventory);

    }

    public static ArrayList<Reward> getRewards() {
        return rewards;
    }

    public static int countReward(ReactionTypes reactionTypes){
        int i = 0;
        // Reads the list as last loaded, without reloading it.
        for(Reward reward : rewards)
            if(reward.getReactionTypes().contains(reactionTypes)) i++;
        return i;
    }
}
