/*
 * Checks the four building wands by clicking a block face through a StandInServer and reading back
 * both the blocks placed and the stacks left in Steve's inventory. Each test starts with Steve at
 * 10.5 1 10.5 and stone at the origin. build gives the wand before the blocks so that the wand is
 * held when the click comes. line renders a run of places as TYPE:data text for a single
 * assertEquals, and count sums one material's stacks of one data value. Boxes made with the region
 * command deny building, both around Steve and around the places the blocks would go.
 */
package me.jalrafen.magicwand.wand.item;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

public class BuildingWandsTest {
	private StandInServer server;
	private Player steve;

	@Before
	public void start() throws Exception {
		server = new StandInServer(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
		server.handle("join Steve");
		server.handle("tp Steve 10.5 1 10.5");
		server.handle("setblock 0 0 0 stone");
		steve = server.getPlayer("Steve");
	}

	/** Gives the wand first, so that it is in the held slot, then the blocks, then right-clicks. */
	private void build(String wand, String blocks, String click){
		server.handle("magicwand give Steve " + wand);
		server.handle("give Steve " + blocks);
		server.handle("click Steve " + click);
	}

	/** The n blocks from (x, y, z) on, a step each along (dx, dy, dz). */
	private String line(int x, int y, int z, int dx, int dy, int dz, int n){
		World world = steve.getWorld();
		StringBuilder blocks = new StringBuilder();
		for (int i = 0; i < n; i++){
			Block block = world.getBlockAt(x + i * dx, y + i * dy, z + i * dz);
			// Entries read like STONE:0, joined by single spaces.
			blocks.append(i == 0 ? "" : " ").append(block.getType()).append(':').append(block.getData());
		}
		return blocks.toString();
	}

	private int count(Material type, int data){
		int total = 0;
		for (ItemStack item : steve.getInventory().getContents()){
			// Durability is the item's data value, so count(WOOL, 14) skips plain wool.
			if (item != null && item.getType() == type && item.getDurability() == data) total += item.getAmount();
		}
		return total;
	}

	@Test
	public void fiveHorizontalPlacesARowAcrossTheClickedSide(){
		build("fivehorizontal", "stone 10", "0 0 0 north");
		// The north face of 0 0 0 puts the row at z -1, x -2 to 2, centred on the clicked block;
		// air at x -3 and 3 shows it stops at five, and 10 - 5 leaves 5 stones.
		assertEquals("AIR:0 STONE:0 STONE:0 STONE:0 STONE:0 STONE:0 AIR:0", line(-3, 0, -1, 1, 0, 0, 7));
		assertEquals(5, count(Material.STONE, 0));
	}

	@Test
	public void fiveVerticalPlacesAColumnUpFromTheTop(){
		build("fivevertical", "stone 10", "0 0 0 up");
		// The up face starts the column at y 1; it fills y 1 to 5 and leaves y 6 air.
		assertEquals("STONE:0 STONE:0 STONE:0 STONE:0 STONE:0 AIR:0", line(0, 1, 0, 0, 1, 0, 6));
		assertEquals(5, count(Material.STONE, 0));
	}

	@Test
	public void sevenHorizontalPlacesARowOnTopAcrossTheWayThePlayerLooks(){
		// Yaw 90 looks west, so the row on top runs across that, along z from -3 to 3; 10 - 7
		// leaves 3.
		server.handle("tp Steve 10.5 1 10.5 90 0");
		build("sevenhorizontal", "stone 10", "0 0 0 up");
		assertEquals("AIR:0 STONE:0 STONE:0 STONE:0 STONE:0 STONE:0 STONE:0 STONE:0 AIR:0", line(0, 1, -4, 0, 0, 1, 9));
		assertEquals(3, count(Material.STONE, 0));
	}

	@Test
	public void sevenVerticalPlacesAColumnDownFromTheBottom(){
		server.handle("setblock 0 10 0 stone");
		// From the down face of 0 10 0 the column fills y 9 to 3, y 2 stays air, and all 7 stones
		// are spent.
		build("sevenvertical", "stone 7", "0 10 0 down");
		assertEquals("AIR:0 STONE:0 STONE:0 STONE:0 STONE:0 STONE:0 STONE:0 STONE:0", line(0, 2, 0, 0, 1, 0, 8));
		assertEquals(0, count(Material.STONE, 0));
	}

	@Test
	public void withFewerBlocksThanTheLengthOnlyThoseArePlaced(){
		build("fivehorizontal", "stone 3", "0 0 0 north");
		// With only 3 stones, x 0 to 2 are filled and x -2 and -1 stay air.
		assertEquals("AIR:0 AIR:0 STONE:0 STONE:0 STONE:0", line(-2, 0, -1, 1, 0, 0, 5));
		assertEquals(0, count(Material.STONE, 0));
	}

	@Test
	public void placedBlocksCarryTheClickedBlocksDataAndTakeOnlyThatData(){
		server.handle("setblock 0 0 0 wool 14");
		server.handle("magicwand give Steve fivehorizontal");
		server.handle("give Steve wool 5");
		server.handle("give Steve wool 6 14");
		server.handle("click Steve 0 0 0 south");
		// Every placed block copies the clicked block's data 14, and only the wool:14 stack pays:
		// 6 - 5 leaves 1, and the 5 plain wool are untouched.
		assertEquals("WOOL:14 WOOL:14 WOOL:14 WOOL:14 WOOL:14", line(-2, 0, 1, 1, 0, 0, 5));
		assertEquals(1, count(Material.WOOL, 14));
		assertEquals(5, count(Material.WOOL, 0));
	}

	@Test
	public void aPlainClickedBlockIsTakenOnlyFromPlainStacks() throws Exception {
		for (String wand : new String[] {"fivehorizontal", "fivevertical", "sevenhorizontal", "sevenvertical"}){
			// A new server each pass keeps wands and blocks of an earlier pass from carrying over.
			start();
			server.handle("setblock 0 0 0 wool");
			server.handle("magicwand give Steve " + wand);
			server.handle("give Steve wool 3");
			server.handle("give Steve wool 5 14");
			server.handle("click Steve 0 0 0 up");
			// Only 3 plain wool exist, so three places get wool even though 5 wool:14 are held;
			// vertical wands fill y 1 to 3, horizontal ones x 0 to 2.
			assertEquals(wand, "WOOL:0 WOOL:0 WOOL:0 AIR:0", wand.endsWith("vertical") ? line(0, 1, 0, 0, 1, 0, 4) : line(0, 1, 0, 1, 0, 0, 4));
			assertEquals(wand, "AIR:0", line(-1, 1, 0, 1, 0, 0, 1));
			assertEquals(wand, 5, count(Material.WOOL, 14));
		}
	}

	@Test
	public void whatIsNotPlacedIsGivenBack(){
		server.handle("setblock 2 0 -1 wool");
		build("fivehorizontal", "stone 10", "0 0 0 north");
		// The wool at x 2 takes the fifth place, so 4 stones go down and 10 - 4 = 6 shows the
		// unplaced one back.
		assertEquals("STONE:0 STONE:0 STONE:0 STONE:0 WOOL:0", line(-2, 0, -1, 1, 0, 0, 5));
		assertEquals(6, count(Material.STONE, 0));

		server.handle("magicwand give Steve fivevertical");
		// Slot 0 holds the first wand and slot 1 the stones, so the new wand went to slot 2.
		server.handle("hold Steve 2");
		server.handle("tp Steve 5.5 4 5.5");
		server.handle("setblock 5 0 5 stone");
		server.handle("click Steve 5 0 5 up");
		// Steve stands at y 4, so the column stops below him: 3 placed, 6 - 3 leaves 3.
		assertEquals("STONE:0 STONE:0 STONE:0 AIR:0", line(5, 1, 5, 0, 1, 0, 4));
		assertEquals(3, count(Material.STONE, 0));

		server.handle("setblock 5 6 5 stone");
		server.handle("click Steve 5 6 5 down");
		// Clicking down from y 6, y 5 and 4, where Steve stands, stay air and no stone is spent.
		assertEquals("AIR:0 AIR:0", line(5, 4, 5, 0, 1, 0, 2));
		assertEquals(3, count(Material.STONE, 0));
	}

	@Test
	public void nothingIsPlacedWithAPlainStickOrInARegionThatDeniesBuild(){
		server.handle("give Steve stick");
		server.handle("give Steve stone 10");
		server.handle("click Steve 0 0 0 up");
		assertEquals("AIR:0", line(0, 1, 0, 0, 1, 0, 1));

		// This box holds Steve's place but not the clicked block, so the wand must refuse for the
		// player's place alone.
		server.handle("region 5 0 5 15 5 15");
		server.handle("magicwand give Steve fivevertical");
		server.handle("hold Steve 2");
		server.handle("click Steve 0 0 0 up");
		assertEquals("AIR:0", line(0, 1, 0, 0, 1, 0, 1));
		assertEquals(10, count(Material.STONE, 0));
	}

	@Test
	public void fromOutsideARegionThatDeniesBuildNoBlockIsPlacedInIt(){
		server.handle("region -10 0 -10 -1 5 -1");
		server.handle("setblock -5 0 -5 stone");
		// The clicked block lies inside the box, so even the first place, z -6, stays empty.
		build("fivehorizontal", "stone 10", "-5 0 -5 north");
		assertEquals("AIR:0", line(-5, 0, -6, 1, 0, 0, 1));

		server.handle("click Steve 0 0 0 north");
		// Steve and 0 0 0 are outside the box but x -2 and -1 at z -1 are in it, so only x 0 to 2
		// are filled; 10 - 3 leaves 7.
		assertEquals("AIR:0 AIR:0 STONE:0 STONE:0 STONE:0", line(-2, 0, -1, 1, 0, 0, 5));
		assertEquals(7, count(Material.STONE, 0));
	}
}
