/*
 * Builds and edits Bukkit item stacks in a fluent style: each setter changes the wrapped stack and
 * returns the builder, and GetResult hands out the stack. Its lore doubles as storage.
 * AddParameter writes a value as hidden lore lines tagged with a code and a chunk number,
 * GetParameter reassembles them from any stack, and RemoveParameter deletes them. Bukkit's
 * getItemMeta hands back a copy, so each edit fetches the meta, changes it and writes it back with
 * setItemMeta.
 */
package pellatec.blockcommand.utils.menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ISBuilder
{
	ItemStack result;
	
	ISBuilder(){}
	
	public ISBuilder(ItemStack is){
		// The stack is wrapped rather than copied, so later builder calls change the caller's
		// stack too; giving it empty meta first lets the lore setters find a meta to edit.
		if(!is.hasItemMeta())
		{
			is.setItemMeta(Bukkit.getItemFactory().getItemMeta(is.getType()));
		}
		this.result = is;
	}
	
	public static ItemStack Create(Material mat)
	{
		return new ItemStack(mat);
	}
	
	public ISBuilder AddParameter(String code, String value)
	{
		// Split the value into 700 character chunks, one hidden lore line each
		String[] ar = value.split("(?<=\\G.{700})");
		for(int i = 0; i < ar.length; i++)
		{
			ar[i] = ChatColor.MAGIC+"+"+code+Integer.toString(i)+'-'+ar[i];
		}
		AddLoreLine(ar);
		return this;
	}
	
	public ISBuilder RemoveParameter(String code)
	{
		result = RemoveParameter(this.result, code);
		return this;
	}
	
	public String GetParameter(String code)
	{
		return GetParameter(this.result, code);
	}
	
	public static String GetParameter(ItemStack is, String code)
	{
		if(is.hasItemMeta() && is.getItemMeta().hasLore())
		{
			HashMap<Integer, String> map = new HashMap<>();
			for(String s: is.getItemMeta().getLore())
			{
				if(s.startsWith(ChatColor.MAGIC+"+"+code))
				{
					try
					{
						// Skips the two-character color code, the plus sign and the code, then
						// splits once on the first hyphen: "0-ab-c" gives index 0 and chunk
						// "ab-c", so chunks may themselves contain hyphens.
						String ar[] = s.substring(code.length()+3, s.length()).split("\\-", 2);
						map.put(Integer.parseInt(ar[0]), ar[1]);
					}
					catch(NumberFormatException ex){}
					catch(IndexOutOfBoundsException e){}
				}
			}
			if(map.size() == 0)
				return null;
			StringBuilder preRes = new StringBuilder();
			// Chunks must run from 0 to size-1 without a gap; with only chunks 0 and 2, size is 2,
			// index 1 is missing and the result is null.
			for(int i = 0; i < map.size(); i++)
			{
				if(map.containsKey(i))
				{
					preRes.append(map.get(i));
				}
				else
					return null;
			}
			return preRes.toString();
		}
		return null;
	}
	
	/**
	 * True only when GetParameter can rebuild a complete value.
	 */
	public static boolean HasParameter(ItemStack is, String code)
	{
		if(GetParameter(is, code) != null)
			return true;
		return false;
	}
	
	public static ItemStack RemoveParameter(ItemStack is, String code)
	{
		if(is.hasItemMeta() && is.getItemMeta().hasLore())
		{
			ItemMeta im = is.getItemMeta();
			List<String> lore = is.getItemMeta().getLore();
			for(int i = 0; i < lore.size(); i++)
			{
				if(lore.get(i).startsWith(ChatColor.MAGIC+"+"+code))
				{
					// Stepping the index back keeps the line that slid into the removed position
					// from being skipped.
					lore.remove(i--);
				}
			}
			im.setLore(lore);
			is.setItemMeta(im);
			return is;
		}
		return is;
	}
	
	public ItemStack GetResult()
	{
		return result;
	}
	
	public static ISBuilder CreateIS(Material mat)
	{
		ISBuilder instance = new ISBuilder();
		instance.result = new ItemStack(mat, 1);
		instance.result.setItemMeta(Bukkit.getItemFactory().getItemMeta(instance.result.getType()));
		return instance;
	}
	
	public static ISBuilder CreateIS(Material mat, int amount)
	{
		ISBuilder instance = new ISBuilder();
		instance.result = new ItemStack(mat, amount);
		instance.result.setItemMeta(Bukkit.getItemFactory().getItemMeta(instance.result.getType()));
		return instance;
	}
	
	public static ISBuilder CreateIS(Material mat, int amount, byte data)
	{
		ISBuilder instance = new ISBuilder();
		instance.result = new ItemStack(mat, amount, data);
		instance.result.setItemMeta(Bukkit.getItemFactory().getItemMeta(instance.result.getType()));
		return instance;
	}
	
	public ISBuilder SetName(String name)
	{
		ItemMeta im = this.result.getItemMeta();
		im.setDisplayName(name);
		this.result.setItemMeta(im);
		return this;
	}
	
	public ISBuilder AddLoreLine(String... line)
	{
		ItemMeta im = this.result.getItemMeta();
		// Items without lore report null, so a new list is started.
		List<String> lore = im.getLore()==null?new ArrayList<>():im.getLore();
		for(String s: line)
			lore.add(s);
		im.setLore(lore);
		this.result.setItemMeta(im);
		return this;
	}
	
	public ISBuilder AddLoreLine(List<String> list)
	{
		return this.AddLoreLine(list.toArray(new String[list.size()]));
	}
	
	public ISBuilder SetLore(String... ar)
	{
		ItemMeta im = this.result.getItemMeta();
		im.setLore(new ArrayList<>(Arrays.asList(ar)));
		this.result.setItemMeta(im);
		return this;
	}
	
	public ISBuilder SetLore(List<String> list)
	{
		ItemMeta im = this.result.getItemMeta();
		im.setLore(list);
		this.result.setItemMeta(im);
		return this;
	}
	
	public ISBuilder RemoveLastLoreLine()
	{
		return this.RemoveLoreLine(this.result.getItemMeta().getLore().size()-1);
	}
	
	public ISBuilder RemoveLoreLine(int index)
	{
		ItemMeta im = this.result.getItemMeta();
		List<String> lore = im.getLore();
		lore.remove(index);
		im.setLore(lore);
		this.result.setItemMeta(im);
		return this;
	}
	
	public ISBuilder ClearLore()
	{
		ItemMeta im = this.result.getItemMeta();
		im.setLore(new ArrayList<String>());
		this.result.setItemMeta(im);
		return this;
	}
	
	public ISBuilder SetLoreLine(int index, String line)
	{
		ItemMeta im = this.result.getItemMeta();
		List<String> lore = im.getLore();
		lore.set(index, line);
		im.setLore(lore);
		this.result.setItemMeta(im);
		return this;
	}
	
	public ISBuilder AddEnchantment(Enchantment ench, int level)
	{
		// The unsafe variant accepts levels and items that the normal enchantment rules would
		// reject.
		this.result.addUnsafeEnchantment(ench, level);
		return this;
	}
	
	public ISBuilder RemoveEnchantment(Enchantment ench)
	{
		this.result.removeEnchantment(ench);
		return this;
	}
	
	public ISBuilder SetDroppable()
	{
		// Appends a plain, visible "+drop" line, not a hidden parameter; without prior lore it
		// becomes the only line.
		if(this.result.getItemMeta()!=null && this.result.getItemMeta().getLore()!=null)
		{
			List<String> lore = this.result.getItemMeta().getLore();
			lore.add("+drop");
			
			ItemMeta im = this.result.getItemMeta();
			im.setLore(lore);
			
			this.result.setItemMeta(im);
		}
		else
		{
			List<String> lore = new ArrayList<String>();
			lore.add("+drop");
			
			ItemMeta im = this.result.getItemMeta();
			im.setLore(lore);
			
			this.result.setItemMeta(im);
		}
		return this;
	}
	
	public static ISBuilder CreateDyeItemStack(DyeColor dyeColor)
	{
		@SuppressWarnings("deprecation")
		ISBuilder instance = new ISBuilder();
		// The dye color is given as the stack's data value.
		instance.result = new ItemStack(Material.INK_SACK, 1, dyeColor.getDyeData());
		instance.result.setItemMeta(Bukkit.getItemFactory().getItemMeta(instance.result.getType()));
		return instance;
	}
	
	public boolean Contains(List<String> lore, String line)
	{
		for(String s: lore)
			if(s.equals(line))
				return true;
		return false;
	}
}
