// Stand-in for the Bukkit API: the base of a plugin, handed its server by the server that loads it.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> LOADED = new HashMap<>();
	private Server server;

	/** Called by the server that loads the plugin, before onEnable. */
	public final void init(Server server){
		this.server = server;
		LOADED.put(getClass(), this);
	}

	public void onEnable(){
	}

	public Server getServer(){
		return server;
	}

	/** The command that this plugin's plugin.yml declares under that name, or null. */
	public PluginCommand getCommand(String name){
		return server.getPluginCommand(name);
	}

	/** The loaded instance of that plugin class. */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz){
		// Gives null for an unloaded class; Bukkit throws.
		return clazz.cast(LOADED.get(clazz));
	}
}
