// Stand-in for the Bukkit API: the hand that a player clicks with.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND
}
