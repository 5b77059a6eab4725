// Stand-in for a Minecraft server, the host that loads the plugin; not a server itself. It loads the WorldGuard stand-in
// under the name "WorldGuard", then the plugin as plugin.yml says, and takes console lines and player actions, one a line.
package server;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
	private final PrintStream out;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final WorldGuardPlugin worldGuard = new WorldGuardPlugin();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender(){
		@Override
		public void sendMessage(String message){
			out.println(message);
		}

		@Override
		public boolean hasPermission(String name){
			return true;
		}
	};

	public StandInServer(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		enable("WorldGuard", worldGuard);
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()){
			commands.put(name.toString(), new PluginCommand());
		}
		enable((String) description.get("name"), (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance());
	}

	private void enable(String name, JavaPlugin plugin){
		plugin.init(this);
		pluginManager.addPlugin(name, plugin);
		plugin.onEnable();
		out.println("Enabled " + name);
	}

	@Override
	public PluginManager getPluginManager(){
		return pluginManager;
	}

	/**
	 * Matches the exact name only, ignoring case; Bukkit's getPlayer also accepts a name prefix.
	 */
	@Override
	public Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

	@Override
	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

	/** Runs one line: a host's line below, or else a command that plugin.yml declares, with the console as sender. */
	public void handle(String line){
		String[] w = line.trim().split("\\s+");
		try{
			switch (w[0]){
				case "":
					break;
				case "join": // join <player> [permission ...]
					players.put(w[1].toLowerCase(), new Player(w[1], Arrays.asList(w).subList(2, w.length), new Location(world, 0.5, 1, 0.5), out));
					out.println(w[1] + " joined the game");
					break;
				case "cmd": // cmd <player> <command> [argument ...]: the player types a command
					dispatch(getPlayer(w[1]), Arrays.copyOfRange(w, 2, w.length));
					break;
				case "give": // give <player> <material> [amount] [data]
					ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1, w.length > 4 ? Short.parseShort(w[4]) : 0);
					getPlayer(w[1]).getInventory().addItem(item);
					out.println("Gave " + item + " to " + w[1]);
					break;
				case "setblock": // setblock <x> <y> <z> <material> [data]
					Block block = blockAt(w, 1);
					block.setType(Material.valueOf(w[4].toUpperCase()));
					block.setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
					out.println("Set the block to " + block);
					break;
				case "tp": // tp <player> <x> <y> <z> [yaw] [pitch]
					getPlayer(w[1]).teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
							w.length > 5 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0));
					break;
				case "hold": // hold <player> <hotbar slot>
					getPlayer(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
					break;
				case "click": // click <player> [<x> <y> <z> <face>]: a right click with the main hand on a block face, or on the air
					pluginManager.callEvent(w.length > 2
							? new PlayerInteractEvent(getPlayer(w[1]), Action.RIGHT_CLICK_BLOCK, blockAt(w, 2), BlockFace.valueOf(w[5].toUpperCase()), EquipmentSlot.HAND)
							: new PlayerInteractEvent(getPlayer(w[1]), Action.RIGHT_CLICK_AIR, null, null, EquipmentSlot.HAND));
					break;
				case "fall": // fall <player>
					EntityDamageEvent damage = new EntityDamageEvent(getPlayer(w[1]), EntityDamageEvent.DamageCause.FALL);
					pluginManager.callEvent(damage);
					out.println(w[1] + (damage.isCancelled() ? " takes no fall damage" : " takes fall damage"));
					break;
				case "region": // region <x1> <y1> <z1> <x2> <y2> <z2>: a WorldGuard region that denies BUILD
					int[] c = new int[6];
					for (int i = 0; i < 6; i++){
						c[i] = Integer.parseInt(w[i + 1]);
					}
					worldGuard.getRegionManager(world).addRegion(DefaultFlag.BUILD, c[0], c[1], c[2], c[3], c[4], c[5]);
					break;
				case "block": // block <x> <y> <z>
					out.println(blockAt(w, 1));
					break;
				case "player": // player <name>: position, velocity and inventory
					Player p = getPlayer(w[1]);
					out.println(p.getName() + " at " + p.getLocation() + ", velocity " + p.getVelocity());
					ItemStack[] contents = p.getInventory().getContents();
					for (int i = 0; i < contents.length; i++){
						if (contents[i] != null) out.println("  slot " + i + ": " + contents[i]);
					}
					break;
				default:
					dispatch(console, w);
			}
		}catch(RuntimeException e){
			out.println("Could not run '" + line + "': " + e);
		}
	}

	private void dispatch(CommandSender sender, String[] words){
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null){
			out.println("Unknown command: " + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private Block blockAt(String[] w, int from){
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			server.handle(line);
		}
	}
}
