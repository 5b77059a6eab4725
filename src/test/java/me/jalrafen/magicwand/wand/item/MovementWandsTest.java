/*
 * Checks the jump, teleport and dash wands by clicking the air through a StandInServer and reading
 * Steve's velocity and location. Server output goes into a UTF-8 buffer, so cooldown messages,
 * sounds and fall damage lines are checked as text, and times counts how often a text appears. The
 * cooldown test moves the times stored in WandWrapper's cooldown map back so that it need not wait
 * ten seconds.
 */
package me.jalrafen.magicwand.wand.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import me.jalrafen.magicwand.wand.WandType;
import me.jalrafen.magicwand.wand.WandWrapper;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

public class MovementWandsTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	private Player steve;

	@Before
	public void start() throws Exception {
		server = new StandInServer(new PrintStream(out, true, "UTF-8"));
		server.handle("join Steve");
		steve = server.getPlayer("Steve");
	}

	private String output(){
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private int times(String text){
		// With limit -1 a trailing match still yields an empty piece, so pieces minus one is the
		// count; the text is used as a regex.
		return output().split(text, -1).length - 1;
	}

	private static void assertVector(double x, double y, double z, Vector v){
		assertEquals(x, v.getX(), 1e-9);
		assertEquals(y, v.getY(), 1e-9);
		assertEquals(z, v.getZ(), 1e-9);
	}

	@Test
	public void fiveJumpAddsHalfUpAndMultipliesTheVelocityByFive(){
		server.handle("magicwand give Steve fivejump");
		server.handle("click Steve");
		// From zero velocity, (0 + 0.5) * 5 gives 2.5 up.
		assertVector(0, 2.5, 0, steve.getVelocity());
	}

	@Test
	public void fiveTeleportMovesSevenAlongTheEyesAndOneUp(){
		server.handle("tp Steve 0.5 1 0.5 90 -30");
		server.handle("magicwand give Steve fiveteleport");
		server.handle("click Steve");
		Location at = steve.getLocation();
		// Yaw 90 with pitch -30 looks west and 30 degrees up: 7 along that is 7·cos30 toward -x
		// and 3.5 up, then 1 more up, all from the feet at y 1 with no eye height added.
		assertVector(0.5 - 7 * Math.cos(Math.toRadians(30)), 1 + 3.5 + 1, 0.5, at.toVector());
		// The yaw survives the teleport.
		assertEquals(90, at.getYaw(), 0);
	}

	@Test
	public void fiveDashSetsTheFlatEyeDirectionTimesFive(){
		server.handle("tp Steve 0.5 1 0.5 -45 45");
		server.handle("magicwand give Steve fivedash");
		server.handle("click Steve");
		// Yaw -45, pitch 45 gives the direction (0.5, -0.71, 0.5); with y set to 0 and no
		// rescaling, times 5 is (2.5, 0, 2.5), so looking down shortens the dash.
		assertVector(2.5, 0, 2.5, steve.getVelocity());
	}

	@Test
	public void eachWandWaitsTenSecondsBeforeItRunsAgain(){
		// Per wand: its name, the sound it plays and the word in its wait message.
		String[][] wands = {{"fivejump", "ENTITY_SLIME_JUMP", "nhảy"}, {"fiveteleport", "ENTITY_ENDERMEN_TELEPORT", "tốc biến"}, {"fivedash", "ENTITY_HORSE_GALLOP", "lướt"}};
		for (int i = 0; i < wands.length; i++){
			server.handle("magicwand give Steve " + wands[i][0]);
			// Each give lands in the next free slot, so slot i holds wand i.
			server.handle("hold Steve " + i);
			server.handle("click Steve");
			// The second click within the wait must leave this unchanged and play the sound only
			// once.
			String moved = steve.getLocation() + " " + steve.getVelocity();
			server.handle("click Steve");
			assertTrue(output().contains("[Steve] §5[§dMagicWand§5]§r §cBạn phải đợi 10 giây nữa để " + wands[i][2] + "\n"));
			assertEquals(moved, steve.getLocation() + " " + steve.getVelocity());
			assertEquals(1, times(wands[i][1]));
		}
		// Moving every stored time 10000 back ends each wait, so the second round runs each wand
		// again and its sound count reaches 2.
		for (Map.Entry<WandType, Long> cooldown : WandWrapper.getCooldownMap().get(steve).entrySet()){
			cooldown.setValue(cooldown.getValue() - 10000);
		}
		for (int i = 0; i < wands.length; i++){
			server.handle("hold Steve " + i);
			server.handle("click Steve");
			assertEquals(2, times(wands[i][1]));
		}
	}

	@Test
	public void aTeleportOntoASolidBlockDoesNotHappenAndStartsNoCooldown(){
		server.handle("tp Steve 0.5 1 0.5 90 0");
		// This is where the teleport west from 0.5 1 0.5 would end: 7 along -x and 1 up.
		server.handle("setblock -7 2 0 stone");
		server.handle("magicwand give Steve fiveteleport");
		server.handle("click Steve");
		assertVector(0.5, 1, 0.5, steve.getLocation().toVector());

		server.handle("setblock -7 2 0 air");
		server.handle("click Steve");
		// The same click right after the refused one works, so the refusal started no cooldown.
		assertVector(-6.5, 2, 0.5, steve.getLocation().toVector());
	}

	@Test
	public void fallDamageIsCancelledOnceAfterAJump(){
		server.handle("magicwand give Steve fivejump");
		server.handle("fall Steve");
		server.handle("click Steve");
		server.handle("fall Steve");
		server.handle("fall Steve");
		// Damage before any jump, none on the first fall after it, damage again on the next, so a
		// jump cancels only one fall.
		assertEquals(Arrays.asList("Steve takes fall damage", "Steve takes no fall damage", "Steve takes fall damage"),
				Arrays.stream(output().split("\n")).filter(line -> line.startsWith("Steve takes")).collect(Collectors.toList()));
	}
}
