/*
 * Wand item that, on a main-hand right click on the top or bottom face of a block, fills up to
 * seven air blocks in a vertical line beyond that face with copies of the clicked block, paying
 * for them from the player's inventory. wandExecution filters the event, builds the list of target
 * blocks, drops any that fail the WorldGuard build check, then chooses one of three payment paths
 * based on the block's data value and the player's stock. Items taken but not placed are given
 * back at the end. getWand builds the stack that the held item must equal.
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

public class SevenVertical extends Wand {
	public SevenVertical() {
		// The 7 passed to Wand is read back through getLength(), which bounds both the line length
		// and the number of items charged.
		super(7);
	}

	@Override
	public WandType getType() {
		return WandType.SEVENVERTICAL;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void wandExecution(Event event) {
		if (!(event instanceof PlayerInteractEvent))
			return;
		PlayerInteractEvent e= (PlayerInteractEvent)event;
		Block b = e.getClickedBlock();
		Player p = e.getPlayer();
		if (b == null)
			return;
		if (b.getType() == Material.AIR)
			return;
		// This region check uses the player's own location; each target block is checked again
		// after the list is built.
		if (!WandWrapper.regionChecking(p, p.getLocation(), DefaultFlag.BUILD))
			return;
		List<Block> l = new ArrayList<Block>();
		if (e.getHand() == EquipmentSlot.HAND) {
			// equals compares against a freshly built getWand() stack, so name, lore, flags and
			// enchantment must all match.
			if (!p.getInventory().getItemInMainHand().equals(getWand()))
				return;
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
				Block choose = b;
				// Collect the air blocks in a vertical line from the clicked face, stopping at the player's position
				switch (e.getBlockFace()) {
					case DOWN: {
						// Each step looks one block further down and stops at the first non-air
						// block, or when the current block is the one just above the player's
						// head. For example, three air blocks and then stone gives three entries.
						for (int i = 0; i < getLength(); i++) {
							if (choose.getRelative(BlockFace.DOWN).getType() == Material.AIR && !p.getEyeLocation().getBlock().getRelative(BlockFace.UP).equals(choose))
								choose = choose.getRelative(BlockFace.DOWN);
							else
								choose = null;
							if (choose == null)
								break;
							l.add(choose);
						}
						break;
					}
					case UP: {
						for (int i = 0; i < getLength(); i++) {
							// This mirrors the DOWN case but stops when the current block is the
							// one just under the player's feet.
							if (choose.getRelative(BlockFace.UP).getType() == Material.AIR && !p.getLocation().getBlock().getRelative(BlockFace.DOWN).equals(choose))
								choose = choose.getRelative(BlockFace.UP);
							else
								choose = null;
							if (choose == null)
								break;
							l.add(choose);
						}
						break;
					}
					// A click on a side face leaves the list empty, so the paths below place
					// nothing and hand back what they took.
					default:
						break;
				}
				// Filtering here means the placement loops below only ever fill blocks where
				// building is allowed.
				l.removeIf(block -> !WandWrapper.regionChecking(p, block.getLocation(), DefaultFlag.BUILD));
				Inventory inv = p.getInventory();
				// For data value 0 with enough stock, exactly getLength() items are removed up
				// front, and counter tracks how many are left unplaced. With 4 target blocks and a
				// length of 7, 3 items are returned.
				if (b.getData() == 0) {
					if (inv.containsAtLeast(new ItemStack(b.getType(), 1), getLength())) {
						inv.removeItem(new ItemStack(b.getType(), getLength()));
						int counter = getLength();
						for (Block block : l) {
							block.setType(b.getType());
							block.setData(b.getData());
							counter--;
						}
						p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
						if (counter > 0)
							inv.addItem(new ItemStack(b.getType(), counter));
						return;
					}
					// With fewer than getLength() items, every matching stack is taken out whole.
					// That count fills as many blocks as it covers, and the remainder comes back
					// as one stack carrying the block's data value.
					int counter = 0;
					for (ItemStack item : p.getInventory().getContents()) {
						if (item != null && item.getType() == b.getType())
							if (item.getData().getData() == b.getData()) {
								counter += item.getAmount();
								inv.remove(item);
							}
					}
					if (counter == 0)
						return;
					for (Block block : l) {
						if (counter == 0)
							break;
						block.setType(b.getType());
						block.setData(b.getData());
						counter--;
					}
					p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
					if (counter > 0)
						inv.addItem(new ItemStack(b.getType(), counter, (short) b.getData()));
					return;
				}
				// contains counts the material regardless of data, so total sums only the stacks
				// whose data matches. It is then capped at getLength(), and that many are removed.
				if (inv.contains(b.getType(), getLength())) {
					int total = 0;
					for (int i : inv.all(b.getType()).keySet()) {
						ItemStack item = inv.all(b.getType()).get(i);
						if (b.getData() == item.getData().getData())
							total += item.getAmount();
					}
					if (total >= getLength()) {
						total = getLength();
						inv.removeItem(new ItemStack(b.getType(), getLength(), (short) b.getData()));
					} else
						inv.removeItem(new ItemStack(b.getType(), total, (short) b.getData()));
					for (Block block : l) {
						if (total == 0)
							break;
						block.setType(b.getType());
						block.setData(b.getData());
						total--;
					}
					p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
					if (total > 0)
						inv.addItem(new ItemStack(b.getType(), total, (short) b.getData()));
					return;
				}
				// This fallback runs when the material is short of getLength(). It uses the same
				// take-all-then-return steps as the data-0 shortfall path.
				int counter = 0;
				for (ItemStack item : p.getInventory().getContents()) {
					if (item != null && item.getType() == b.getType())
						if (item.getData().getData() == b.getData()) {
							counter += item.getAmount();
							inv.remove(item);
						}
				}
				if (counter == 0)
					return;
				for (Block block : l) {
					if (counter == 0)
						break;
					block.setType(b.getType());
					block.setData(b.getData());
					counter--;
				}
				p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
				if (counter > 0)
					inv.addItem(new ItemStack(b.getType(), counter, (short) b.getData()));
				return;
			}
		}
	}

	@Override
	public ItemStack getWand() {
		ItemStack item = new ItemStack(Material.STICK, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_GREEN + "Gậy xây dựng (Hướng dọc - 7 Blocks)");
		meta.setLore(Arrays.asList(ChatColor.GREEN + "Chuột phải để đặt khối", ChatColor.GREEN + "với độ cao 7 blocks"));
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		// Together with HIDE_ENCHANTS, this enchantment gives the stick an enchanted glow without
		// showing an enchantment line.
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
		return item;
	}
}
