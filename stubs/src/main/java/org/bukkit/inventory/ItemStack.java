// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;
	/**
	 * This stub keeps enchantments in this map apart from the meta, unlike Bukkit, which stores
	 * them in the ItemMeta, so here setItemMeta neither replaces nor carries them.
	 */
	private Map<Enchantment, Integer> enchantments = new HashMap<>();
	
	public ItemStack(Material type)
	{
		this(type, 1);
	}
	
	public ItemStack(Material type, int amount)
	{
		this(type, amount, (short)0);
	}
	
	public ItemStack(Material type, int amount, short durability)
	{
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}
	
	public Material getType()
	{
		return type;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	public short getDurability()
	{
		return durability;
	}
	
	public boolean hasItemMeta()
	{
		return meta != null;
	}
	
	/**
	 * A copy of the meta, or new meta where the stack has none.
	 */
	public ItemMeta getItemMeta()
	{
		return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
	}
	
	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta == null ? null : meta.clone();
	}
	
	@Override
	public ItemStack clone()
	{
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		copy.enchantments = new HashMap<>(enchantments);
		return copy;
	}
	
	public void addUnsafeEnchantment(Enchantment enchantment, int level)
	{
		enchantments.put(enchantment, level);
	}
	
	public void removeEnchantment(Enchantment enchantment)
	{
		enchantments.remove(enchantment);
	}
	
	public int getEnchantmentLevel(Enchantment enchantment)
	{
		return enchantments.getOrDefault(enchantment, 0);
	}
}
