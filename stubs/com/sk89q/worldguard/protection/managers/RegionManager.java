// Stand-in for WorldGuard: the regions of one world, each a box of whole blocks that denies a flag.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.StateFlag;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

public class RegionManager {
	private final Map<int[], StateFlag> regions = new LinkedHashMap<>();

	/** A region from one corner block to the other that denies the flag. */
	public void addRegion(StateFlag denied, int x1, int y1, int z1, int x2, int y2, int z2){
		regions.put(new int[] {Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2), Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)}, denied);
	}

	public ApplicableRegionSet getApplicableRegions(Location loc){
		int[] at = {loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()};
		Set<StateFlag> denied = new HashSet<>();
		for (Map.Entry<int[], StateFlag> region : regions.entrySet()){
			int[] box = region.getKey();
			boolean inside = true;
			for (int i = 0; i < 3; i++){
				inside &= box[i] <= at[i] && at[i] <= box[i + 3];
			}
			if (inside) denied.add(region.getValue());
		}
		return new ApplicableRegionSet(denied);
	}
}
