// Stand-in for the Bukkit API: a place in a world, with the way it looks (yaw 0 looks south, +z; yaw 90 west, -x; pitch 90 straight down).
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final double x;
	private final double y;
	private final double z;
	private float yaw;
	private final float pitch;

	public Location(World world, double x, double y, double z){
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld(){
		return world;
	}

	public double getX(){
		return x;
	}

	public double getY(){
		return y;
	}

	public double getZ(){
		return z;
	}

	public int getBlockX(){
		return (int) Math.floor(x);
	}

	public int getBlockY(){
		return (int) Math.floor(y);
	}

	public int getBlockZ(){
		return (int) Math.floor(z);
	}

	public float getYaw(){
		return yaw;
	}

	public void setYaw(float yaw){
		this.yaw = yaw;
	}

	public float getPitch(){
		return pitch;
	}

	public Block getBlock(){
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	public Vector getDirection(){
		double horizontal = Math.cos(Math.toRadians(pitch));
		return new Vector(-horizontal * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), horizontal * Math.cos(Math.toRadians(yaw)));
	}

	public Vector toVector(){
		return new Vector(x, y, z);
	}

	@Override
	public Location clone(){
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public String toString(){
		// Bukkit prints Location{world=…,x=…,…}; this stub prints only the coordinates, yaw and
		// pitch.
		return String.format(Locale.ROOT, "%.2f, %.2f, %.2f (yaw %.1f, pitch %.1f)", x, y, z, yaw, pitch);
	}
}
