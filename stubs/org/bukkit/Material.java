// Stand-in for the Bukkit API: the materials that the plugin, the README and the tests use.
package org.bukkit;

public enum Material {
	AIR,
	STONE,
	WOOL,
	STICK
}
