// Stand-in for the Bukkit API: one place of a world, with its material and data; the world hands out one Block a place.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType(){
		return type;
	}

	public void setType(Material type){
		this.type = type;
	}

	public byte getData(){
		return data;
	}

	public void setData(byte data){
		this.data = data;
	}

	public Location getLocation(){
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face){
		return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
	}

	@Override
	public String toString(){
		return type + ":" + data;
	}
}
