/*
 * Bootstraps the plugin: on enable it binds the magicwand command to AdminCommands, registers
 * WandHandler for events, and caches the WorldGuard plugin statically when it is loaded, so
 * getWorldGuard returns null on servers without it.
 */
package me.jalrafen.magicwand;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import me.jalrafen.magicwand.commands.AdminCommands;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * The '&' codes are turned into colour codes once, when the plugin object is created.
	 */
	private String prefix = ChatColor.translateAlternateColorCodes('&', "&5[&dMagicWand&5]&r ");
	private static WorldGuardPlugin WorldGuard = null;

	@Override
	public void onEnable() {
		this.getCommand("magicwand").setExecutor(new AdminCommands(this));
		this.getServer().getPluginManager().registerEvents(new WandHandler(this), this);
		if (this.getServer().getPluginManager().getPlugin("WorldGuard") != null){
			WorldGuard = (WorldGuardPlugin) this.getServer().getPluginManager().getPlugin("WorldGuard");
		}
	}

	public static WorldGuardPlugin getWorldGuard(){
		return WorldGuard;
	}

	public String getPrefix(){
		return prefix;
	}
}
