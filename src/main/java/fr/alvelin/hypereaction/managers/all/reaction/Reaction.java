/*
 * Holds one challenge: its type, the text shown to players, the list of accepted answers and its
 * creation time; only classes in this package can construct one.
 */
package fr.alvelin.hypereaction.managers.all.reaction;

import java.util.Date;
import java.util.List;

public class Reaction {
    ReactionTypes reactionTypes;
    String asked;
    List<String> answer;
    Date reactionStart;
    /**
     * The list is raw, so its element type isn't checked here; the shown callers pass lists of
     * strings.
     */
    Reaction(ReactionTypes reactionTypes, String asked, List answer, Date reactionStart){
        this.reactionTypes = reactionTypes;
        this.answer = answer;
        this.asked = asked;
        this.reactionStart = reactionStart;
    }

    public ReactionTypes getReactionTypes() {
        return reactionTypes;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public String getAsked() {
        return asked;
    }

    public Date getReactionStart() {
        return reactionStart;
    }
}
