// Stand-in for WorldGuard: the flags that the plugin checks.
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {
	public static final StateFlag BUILD = new StateFlag();

	private DefaultFlag(){
	}
}
