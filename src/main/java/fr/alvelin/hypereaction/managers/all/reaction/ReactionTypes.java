/*
 * Lists the four challenge kinds. Each carries a display name, description and reward level read
 * from the plugin config, plus a fixed slot in the reward list menu. The config is read when the
 * enum is first initialized, so Main's instance and config must be available by then, and later
 * config reloads don't change these values. Reward entries in the config are matched against these
 * display names, not the constant names.
 */
package fr.alvelin.hypereaction.managers.all.reaction;

import fr.alvelin.hypereaction.Main;

public enum ReactionTypes {

    /**
     * Slots 10, 12, 14 and 16 fall in the middle row of the 27-slot reward menu.
     */
    CALCULE(Main.getInstance().getConfig().getString("general.reaction_types.calcule.name"), Main.getInstance().getConfig().getString("general.reaction_types.calcule.desc"), Main.getInstance().getConfig().getInt("general.reaction_types.calcule.reward_level"), 12),
    CODE(Main.getInstance().getConfig().getString("general.reaction_types.code.name"), Main.getInstance().getConfig().getString("general.reaction_types.code.desc"), Main.getInstance().getConfig().getInt("general.reaction_types.code.reward_level"), 16),
    WORD(Main.getInstance().getConfig().getString("general.reaction_types.word.name"), Main.getInstance().getConfig().getString("general.reaction_types.word.desc"), Main.getInstance().getConfig().getInt("general.reaction_types.word.reward_level"), 14),
    QUESTION(Main.getInstance().getConfig().getString("general.reaction_types.question.name"), Main.getInstance().getConfig().getString("general.reaction_types.question.desc"), Main.getInstance().getConfig().getInt("general.reaction_types.question.reward_level"), 10);

    String name;
    String description;
    int rewardLevel, slot;

    ReactionTypes(String name, String description, int rewardLevel, int slot){
        this.name = name;
        this.description = description;
        this.rewardLevel = rewardLevel;
        this.slot = slot;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getRewardLevel() {
        return rewardLevel;
    }

    public int getSlot() {
        return slot;
    }
}
