/*
 * Handles right-clicks with a building wand that copies the clicked block into a vertical column
 * above or below it, up to getLength() blocks. wandExecution filters the event, walks up or down
 * through air to collect target blocks, and drops the targets that fail the region check. It then
 * takes matching items from the player's inventory, places them and gives back any that were not
 * used. getWand builds the stack that the held item must equal for the wand to act at all.
 */
package me.jalrafen.magicwand.wand.item;

import com.sk89q.worldguard.protection.flags.DefaultFlag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jalrafen.magicwand.wand.Wand;
import me.jalrafen.magicwand.wand.WandType;
import me.jalrafen.magicwand.wand.WandWrapper;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FiveVertical extends Wand {

	public FiveVertical() {
		// 5 becomes the column length that getLength() returns and that sets both the number of
		// steps walked and the number of items charged.
		super(5);
	}

	@Override
	public WandType getType() {
		return WandType.FIVEVERTICAL;
	}

	@Override
	public void wandExecution(Event event) {
		if(!(event instanceof PlayerInteractEvent)) return;
		PlayerInteractEvent e = (PlayerInteractEvent) event;
		Block b = e.getClickedBlock();
		Player p = e.getPlayer();
		if(b == null) return;
		if(b.getType() == Material.AIR) return;
		if(!WandWrapper.regionChecking(p, p.getLocation(), DefaultFlag.BUILD)) return;
		List<Block> l = new ArrayList<Block>();
		// The nested ifs act only for a main-hand click with exactly the getWand() item on a
		// block; any other case returns without doing anything.
		if(e.getHand() == EquipmentSlot.HAND)
			if(p.getInventory().getItemInMainHand().equals(getWand()))
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					Block choose = b;
					switch(e.getBlockFace()) {
						case UP:
							for(int i = 0;i < getLength(); i++) {
								// A step advances only while the block above is air and the
								// current block is not the one under the player's feet; otherwise
								// choose becomes null and the column ends. For example, clicking
								// the top of the block the player stands on adds nothing.
								choose = choose.getRelative(BlockFace.UP).getType() == Material.AIR && !p.getLocation().getBlock().getRelative(BlockFace.DOWN).equals(choose) ? choose.getRelative(BlockFace.UP) : null;
								if(choose == null) break;
								l.add(choose);
							}
							break;
						case DOWN:
							for(int i = 0;i < getLength(); i++) {
								// This mirrors the upward walk: it stops at the first non-air
								// block below, or when the current block is the one just above the
								// player's eye block.
								choose = choose.getRelative(BlockFace.DOWN).getType() == Material.AIR && !p.getEyeLocation().getBlock().getRelative(BlockFace.UP).equals(choose) ? choose.getRelative(BlockFace.DOWN) : null;
								if(choose == null) break;
								l.add(choose);
							}
							break;
						// Clicks on side faces leave l empty, so nothing is placed.
						default:
							break;
					}
					l.removeIf(block -> !WandWrapper.regionChecking(p, block.getLocation(), DefaultFlag.BUILD));
					Inventory inv = p.getInventory();
					// Plain blocks (data 0) with at least getLength() items: the full length is
					// removed first, and unused items are refunded. For example, with length 5 and
					// 3 air blocks, 5 are taken, 3 are placed and counter 2 is returned.
					if(b.getData() == 0 && inv.containsAtLeast(new ItemStack(b.getType(), 1), getLength())) {
						inv.removeItem(new ItemStack(b.getType(), getLength()));
						int counter = getLength();
						for(Block block : l) {
							block.setType(b.getType());
							block.setData(b.getData());
							counter--;
						}
						p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
						if(counter > 0) inv.addItem(new ItemStack(b.getType(), counter));
					}else if(b.getData() != 0 && inv.contains(b.getType(), getLength())) {
						int total = 0;
						for(int i : inv.all(b.getType()).keySet()) {
							ItemStack item = inv.all(b.getType()).get(i);
							if(b.getData() == item.getData().getData()) {
								total += item.getAmount();
							}
						}
						if(total >= getLength()) {
							total = getLength();
							inv.removeItem(new ItemStack(b.getType(), getLength(), (short)b.getData()));
						}else {
							inv.removeItem(new ItemStack(b.getType(), total, (short)b.getData()));
						}
						for(Block block : l) {
							if(total == 0) break;
							block.setType(b.getType());
							block.setData(b.getData());
							total--;
						}
						p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
						if(total > 0) inv.addItem(new ItemStack(b.getType(), total, (short)b.getData()));
					}else {
						// Fallback: every matching stack is removed outright, one block is placed
						// per item, and the rest is returned. For example, holding 3 items with 2
						// free spots places 2 and returns 1.
						int counter = 0;
						for(ItemStack item : p.getInventory().getContents()) {
							if(item != null && item.getType() == b.getType() && item.getData().getData() == b.getData()) {
								counter += item.getAmount();
								inv.remove(item);
							}
						}
						// If the player has no matching items, the method returns before any sound
						// plays.
						if(counter == 0) return;
						for(Block block : l) {
							if(counter == 0) break;
							block.setType(b.getType());
							block.setData(b.getData());
							counter--;
						}
						p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
						if(counter > 0) inv.addItem(new ItemStack(b.getType(), counter, (short)b.getData()));
					}
				}else return;
			else
				return;
	}

	@Override
	public ItemStack getWand() {
		ItemStack item = new ItemStack(Material.STICK, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_GREEN+"Gậy xây dựng (Hướng dọc)");
		meta.setLore(Arrays.asList(
				ChatColor.GREEN+"Chuột phải để đặt khối",
				ChatColor.GREEN+"với độ cao 5 blocks"
				));
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		return item;
	}
}
