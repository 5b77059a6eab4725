// Stand-in for the Bukkit API: the slots of an inventory, each empty (null) or holding a stack of at most 64.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private static final int MAX_STACK = 64;
	private final ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents(){
		return contents.clone();
	}

	/** Fills the stacks of the same item first, then the empty slots. */
	public void addItem(ItemStack... items){
		// Amounts that find no room are lost; Bukkit returns them in a map.
		for (ItemStack item : items){
			int left = item.getAmount();
			for (int i = 0; i < contents.length && left > 0; i++){
				if (item.isSimilar(contents[i])){
					int moved = Math.min(left, MAX_STACK - contents[i].getAmount());
					contents[i].setAmount(contents[i].getAmount() + moved);
					left -= moved;
				}
			}
			for (int i = 0; i < contents.length && left > 0; i++){
				if (contents[i] == null){
					contents[i] = item.clone();
					contents[i].setAmount(Math.min(left, MAX_STACK));
					left -= contents[i].getAmount();
				}
			}
		}
	}

	/** Takes each item's amount, as far as it goes, from the stacks of its material and durability. */
	public void removeItem(ItemStack... items){
		for (ItemStack item : items){
			int left = item.getAmount();
			for (int i = 0; i < contents.length && left > 0; i++){
				ItemStack stack = contents[i];
				// Meta is not compared; Bukkit matches with isSimilar.
				if (stack != null && stack.getType() == item.getType() && stack.getDurability() == item.getDurability()){
					int taken = Math.min(left, stack.getAmount());
					stack.setAmount(stack.getAmount() - taken);
					left -= taken;
					if (stack.getAmount() == 0) contents[i] = null;
				}
			}
		}
	}

	/** Empties each slot that holds a stack equal to this one. */
	public void remove(ItemStack item){
		for (int i = 0; i < contents.length; i++){
			if (item.equals(contents[i])) contents[i] = null;
		}
	}

	public boolean contains(Material material, int amount){
		int total = 0;
		for (ItemStack stack : all(material).values()){
			total += stack.getAmount();
		}
		return total >= amount;
	}

	/** Whether the stacks similar to the item hold at least the amount together. */
	public boolean containsAtLeast(ItemStack item, int amount){
		int total = 0;
		for (ItemStack stack : contents){
			if (item.isSimilar(stack)) total += stack.getAmount();
		}
		return total >= amount;
	}

	public HashMap<Integer, ItemStack> all(Material material){
		HashMap<Integer, ItemStack> slots = new HashMap<>();
		for (int i = 0; i < contents.length; i++){
			if (contents[i] != null && contents[i].getType() == material) slots.put(i, contents[i]);
		}
		return slots;
	}
}
