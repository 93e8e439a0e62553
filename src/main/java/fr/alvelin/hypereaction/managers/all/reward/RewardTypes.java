/*
 * The three reward kinds; a reward's "type" config value must match one of these display names,
 * ignoring case.
 */
package fr.alvelin.hypereaction.managers.all.reward;

public enum RewardTypes {

    MONEY("Money"), ITEM("Item"), COMMAND("Commands");

    String name;

    RewardTypes(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
