// Stand-in for WorldGuard: what the regions that hold one place deny there.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.StateFlag;

import java.util.Set;

public class ApplicableRegionSet {
	private final Set<StateFlag> denied;

	public ApplicableRegionSet(Set<StateFlag> denied){
		this.denied = denied;
	}

	/** False when a region here denies one of the flags, true elsewhere. */
	public boolean testState(LocalPlayer player, StateFlag... flags){
		// Ignores the player, unlike WorldGuard.
		for (StateFlag flag : flags){
			if (denied.contains(flag)) return false;
		}
		return true;
	}
}
