// Stand-in for the Bukkit API: the enchantment that marks a wand.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
