/*
 * Implements the dash wand: a main-hand interact while holding the wand item pushes the player
 * horizontally along their view direction, at most once every 10 seconds. The per-player cooldown
 * lives in WandWrapper's shared map under FIVEDASH. The item built by getWand is also what the
 * held item is compared against, so changing its name, lore or enchantment stops items already
 * handed out from working.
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

public class FiveDash extends Wand {

    public FiveDash(){
        super(5);
    }

    @Override
    public WandType getType() {
        return WandType.FIVEDASH;
    }

    @Override
    public void wandExecution(Event event) {
        // Every player event reaches every wand, so anything other than an interact is ignored.
        if (!(event instanceof PlayerInteractEvent)) return;
        PlayerInteractEvent e = (PlayerInteractEvent) event;
        Player p = e.getPlayer();

        Map<Player, Map<WandType, Long>> cooldownMap = WandWrapper.getCooldownMap();

        // Checking the hand limits the dash to the main-hand event, and cancelling it stops the
        // stick's normal interaction.
        if (e.getHand() == EquipmentSlot.HAND
                && p.getInventory().getItemInMainHand().equals(this.getWand())){
            e.setCancelled(true);

            //this is the fist time, and there are no need to check cooldown
            if (!cooldownMap.containsKey(p)){
                Map<WandType, Long> cooldown = new HashMap<>();
                cooldown.put(this.getType(), System.currentTimeMillis());
                cooldownMap.put(p, cooldown);
                // Y is zeroed after normalising, so the push is horizontal and weaker when looking
                // up or down, e.g. looking 60 degrees up leaves a horizontal part of 0.5, times
                // length 5 gives speed 2.5.
                Vector v = p.getEyeLocation().getDirection().normalize();
                v.setY(0);
                v.multiply(this.getLength());
                p.setVelocity(v);
                p.playSound(p.getLocation(), Sound.ENTITY_HORSE_GALLOP, 1.0F, 1.0F);
                return;
            }

            Map<WandType, Long> cooldown = cooldownMap.get(p);
            // A player with cooldowns for other wands but none for this one gets 0, which always
            // passes the check.
            Long time = cooldown.containsKey(this.getType()) ? cooldown.get(this.getType()) : 0;
            // Elapsed time is truncated to whole seconds, e.g. 9999 ms gives 9 and is refused,
            // with the message then showing 10 - 9 = 1 second left.
            if ((System.currentTimeMillis() - time) / 1000 >= 10){
                Long executeTime = System.currentTimeMillis();
				Vector v = p.getEyeLocation().getDirection().normalize();
				v.setY(0);
				v.multiply(this.getLength());
				p.setVelocity(v);
                cooldown.put(this.getType(), executeTime);
                cooldownMap.put(p, cooldown);
                p.playSound(p.getLocation(), Sound.ENTITY_HORSE_GALLOP, 1.0F, 1.0F);
                return;
            }

            p.sendMessage(JavaPlugin.getPlugin(Main.class).getPrefix()
                    + ChatColor.RED + "Bạn phải đợi " + Integer.toString(10 - (int) ( (System.currentTimeMillis() - time) / 1000)) + " giây nữa để lướt");
        }
    }

    @Override
    public ItemStack getWand() {
        ItemStack item = new ItemStack(Material.STICK, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + "Gậy lướt");
        meta.setLore(Arrays.asList(ChatColor.YELLOW + "Chuột phải để lướt", ChatColor.YELLOW + "với độ xa khoảng 5 blocks"));
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        item.addUnsafeEnchantment(Enchantment.DURABILITY, 10);

        return item;
    }

}
