// Stand-in for the Bukkit API: what a plugin asks of the server that loads it.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	/** The online player of that name, whatever its case, or null. */
	Player getPlayer(String name);

	/** The command that a plugin.yml declares under that name, or null. */
	PluginCommand getPluginCommand(String name);
}
