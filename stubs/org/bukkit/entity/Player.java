// Stand-in for the Bukkit API: an online player. What a player is told, hears or is given shows on the server's output.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player implements Entity, CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, Collection<String> permissions, Location location, PrintStream out){
		this.name = name;
		this.permissions = new HashSet<>(permissions);
		this.location = location;
		this.out = out;
	}

	public String getName(){
		return name;
	}

	public boolean isOnline(){
		return true;
	}

	@Override
	public boolean hasPermission(String name){
		// Only the names given at construction count here; Bukkit also grants permissions by
		// default and to operators.
		return permissions.contains(name);
	}

	@Override
	public void sendMessage(String message){
		out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch){
		out.println("[" + name + "] hears " + sound);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public Location getLocation(){
		return location.clone();
	}

	public Location getEyeLocation(){
		// Eye height is fixed at 1.62 here; Bukkit takes it from the player's pose.
		return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(), location.getPitch());
	}

	public boolean teleport(Location location){
		this.location = location.clone();
		out.println("[" + name + "] is teleported to " + location);
		return true;
	}

	public Vector getVelocity(){
		return velocity.clone();
	}

	public void setVelocity(Vector velocity){
		this.velocity = velocity.clone();
		out.println("[" + name + "] is given velocity " + velocity);
	}
}
