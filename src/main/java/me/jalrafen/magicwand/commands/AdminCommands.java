/*
 * Handles the magicwand command for holders of magicwand.admin: give puts a freshly built wand
 * item into a named online player's inventory, and list prints every WandType name to the sender.
 * Senders without the permission, with too few arguments or naming an offline player get no reply.
 */
package me.jalrafen.magicwand.commands;

import me.jalrafen.magicwand.Main;
import me.jalrafen.magicwand.wand.WandType;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AdminCommands implements CommandExecutor {
	private Main plugin;

	public AdminCommands(Main plugin){
		this.plugin = plugin;
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!sender.hasPermission("magicwand.admin")){
			return true;
		}

		if (args.length >= 1){
			// The subcommand is matched case-insensitively, e.g. GIVE and give both reach the give
			// branch.
			switch (args[0].toLowerCase()){
				case "give":
					if (args.length < 3) return true;

					Player p = plugin.getServer().getPlayer(args[1]);
					if (p == null || !p.isOnline()) return true;

					WandType wandType;
					try{
						// Wand names match enum constants after upper-casing, so fivedash selects
						// FIVEDASH; an unknown name throws and the error message goes to the
						// target player, not the sender.
						wandType = WandType.valueOf(args[2].toUpperCase());
					}catch(IllegalArgumentException e){
						p.sendMessage(plugin.getPrefix() + ChatColor.RED + "Gậy không tồn tại");
						return true;
					}

					for(WandType w : WandType.values()){
						if (w == wandType){
							p.getInventory().addItem(w.getWand().getWand());
							p.sendMessage(plugin.getPrefix() + ChatColor.DARK_GREEN + "Đã đưa gậy cho " + ChatColor.GREEN + p.getName());
							return true;
						}
					}
				case "list":
					sender.sendMessage(plugin.getPrefix() + ChatColor.DARK_GREEN + "Danh sách loại gậy");
					for (WandType wand : WandType.values()){
						sender.sendMessage(plugin.getPrefix() + ChatColor.GREEN + wand.toString());
					}
			}
		}
		return true;
	}

}
