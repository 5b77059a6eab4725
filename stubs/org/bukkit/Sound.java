// Stand-in for the Bukkit API: the sounds that the wands play.
package org.bukkit;

public enum Sound {
	BLOCK_STONE_PLACE,
	ENTITY_SLIME_JUMP,
	ENTITY_ENDERMEN_TELEPORT,
	ENTITY_HORSE_GALLOP
}
