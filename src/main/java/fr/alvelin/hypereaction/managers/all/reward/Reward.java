/*
 * Holds one configured reward: its kind, display name, menu icon, chance value, the reaction types
 * it applies to, and the payload for its kind. The three constructors match the three kinds: money
 * sets an amount, item sets a stack plus how many times to give it, and command sets a command
 * list. Fields a constructor doesn't set stay null or 0. For rewards of other kinds, getItemStack
 * and getCommands therefore return null and getAmount returns 0.
 */
package fr.alvelin.hypereaction.managers.all.reward;

import fr.alvelin.hypereaction.managers.all.reaction.ReactionTypes;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Reward {

    Material icon;
    RewardTypes rewardTypes;
    String name;
    int amount;
    ItemStack itemStack;
    List<String> commands;
    double percent;
    List<ReactionTypes> reactionTypes;

    /**
     * Money kind: the amount is deposited once.
     */
    Reward(Material icon, List reactionTypes, RewardTypes rewardTypes, String name, int amount, double percent){
        this.icon = icon;
        this.reactionTypes = reactionTypes;
        this.rewardTypes = rewardTypes;
        this.name = name;
        this.amount = amount;
        this.percent = percent;
    }

    /**
     * Item kind: the stack is added to the inventory amount times.
     */
    Reward(Material icon, List reactionTypes, RewardTypes rewardTypes, String name, ItemStack itemStack, int amount, double percent){
        this.icon = icon;
        this.reactionTypes = reactionTypes;
        this.rewardTypes = rewardTypes;
        this.name = name;
        this.itemStack = itemStack;
        this.amount = amount;
        this.percent = percent;
    }

    /**
     * Command kind: amount stays 0.
     */
    Reward(Material icon, List reactionTypes, RewardTypes rewardTypes, String name, List commands, double percent){
        this.icon = icon;
        this.reactionTypes = reactionTypes;
        this.rewardTypes = rewardTypes;
        this.name = name;
        this.commands = commands;
        this.percent = percent;
    }

    public Material getIcon() {
        return icon;
    }

    public List<ReactionTypes> getReactionTypes() {
        return reactionTypes;
    }

    public RewardTypes getRewardTypes() {
        return rewardTypes;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public List<String> getCommands() {
        return commands;
    }

    public double getPercent() {
        return percent;
    }
}
