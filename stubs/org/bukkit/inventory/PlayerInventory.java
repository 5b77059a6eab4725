// Stand-in for the Bukkit API: a player's inventory, with the hotbar slot that the player holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	/**
	 * Stores any slot; Bukkit rejects slots outside 0-8.
	 */
	public void setHeldItemSlot(int slot){
		heldItemSlot = slot;
	}

	/** What the held slot holds, or air when it is empty. */
	public ItemStack getItemInMainHand(){
		ItemStack held = getContents()[heldItemSlot];
		return held == null ? new ItemStack(Material.AIR, 0) : held;
	}
}
