/*
 * Binds the plugin's "reaction" command to a new ReactionCommand executor when register is called
 * during enable.
 */
package fr.alvelin.hypereaction.commands;

import fr.alvelin.hypereaction.Main;
import fr.alvelin.hypereaction.commands.all.ReactionCommand;

public class CommandsManager {

	Main main;

	public CommandsManager(Main main) {
		this.main = main;
	}

	public void register () {

		// /reaction list - /reaction rewards - /reaction start etc...
		main.getCommand("reaction").setExecutor(new ReactionCommand());
	}

}
