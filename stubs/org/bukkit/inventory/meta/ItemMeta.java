// Stand-in for the Bukkit API: an item's display name, lore, flags and enchantments.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}

	public void setLore(List<String> lore){
		this.lore = lore;
	}

	public void addItemFlags(ItemFlag... itemFlags){
		for (ItemFlag flag : itemFlags){
			flags.add(flag);
		}
	}

	/**
	 * This stub stores any level and ignores ignoreLevelRestriction, unlike Bukkit, which refuses
	 * out-of-range levels unless that flag is true.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction){
		return !Objects.equals(enchants.put(enchantment, level), level);
	}

	@Override
	public ItemMeta clone(){
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		copy.flags.addAll(flags);
		copy.enchants.putAll(enchants);
		return copy;
	}

	@Override
	public boolean equals(Object o){
		if (!(o instanceof ItemMeta)) return false;
		ItemMeta other = (ItemMeta) o;
		return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
				&& flags.equals(other.flags) && enchants.equals(other.enchants);
	}

	@Override
	public int hashCode(){
		return Objects.hash(displayName, lore, flags, enchants);
	}
}
