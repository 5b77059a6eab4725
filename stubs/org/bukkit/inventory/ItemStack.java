// Stand-in for the Bukkit API: a stack of items of one material and durability, with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount){
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage){
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType(){
		return type;
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public short getDurability(){
		return durability;
	}

	public MaterialData getData(){
		return new MaterialData((byte) durability);
	}

	public ItemMeta getItemMeta(){
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level){
		meta.addEnchant(enchantment, level, true);
	}

	/** The same item but for the amount. */
	public boolean isSimilar(ItemStack other){
		return other != null && type == other.type && durability == other.durability && meta.equals(other.meta);
	}

	@Override
	public ItemStack clone(){
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.meta = meta.clone();
		return copy;
	}

	@Override
	public boolean equals(Object o){
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode(){
		return Objects.hash(type, amount, durability, meta);
	}

	@Override
	public String toString(){
		// Bukkit prints ItemStack{TYPE x amount, meta}; this stub prints amount, type, durability
		// and any display name.
		return amount + " " + type + ":" + durability + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName());
	}
}
