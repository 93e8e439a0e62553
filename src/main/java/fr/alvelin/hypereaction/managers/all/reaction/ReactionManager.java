/*
 * Builds and announces chat challenges of four kinds. startReaction first rebuilds the question
 * and word templates from their config files into reactionList. It then either generates a
 * calculation or a code on the spot or picks a template of the requested type, adds the result to
 * the active reactions list and optionally broadcasts it. Arithmetic answers come from
 * computeEquation, and scrambled words come from cut or shuffle depending on the configured mode.
 * Only the active list is guarded by its own lock; reactionList is rebuilt without it.
 */
package fr.alvelin.hypereaction.managers.all.reaction;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.managers.MessageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ReactionManager {

    /**
     * Templates for WORD and QUESTION, cleared and refilled on every loadReactions call.
     */
    public static ArrayList<Reaction> reactionList = new ArrayList<>();

    public static ArrayList<Reaction> getReactions(){
        return reactions;
    }

    /**
     * The chat listener reads and removes reactions on the chat thread, so the list is used under
     * its own lock.
     */
    public static void addReaction(Reaction reaction){
        synchronized (reactions) {
            getReactions().add(reaction);
        }
    }

    public static void removeReaction(Reaction reaction){
        synchronized (reactions) {
            getReactions().remove(reaction);
        }
    }

    /**
     * Active reactions, returned by getReactions and changed through addReaction and
     * removeReaction.
     */
    public static ArrayList<Reaction> reactions = new ArrayList<>();

    static final String alphanumeric = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    /**
     * Read once when the class is initialized, so later config reloads don't change it; each
     * character is one operator.
     */
    static final String calcChars = Main.getInstance().getConfig().getString("reactions.autorized_calcules");

    public static void startReaction(ReactionTypes reactionType, boolean silent) {

        loadReactions();

        if (reactionType == null) {
            // A null type picks one of the four with equal chance.
            reactionType = ReactionTypes.values()[new Random().nextInt(ReactionTypes.values().length)];
        }

        if (reactionType == ReactionTypes.CALCULE) {

            // nextInt needs max_number above 0 and gives operands from 0 to max_number - 1, so the
            // expression never starts with a minus sign.
            int first = new Random().nextInt(Main.getInstance().getConfig().getInt("reactions.max_number"));
            int second = new Random().nextInt(Main.getInstance().getConfig().getInt("reactions.max_number"));

            String methode = getCalculeMethode();

            String asked = first + methode + second;

            // The answer is stored as an integer string, for example "7/2" is stored as "3".
            int finale = computeEquation(asked);

            Reaction r = new Reaction(reactionType, asked, Arrays.asList(String.valueOf(finale)), new Date());
            addReaction(r);

            if (!silent) broadcastReaction(r);

            return;
        }

        if (reactionType == ReactionTypes.CODE) {

            String code = generateCode(new Random().nextInt(Main.getInstance().getConfig().getInt("reactions.code_max_lenght")));

            Reaction r = new Reaction(reactionType, code, Arrays.asList(code), new Date());
            addReaction(r);

            if (!silent) broadcastReaction(r);

            return;
        }

        List<Reaction> utilisable = new ArrayList<>();

        for(Reaction r : reactionList){
            if(r.getReactionTypes() == reactionType) utilisable.add(r);
        }

        // With no template of this type, nextInt(0) throws IllegalArgumentException. Templates
        // carry the reactionStart set by the loadReactions call at the top of this method.
        Reaction r = utilisable.get(new Random().nextInt(utilisable.size()));
        addReaction(r);

        if(!silent) broadcastReaction(r);

    }

    public static String generateCode(int lenght){

        // Example with code_max_lenght 10: the random length is 0 to 9; values 0 to 4 become 5 to
        // 9 and values 5 to 9 stay, so codes have 5 to 9 characters.
        if(lenght < Main.getInstance().getConfig().getInt("reactions.code_max_lenght") - 5) lenght = lenght + 5;

        StringBuilder sb = new StringBuilder(lenght);
        for (int i = 0; i < lenght; i++) {
            int index = new Random().nextInt(alphanumeric.length());
            char randomChar = alphanumeric.charAt(index);
            sb.append(randomChar);
        }
        return sb.toString();
    }

    public static String getCalculeMethode(){

        return "" + calcChars.charAt(new Random().nextInt(calcChars.length()));

    }
    public static void broadcastReaction(Reaction reaction) {

        // Sends the prefix followed by the localized start message, with %reaction% replaced by
        // the type's display name and %problem% by the asked text.
        MessageManager.broadcastMessage(MessageManager.parse(MessageManager.PREFIX.get()) + MessageManager.parse(Main.getInstance().getConfig().getString("locale.messages.reaction_start").replaceAll("%reaction%", reaction.getReactionTypes().getName()).replace("%problem%", reaction.getAsked())));
    }

    /**
     * Evaluates +, -, * and / without parentheses, applying * and / before + and -, and working
     * left to right inside a product. Each minus becomes "+-", so subtraction is addition of a
     * negative term: "5-3" splits into "5" and "-3" and sums to 2. Products and quotients are
     * computed as doubles, and the int += truncates after each term, so "7/2" gives 3 and "8-7/2"
     * gives 8 + -3.5 = 4.
     */
    static int computeEquation(String equation) {

        int result = 0;
        String noMinus = equation.replace("-", "+-");
        String[] byPluses = noMinus.split("\\+");
        for (String multipl : byPluses) {
            String[] byMultipl = multipl.split("\\*");
            double multiplResult = 1;
            for (String operand : byMultipl) {
                if (operand.contains("/")) {
                    String[] division = operand.split("\\/");
                    double divident = Double.parseDouble(division[0]);
                    for (int i = 1; i < division.length; i++) {
                        divident /= Double.parseDouble(division[i]);
                    }
                    multiplResult *= divident;
                } else {
                    multiplResult *= Double.parseDouble(operand);
                }
            }
            result += multiplResult;
        }

        return result;
    }

    public static void loadReactions(){
        reactionList.clear();
        for(String s : Main.getInstance().getQuestionsConfig().getStringList("questions")){
            List<String> answers = new ArrayList<>();
            // Each line has the form "question:answer1;answer2". Text after a second colon is
            // dropped, and answers are lowercased. A line without a colon throws
            // ArrayIndexOutOfBoundsException.
            for(String str : s.split(":")[1].split(";")) answers.add(str.toLowerCase());
            reactionList.add(new Reaction(ReactionTypes.QUESTION, s.split(":")[0], answers, new Date()));
        }
        for(String s : Main.getInstance().getWordsConfig().getStringList("words")){
            // word_modif_type chooses cut or shuffle, and any other value adds no word templates.
            // The answer is the original word in lower case.
            if(Main.getInstance().getConfig().getString("general.word_modif_type").equalsIgnoreCase("cut")) reactionList.add(new Reaction(ReactionTypes.WORD, cut(s), Arrays.asList(s.toLowerCase()), new Date()));
            if(Main.getInstance().getConfig().getString("general.word_modif_type").equalsIgnoreCase("shuffle")) reactionList.add(new Reaction(ReactionTypes.WORD, shuffle(s), Arrays.asList(s.toLowerCase()), new Date()));
        }
    }

    /**
     * Moves the word's leading chunks to the end. A word over 8 characters moves two quarters
     * ("minecraft" becomes "craftmine"). A word of 5 to 8 characters moves two thirds ("planet"
     * becomes "etplan"). A shorter word moves one half ("word" becomes "rdwo").
     */
    public static String cut(String word){
        String newWord = "";
        if(word.length() > 8){
            newWord = word.substring(0, word.length() / 4);
            String newWord2 = word.substring(word.length() / 4, (word.length() / 4)*2);
            word = word.substring((word.length() / 4)*2, word.length());
            return word + newWord + newWord2;
        }else if(word.length() >= 5 && word.length() < 9){
            newWord = word.substring(0, word.length() / 3);
            String newWord2 = word.substring(word.length() / 3, (word.length() / 3)*2);
            word = word.substring((word.length() / 3)*2, word.length());
            return word + newWord + newWord2;
        }else{
            newWord = word.substring(0, word.length() / 2);
            word = word.substring(word.length() / 2, word.length());
            return word + newWord;
        }
    }

    public static String shuffle(String word){
        StringBuilder builder = new StringBuilder();
        List<Character> letters = new ArrayList<>();
        for(char letter : word.toCharArray())
            letters.add(letter);
        // Only the letters between the first and last are shuffled, so "apple" always starts with
        // a and ends with e; a word under two characters makes subList throw.
        Collections.shuffle(letters.subList(1, letters.size() - 1));
        for(char letter : letters)
            builder.append(letter);
        return builder.toString();
    }

}
