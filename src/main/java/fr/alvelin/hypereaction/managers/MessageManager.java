package fr.alvelin.hypereaction.managers;

import fr.alvelin.hypereaction.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Manager Message
 */

public enum MessageManager {


    // Le prefix du plugin

    PREFIX(Main.getInstance().getConfig().getString("locale.prefix")),


    // La ligne de séparation

    LINE(Main.getInstance().getConfig().getString("locale.messages.line")),


    // L'affichage de l'aide joueur

    USER_HELP(LINE.get()
            + "%n" + "&f&l* &7/reaction help &e " + Main.getInstance().getConfig().getString("locale.help.show_help")
            + "%n" + "&f&l* &7/reaction next &e " + Main.getInstance().getConfig().getString("locale.help.show_next")
            + "%n" + "&f&l* &7/reaction list &e " + Main.getInstance().getConfig().getString("locale.help.show_list")
            + "%n" + "&f&l* &7/reaction rewards &e" + Main.getInstance().getConfig().getString("locale.help.reaction_reawrds")
            + "%n" + "&f&l* &7/reaction stats [player] &e " + Main.getInstance().getConfig().getString("locale.help.stats")
            + "%n" + "&f&l* &7/reaction top &e " + Main.getInstance().getConfig().getString("locale.help.top")
            + "%n" + LINE.get()),


    // L'affichage de l'aide administrateur

    ADMIN_HELP(LINE.get()
            + "%n" + "&f&l* &7/reaction help &e" + Main.getInstance().getConfig().getString("locale.help.show_help")
            + "%n" + "&f&l* &7/reaction force [amount] [type] &e" + Main.getInstance().getConfig().getString("locale.help.start_reaction")
            + "%n" + "&f&l* &7/reaction types &e" + Main.getInstance().getConfig().getString("locale.help.type_list")
            + "%n" + "&f&l* &7/reaction start|stop &e"+ Main.getInstance().getConfig().getString("locale.help.loop_start_stop")
            + "%n" + "&f&l* &7/reaction state &e" + Main.getInstance().getConfig().getString("locale.help.check_state")
            + "%n" + "&f&l* &7/reaction clear &e" + Main.getInstance().getConfig().getString("locale.help.cancel_reactions")
            + "%n" + "&f&l* &7/reaction reload &e" + Main.getInstance().getConfig().getString("locale.help.reload_config")
            + "%n" + "&f&l* &7/reaction next &e" + Main.getInstance().getConfig().getString("locale.help.show_next")
            + "%n" + "&f&l* &7/reaction list &e" + Main.getInstance().getConfig().getString("locale.help.show_list")
            + "%n" + "&f&l* &7/reaction rewards &e" + Main.getInstance().getConfig().getString("locale.help.reaction_reawrds")
            + "%n" + "&f&l* &7/reaction stats [player] &e " + Main.getInstance().getConfig().getString("locale.help.stats")
            + "%n" + "&f&l* &7/reaction top &e " + Main.getInstance().getConfig().getString("locale.help.top")
            + "%n" + LINE.get()),

    /**
     * Constants are built in declaration order, so those using PREFIX or LINE must stay below
     * them. Every config value is read once, when the enum is first loaded.
     */
    STATS(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.stats")),

    INVALID_PLAYER(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.invalid_player")),

    REACTION_WIN(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.reaction_win")),

    ACTIONBAR_WIN(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.actionbar_win")),

    /**
     * LIST_FORMAT, NO_REACTIONS and PERMISSION_DENIED are built without the prefix.
     */
    LIST_FORMAT(Main.getInstance().getConfig().getString("locale.others.list_format")),

    NO_REACTIONS(Main.getInstance().getConfig().getString("locale.messages.no_reaction")),

    REACTIONS_CLEARED(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.reactions_cancelled")),

    REACTIONS_LIST(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.reaction_list")),

    PLUGIN_RELOADED(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.plugin_reloaded")),

    NEXT_REACTION(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.next_reaction")),

    AUTO_REACTION_DISABLED(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.auto_reaction_disabled")),

    AUTO_REACTION_STARTED(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.auto_reaction_started")),

    AUTO_REACTION_STOPPED(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.auto_reaction_stopped")),

    REACTION_START_MULTIPLE(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.reaction_start_multiple")),

    REACTION_STATE(PREFIX.get() + Main.getInstance().getConfig().getString("locale.messages.auro_reaction_state")),

    PERMISSION_DENIED(Main.getInstance().getConfig().getString("locale.messages.access_denied"));


    // Objet Message

    String message;

    /**
     * The stored text keeps its & codes; conversion to § happens on every get().
     */
    MessageManager(String message) {
        this.message = message;
    }


    /**
     * Obtenir le message enregistré dans l'énum
     *
     * @return le message avec les couleurs
     */

    public String get() {
        return parse(this.message);
    }


    /**
     * Obtenir le message enregistré dans l'énum, avec %player% remplacé par le nom de l'expéditeur
     *
     * @param sender CommandSender cible
     * @return le message avec les couleurs
     */

    public String get(CommandSender sender) {
        // Every %player% is filled with the sender's name before colour parsing. The pattern is
        // treated as a regular expression.
        return parse(this.message.replaceAll("%player%", sender.getName()));
    }


    /**
     * Transformer les '&' en '§'
     *
     * @param s the text to parse
     * @return The text parsed
     */

    public static String parse(String s) {
        // Every & becomes §, even one meant as plain text. "&" has no special regex meaning, so it
        // matches literally.
        return s.replaceAll("&", "§");
    }


    /**
     * Permet d'envoyer un message à un objet CommandSender
     *
     * @param sender : Le joueur ciblé
     * @param message : Le message
     */

    public static void sendMessage(CommandSender sender, String message) {
        // "%n" is a literal marker that splits the text into separate chat lines, not a format
        // newline. For example, "A%nB" sends "A" then "B".
        for (String s : message.split("%n")) {
            sender.sendMessage(parse(s));
        }
    }


    /**
     * Permet d'envoyer un message à un objet Player
     *
     * @param player : le joueur ciblé
     * @param message : le message
     */

    public static void sendMessage(Player player, String message) {
        // Same splitting as the CommandSender overload.
        for (String s : message.split("%n")) {
            player.sendMessage(parse(s));
        }
    }


    /**
     * Permet de broadcast un message sur toutes la liste des joueurs connectés
     *
     * @param message : le message à envoyer
     */

    public static void broadcastMessage(String message) {
        // Each "%n" piece is broadcast as its own line.
        for (String s : message.split("%n")) {
            Bukkit.broadcastMessage(parse(s));
        }
    }


    /**
     * Remplacer un mot (expression régulière) dans un message
     *
     * @param string : le message sous une forme String
     * @param toReplace : le mot à remplacé dans la phrase
     * @param replacement : le mot de remplacement
     * @return le message remplacé au préalable
     */

    public static String replaceAll(String string, String toReplace, String replacement) {
        // toReplace is a regular expression, so characters such as . or $ need escaping. In
        // replacement, $ and \ are treated specially.
        return string.replaceAll(toReplace, replacement);
    }


}
