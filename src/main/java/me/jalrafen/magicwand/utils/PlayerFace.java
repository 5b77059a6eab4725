/*
 * Maps a player's yaw to one of four directions, each a 90-degree sector.
 */
package me.jalrafen.magicwand.utils;

import org.bukkit.entity.Player;

public enum PlayerFace {
	WEST,
	EAST,
	SOUTH,
	NORTH;

	public static PlayerFace getPlayerFace(Player p){
		// Negative yaw is folded by its absolute value, so -90 and 90 both give WEST.
		float yaw = Math.abs(p.getLocation().getYaw());
		if (yaw > 315 || yaw <= 45){
			return SOUTH;
		}else if (yaw > 45 && yaw <= 135){
			return WEST;
		}else if (yaw > 135 && yaw <= 225){
			return NORTH;
		}else if (yaw > 225 && yaw <= 315){
			return EAST;
		}
		return null;
	}

}
