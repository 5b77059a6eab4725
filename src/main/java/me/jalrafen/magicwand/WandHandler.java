/*
 * Routes player events to the wands: every interact event is handed to each wand in WandType
 * order, and each wand decides for itself whether it applies. A static map shared with WandWrapper
 * records the wands a player is still executing; fall damage is cancelled once for a player listed
 * under FIVEJUMP, and that entry is then removed.
 */
package me.jalrafen.magicwand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jalrafen.magicwand.wand.WandType;
import me.jalrafen.magicwand.wand.WandWrapper;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class WandHandler implements Listener {
	private Main plugin;

	/**
	 * The executionMap store every player that currently execute
	 * an wand. The key is player and value is an array list of WandType
	 * execution
	 */
	private static Map<Player, List<WandType>> executionMap = new HashMap<Player, List<WandType>>();

	public static Map<Player, List<WandType>> getExecutionMap(){
		return executionMap;
	}

	public WandHandler(Main plugin){
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlacement(PlayerInteractEvent e){
		// Nothing is filtered here, so a wand that does not recognise the event must return
		// without acting.
		for (WandType wType : WandType.values()){
			wType.getWand().wandExecution(e);
		}
	}

	@EventHandler
	public void onLanding(EntityDamageEvent e){
		if (!(e.getEntity() instanceof Player)){
			return;
		}

		Player p = (Player) e.getEntity();

		if (e.getCause() == EntityDamageEvent.DamageCause.FALL && getExecutionMap().containsKey(p)){
			for (WandType wand : executionMap.get(p)){
				if (wand == WandType.FIVEJUMP){
					e.setCancelled(true);
					WandWrapper.removePlayerFromExecution(p, WandType.FIVEJUMP);
					return;
				}
			}
		}
	}
}
