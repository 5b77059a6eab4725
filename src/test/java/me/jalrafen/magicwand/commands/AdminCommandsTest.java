/*
 * Checks the magicwand list and give commands by feeding command lines to a StandInServer and
 * searching the text it writes into a UTF-8 buffer. Each test gets a fresh server with Steve
 * joined without permissions. A line without the cmd prefix is answered, while cmd Steve runs the
 * command as Steve. Messages are matched whole, including colour codes and the trailing newline,
 * and given wands are compared with the item each WandType builds.
 */
package me.jalrafen.magicwand.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import me.jalrafen.magicwand.wand.WandType;

import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

public class AdminCommandsTest {
	/**
	 * Colour-coded prefix of the plugin's messages; an output without it means the plugin said
	 * nothing.
	 */
	private static final String PREFIX = "§5[§dMagicWand§5]§r ";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
		server.handle("join Steve");
	}

	private String output(){
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private ItemStack[] inventory(){
		return server.getPlayer("Steve").getInventory().getContents();
	}

	@Test
	public void listSendsTheSevenWandNames(){
		server.handle("magicwand list");
		String output = output();
		assertTrue(output.contains(PREFIX + "§2Danh sách loại gậy\n"));
		for (String name : new String[] {"FIVEHORIZONTAL", "FIVEVERTICAL", "SEVENHORIZONTAL", "SEVENVERTICAL", "FIVEJUMP", "FIVETELEPORT", "FIVEDASH"}){
			assertTrue(name, output.contains(PREFIX + "§a" + name + "\n"));
		}
	}

	@Test
	public void givePutsTheWandInThePlayersInventoryAndTellsThePlayer(){
		server.handle("magicwand give Steve fivejump");
		// The lower-case player name and mixed-case type check that both are matched whatever
		// their case.
		server.handle("magicwand give steve SevenVertical");
		assertEquals(WandType.FIVEJUMP.getWand().getWand(), inventory()[0]);
		assertEquals(WandType.SEVENVERTICAL.getWand().getWand(), inventory()[1]);
		// Splitting on the message with limit -1 and subtracting one counts it, so 2 means both
		// gives told Steve; the brackets are escaped because split takes a regex.
		assertEquals(2, output().split("\\[Steve\\] " + PREFIX.replace("[", "\\[") + "§2Đã đưa gậy cho §aSteve\n", -1).length - 1);
	}

	@Test
	public void onlyHoldersOfMagicwandAdminAreServed(){
		server.handle("cmd Steve magicwand list");
		server.handle("cmd Steve magicwand give Steve fivedash");
		assertFalse(output().contains(PREFIX));
		// An untouched inventory is 36 null slots.
		assertEquals(Arrays.asList(new ItemStack[36]), Arrays.asList(inventory()));

		// Alex joins holding magicwand.admin, so his give to Steve goes through.
		server.handle("join Alex magicwand.admin");
		server.handle("cmd Alex magicwand give Steve fivedash");
		assertEquals(WandType.FIVEDASH.getWand().getWand(), inventory()[0]);
	}

	@Test
	public void anUnknownTypeTellsThePlayerAndGivesNothing(){
		server.handle("magicwand give Steve fiveswim");
		assertTrue(output().contains("[Steve] " + PREFIX + "§cGậy không tồn tại\n"));
		assertEquals(Arrays.asList(new ItemStack[36]), Arrays.asList(inventory()));
	}
}
