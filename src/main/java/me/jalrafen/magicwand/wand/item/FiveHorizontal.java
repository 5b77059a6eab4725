/*
 * Places a short horizontal row of blocks that copy the block a player right-clicks with this
 * wand, and pays for them from the player's inventory. wandExecution first filters the click. It
 * then picks a centre block next to the clicked face and grows the row outward in two opposite
 * directions, through air only. Next it drops blocks that fail WandWrapper.regionChecking, spends
 * matching items, and sets each remaining block to the clicked block's type and data. getWand
 * builds the exact item the held stack must equal, and getLength, inherited from Wand, sets both
 * the row span and the item cost.
 */
package me.jalrafen.magicwand.wand.item;

import com.sk89q.worldguard.protection.flags.DefaultFlag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jalrafen.magicwand.utils.PlayerFace;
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

public class FiveHorizontal extends Wand {

    /**
     * Passes 5 to the Wand constructor; wandExecution works from getLength, inherited from Wand,
     * for both the row span and the number of items taken.
     */
    public FiveHorizontal() {
        super(5);
    }

    @Override
    public WandType getType() {
        return WandType.FIVEHORIZONTAL;
    }

    @Override
    public void wandExecution(Event event) {
        if (!(event instanceof PlayerInteractEvent)) return;
        PlayerInteractEvent e = (PlayerInteractEvent) event;
        Block b = e.getClickedBlock();
        Player p = e.getPlayer();
        // A missing or air block leaves nothing to copy, so the method stops before touching the
        // inventory.
        if (b == null || b.getType() == Material.AIR) return;
        // Checks the BUILD flag at the player's own location, not at the clicked block; each
        // target block gets its own check after the row is built.
        if (!WandWrapper.regionChecking(p, p.getLocation(), DefaultFlag.BUILD)) return;
        Block choose;
        // Blocks to add on each side of the centre: a length of 5 gives (5 - 1) / 2 = 2, so a row
        // holds at most 5 blocks. An even length rounds down, so 4 gives 1 per side and a row of
        // at most 3.
        int setLength = (getLength() - 1) / 2;
        List<Block> l = new ArrayList<>();
        // Bukkit fires this event once per hand; only the main-hand one goes on, so the off-hand
        // event never places a second row.
        if (e.getHand() != EquipmentSlot.HAND) return;
        // ItemStack.equals also compares amount, name, lore and enchantments, so only a single
        // stick built exactly like getWand passes.
        if (!p.getInventory().getItemInMainHand().equals(getWand())) return;
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        // The row starts one block out from the clicked face and runs horizontally at that height.
        // Each side loop stops at the first non-air block, so an obstacle cuts that side short
        // while the other side carries on.
        switch (e.getBlockFace()) {
            case UP:
                choose = b.getRelative(BlockFace.UP);
                l.add(choose);
                Block blockUp = choose;
                // On a top face the row runs across the player's view: facing north or south gives
                // an east-west row, and facing east or west gives a north-south row. Any other
                // PlayerFace result leaves only the centre block.
                switch (PlayerFace.getPlayerFace(p)) {
                    case SOUTH:
                    case NORTH:
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.EAST).getType() == Material.AIR ? choose.getRelative(BlockFace.EAST) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        // Resets to the centre so the west side grows from the middle rather than
                        // from the east end of the row.
                        choose = blockUp;
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.WEST).getType() == Material.AIR ? choose.getRelative(BlockFace.WEST) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        break;
                    case EAST:
                    case WEST:
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.NORTH).getType() == Material.AIR ? choose.getRelative(BlockFace.NORTH) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        choose = blockUp;
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.SOUTH).getType() == Material.AIR ? choose.getRelative(BlockFace.SOUTH) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Same as UP, but the row sits one block below the clicked block.
            case DOWN:
                choose = b.getRelative(BlockFace.DOWN);
                l.add(choose);
                Block blockDown = choose;
                switch (PlayerFace.getPlayerFace(p)) {
                    case SOUTH:
                    case NORTH:
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.EAST).getType() == Material.AIR ? choose.getRelative(BlockFace.EAST) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        choose = blockDown;
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.WEST).getType() == Material.AIR ? choose.getRelative(BlockFace.WEST) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        break;
                    case EAST:
                    case WEST:
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.NORTH).getType() == Material.AIR ? choose.getRelative(BlockFace.NORTH) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        choose = blockDown;
                        for (int i = 0; i < setLength; i++) {
                            choose = choose.getRelative(BlockFace.SOUTH).getType() == Material.AIR ? choose.getRelative(BlockFace.SOUTH) : null;
                            if (choose == null) break;
                            l.add(choose);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // On a side face the row runs along that face, whichever way the player looks:
            // east-west for north and south faces, north-south for east and west faces.
            case NORTH:
                choose = b.getRelative(BlockFace.NORTH);
                l.add(choose);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.EAST).getType() == Material.AIR ? choose.getRelative(BlockFace.EAST) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                choose = b.getRelative(BlockFace.NORTH);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.WEST).getType() == Material.AIR ? choose.getRelative(BlockFace.WEST) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                break;
            case SOUTH:
                choose = b.getRelative(BlockFace.SOUTH);
                l.add(choose);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.EAST).getType() == Material.AIR ? choose.getRelative(BlockFace.EAST) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                choose = b.getRelative(BlockFace.SOUTH);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.WEST).getType() == Material.AIR ? choose.getRelative(BlockFace.WEST) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                break;
            case EAST:
                choose = b.getRelative(BlockFace.EAST);
                l.add(choose);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.NORTH).getType() == Material.AIR ? choose.getRelative(BlockFace.NORTH) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                choose = b.getRelative(BlockFace.EAST);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.SOUTH).getType() == Material.AIR ? choose.getRelative(BlockFace.SOUTH) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                break;
            case WEST:
                choose = b.getRelative(BlockFace.WEST);
                l.add(choose);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.NORTH).getType() == Material.AIR ? choose.getRelative(BlockFace.NORTH) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                choose = b.getRelative(BlockFace.WEST);
                for (int i = 0; i < setLength; i++) {
                    choose = choose.getRelative(BlockFace.SOUTH).getType() == Material.AIR ? choose.getRelative(BlockFace.SOUTH) : null;
                    if (choose == null) break;
                    l.add(choose);
                }
                break;
            // Any other face adds nothing. The list stays empty, and the payment code below places
            // no block and hands every item it takes back.
            default:
                break;
        }


        // Removes each block whose own location fails the BUILD check, so the row can end up
        // shorter than the number of items taken, and the surplus is refunded.
        l.removeIf(block -> !WandWrapper.regionChecking(p, block.getLocation(), DefaultFlag.BUILD));
        Inventory inv = p.getInventory();

        // Plain blocks (data 0) with at least getLength items pay the full length up front and
        // refund what was not placed. With 3 blocks in the list, 5 items are taken, 3 are placed
        // and 2 are given back.
        if (b.getData() == 0 && inv.containsAtLeast(new ItemStack(b.getType(), 1), getLength())) {
            inv.removeItem(new ItemStack(b.getType(), getLength()));
            int counter = getLength();
            for (Block block : l) {
                block.setType(b.getType());
                // Copies the data value so each placed block keeps the clicked block's variant,
                // not only its material.
                block.setData(b.getData());
                counter--;
            }
            p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
            if (counter > 0) {
                inv.addItem(new ItemStack(b.getType(), counter));
            }
        } else if (b.getData() != 0 && inv.contains(b.getType(), getLength())) {
            // Handles blocks with non-zero data. inv.contains counts every stack of the material
            // whatever its data, so total re-counts only stacks whose data matches. With 3
            // matching items and 5 blocks, 3 are taken and placed; with 8 items and 2 blocks, 5
            // are taken, 2 placed and 3 returned.
            int total = 0;
            for (int i : inv.all(b.getType()).keySet()) {
                ItemStack item = inv.all(b.getType()).get(i);
                if (b.getData() == item.getData().getData()) {
                    total += item.getAmount();
                }
            }
            if (total >= getLength()) {
                total = getLength();
                // The data value goes in as the stack's durability, so only items of the same
                // variant are removed.
                inv.removeItem(new ItemStack(b.getType(), getLength(), (short) b.getData()));
            } else {
                inv.removeItem(new ItemStack(b.getType(), total, (short) b.getData()));
            }
            for (Block block : l) {
                if (total == 0) break;
                block.setType(b.getType());
                block.setData(b.getData());
                total--;
            }
            p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
            if (total > 0) {
                inv.addItem(new ItemStack(b.getType(), total, (short) b.getData()));
            }
        } else {
            // Fallback when neither check above holds, such as having fewer than getLength items.
            // Every stack matching both type and data is removed and counted, one block is placed
            // per item up to the row size, and the rest is handed back. With 2 matching items and
            // 5 blocks, 2 are placed.
            int counter = 0;
            for (ItemStack item : p.getInventory().getContents()) {
                if (item != null &&
                        item.getType() == b.getType() && item.getData().getData() == b.getData()) {
                    counter += item.getAmount();
                    inv.remove(item);
                }
            }
            // Nothing matching was held, so the method returns before any block changes or sound
            // plays.
            if (counter == 0) return;
            for (Block block : l) {
                if (counter == 0) break;
                block.setType(b.getType());
                block.setData(b.getData());
                counter--;
            }
            p.playSound(p.getLocation(), Sound.BLOCK_STONE_PLACE, 1, 1);
            if (counter > 0) {
                inv.addItem(new ItemStack(b.getType(), counter, (short) b.getData()));
            }
        }
    }

    @Override
    public ItemStack getWand() {
        // Builds a fresh stick on each call; wandExecution compares the held item with it, so
        // changing the name, lore, flags or enchantment here stops existing wands from matching.
        ItemStack item = new ItemStack(Material.STICK, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.DARK_PURPLE + "Gậy xây dựng");
        meta.setLore(Arrays.asList(
                ChatColor.LIGHT_PURPLE + "Chuột phải để đặt khối",
                ChatColor.LIGHT_PURPLE + "với độ dài 5 block"
        ));
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        // addUnsafeEnchantment allows level 10, above the normal Unbreaking maximum, and
        // HIDE_ENCHANTS keeps it out of the tooltip.
        item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        return item;
    }
}
