/*
 * Launches the player upward when they interact while holding this wand, at most once every 10
 * seconds per player. Cooldown times sit in the map shared through WandWrapper.getCooldownMap,
 * keyed by player and then by WandType. Each launch is also registered with
 * WandWrapper.addPlayerToExecution, and a blocked use tells the player how many seconds are left.
 */
package me.jalrafen.magicwand.wand.item;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.jalrafen.magicwand.Main;
import me.jalrafen.magicwand.wand.Wand;
import me.jalrafen.magicwand.wand.WandType;
import me.jalrafen.magicwand.wand.WandWrapper;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class FiveJump extends Wand {

    public FiveJump() {
        super(5);
    }

    @Override
    public WandType getType() {
        return WandType.FIVEJUMP;
    }

    @Override
    public void wandExecution(Event event) {
        if (!(event instanceof PlayerInteractEvent)) return;
        PlayerInteractEvent e = (PlayerInteractEvent) event;
        Player p = e.getPlayer();
        Map<Player, Map<WandType, Long>> cooldownMap = WandWrapper.getCooldownMap();
        if (e.getHand() != EquipmentSlot.HAND) return;
        if (!p.getInventory().getItemInMainHand().equals(getWand())) return;
        // No action check follows, so left and right clicks, on air or on a block, all launch;
        // cancelling suppresses the click's normal effect.
        e.setCancelled(true);
        // On first use by this player, creates their cooldown entry and launches without waiting.
        if (!cooldownMap.containsKey(p)) {
            Map<WandType, Long> cooldown = new HashMap<>();
            cooldown.put(getType(), System.currentTimeMillis());
            cooldownMap.put(p, cooldown);

            WandWrapper.addPlayerToExecution(p, getType());
            Vector v = p.getVelocity();
            // Adds 0.5 upward, then scales the whole velocity by getLength: from rest with length
            // 5 this gives (0, 2.5, 0). Any horizontal speed is multiplied too.
            v.add(new Vector(0,.5,0));
            v.multiply(getLength());
            p.setVelocity(v);
            p.playSound(p.getLocation(), Sound.ENTITY_SLIME_JUMP, 1, 1);
            return;
        }

        Map<WandType, Long> cooldown = cooldownMap.get(p);
        Long time;

        if (cooldown.containsKey(getType())) time = cooldown.get(getType());
        else {
            // Another wand may have created this player's map without this type, and time 0 makes
            // the cooldown count as long expired.
            time = 0L;
        }

        // Whole seconds elapsed, rounded down: 9,999 ms gives 9, which is still blocked, and the
        // message then reports 10 - 9 = 1 second.
        if ((System.currentTimeMillis() - time) / 1000 >= 10) {
            Long executeTime = System.currentTimeMillis();

            Vector v = p.getVelocity();
            WandWrapper.addPlayerToExecution(p, getType());
            v.add(new Vector(0,.5,0));
            v.multiply(getLength());
            p.setVelocity(v);
            p.playSound(p.getLocation(), Sound.ENTITY_SLIME_JUMP, 1, 1);

            cooldown.put(getType(), executeTime);
            cooldownMap.put(p, cooldown);
            return;
        }
        p.sendMessage(JavaPlugin.getPlugin(Main.class).getPrefix() + ChatColor.RED + "Bạn phải đợi " + Integer.toString((int) (10 - (System.currentTimeMillis() - time) / 1000)) + " giây nữa để nhảy");
    }

    @Override
    public ItemStack getWand() {
        ItemStack item = new ItemStack(Material.STICK, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.DARK_AQUA + "Gậy nhảy");
        meta.setLore(Arrays.asList(
                ChatColor.AQUA + "Chuột phải để nhảy",
                ChatColor.AQUA + "với độ cao 5 blocks"
        ));
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
        return item;
    }
}
