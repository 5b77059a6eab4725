/*
 * Base for every wand: it holds a fixed length and requires each subclass to name its type, react
 * to events and build its item.
 */
package me.jalrafen.magicwand.wand;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public abstract class Wand {
	private int length;

	public Wand(int length){
		this.length = length;
	}

	public int getLength(){
		return length;
	}

	public abstract WandType getType();
	public abstract void wandExecution(Event event);
	public abstract ItemStack getWand();

}
