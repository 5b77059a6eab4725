// Stand-in for WorldGuard: the plugin that the server loads under the name "WorldGuard", with one region manager a world.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final Map<World, RegionManager> regionManagers = new HashMap<>();

	public LocalPlayer wrapPlayer(Player player){
		// Ignores the player, which WorldGuard wraps.
		return new LocalPlayer();
	}

	public RegionManager getRegionManager(World world){
		return regionManagers.computeIfAbsent(world, w -> new RegionManager());
	}
}
