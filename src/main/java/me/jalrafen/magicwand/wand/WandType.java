/*
 * Registers every wand as an enum constant, each holding one Wand instance built when the enum
 * loads; the handler and commands reach wands through these constants, and the constant names are
 * what the give and list commands use.
 */
package me.jalrafen.magicwand.wand;

import me.jalrafen.magicwand.wand.item.FiveDash;
import me.jalrafen.magicwand.wand.item.FiveHorizontal;
import me.jalrafen.magicwand.wand.item.FiveJump;
import me.jalrafen.magicwand.wand.item.FiveTeleport;
import me.jalrafen.magicwand.wand.item.FiveVertical;
import me.jalrafen.magicwand.wand.item.SevenHorizontal;
import me.jalrafen.magicwand.wand.item.SevenVertical;

public enum WandType {
	FIVEHORIZONTAL(new FiveHorizontal()),
	FIVEVERTICAL(new FiveVertical()),
	SEVENHORIZONTAL(new SevenHorizontal()),
	SEVENVERTICAL(new SevenVertical()),
	FIVEJUMP(new FiveJump()),
	FIVETELEPORT(new FiveTeleport()),
	FIVEDASH(new FiveDash());

	private Wand wand;
	WandType(Wand wand){
		this.wand = wand;
	}

	public Wand getWand(){
		return wand;
	}
}
