// Stand-in for the Bukkit API: a player clicks a block face, or the air, with a hand.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;
	private final Block clickedBlock;
	private final BlockFace blockFace;
	private final EquipmentSlot hand;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Block clickedBlock, BlockFace blockFace, EquipmentSlot hand){
		this.player = player;
		this.action = action;
		this.clickedBlock = clickedBlock;
		this.blockFace = blockFace;
		this.hand = hand;
	}

	public Player getPlayer(){
		return player;
	}

	public Action getAction(){
		return action;
	}

	public Block getClickedBlock(){
		return clickedBlock;
	}

	public BlockFace getBlockFace(){
		return blockFace;
	}

	public EquipmentSlot getHand(){
		return hand;
	}

	/**
	 * This only stores the flag, which nothing here reads; Bukkit's version denies or allows block
	 * and item use.
	 */
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
