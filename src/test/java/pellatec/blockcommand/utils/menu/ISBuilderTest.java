/*
 * Exercises the item builder: chained edits of amount, name, lore and enchantments on one wrapped
 * stack, and the fixed items Menu exposes. It also covers hidden key-value parameters kept in the
 * lore, including how a parameter reads once one of its lines is gone.
 */
package pellatec.blockcommand.utils.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import pellatec.blockcommand.HostTest;

class ISBuilderTest extends HostTest
{
	@Test
	void BuildsItems()
	{
		ItemStack item = ISBuilder.CreateIS(Material.DIAMOND, 3).SetName("Gem").AddLoreLine("a", "b").AddLoreLine(Arrays.asList("c")).SetLoreLine(0, "A").RemoveLoreLine(1).AddEnchantment(Enchantment.DURABILITY, 3).SetDroppable().GetResult();
		assertEquals(3, item.getAmount());
		assertEquals("Gem", item.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("A", "c", "+drop"), item.getItemMeta().getLore());
		assertEquals(3, item.getEnchantmentLevel(Enchantment.DURABILITY));
		// Wrapping the built stack edits it in place, as assertSame shows; removing the last lore
		// line drops +drop and leaves c.
		ISBuilder builder = new ISBuilder(item).RemoveLastLoreLine().RemoveEnchantment(Enchantment.DURABILITY);
		assertSame(item, builder.GetResult());
		assertTrue(builder.Contains(item.getItemMeta().getLore(), "c"));
		assertFalse(builder.Contains(item.getItemMeta().getLore(), "+drop"));
		assertEquals(0, item.getEnchantmentLevel(Enchantment.DURABILITY));
		assertEquals(Arrays.asList("x", "y"), builder.SetLore("x", "y").GetResult().getItemMeta().getLore());
		assertEquals(Arrays.asList("z"), builder.SetLore(Arrays.asList("z")).GetResult().getItemMeta().getLore());
		assertFalse(builder.ClearLore().GetResult().getItemMeta().hasLore());
		
		assertEquals(Arrays.asList("+drop"), ISBuilder.CreateIS(Material.STONE).SetDroppable().GetResult().getItemMeta().getLore());
		// Both ways to start, CreateIS and the constructor around Create, give a stack whose only
		// lore after SetDroppable is +drop.
		assertEquals(Arrays.asList("+drop"), new ISBuilder(ISBuilder.Create(Material.STONE)).SetDroppable().GetResult().getItemMeta().getLore());
		ItemStack dye = ISBuilder.CreateDyeItemStack(DyeColor.RED).GetResult();
		assertEquals(Material.INK_SACK, dye.getType());
		// Equals RED's getDyeData, which is 15 minus its ordinal 14.
		assertEquals(1, dye.getDurability());
		assertEquals(Material.WOOL, Menu.GREEN_CONFIRM_ITEM.getType());
		assertEquals(5, Menu.GREEN_CONFIRM_ITEM.getDurability());
		assertEquals(ChatColor.GREEN + "Yes", Menu.GREEN_CONFIRM_ITEM.getItemMeta().getDisplayName());
		assertEquals(14, Menu.RED_EMPTY_SLOT.getDurability());
	}
	
	@Test
	void StoresHiddenParameters()
	{
		String id = UUID.randomUUID().toString();
		StringBuilder longValue = new StringBuilder();
		for(int i = 0; i < 1500; i++)
			longValue.append(i % 7);
		ISBuilder builder = ISBuilder.CreateIS(Material.PAPER).AddLoreLine("Visible").AddParameter("id", id).AddParameter("long", longValue.toString());
		ItemStack item = builder.GetResult();
		// Five lines: the visible one plus the lines the two parameters take.
		assertEquals(5, item.getItemMeta().getLore().size());
		assertEquals(id, ISBuilder.GetParameter(item, "id"));
		assertEquals(longValue.toString(), builder.GetParameter("long"));
		assertTrue(ISBuilder.HasParameter(item, "id"));
		assertFalse(ISBuilder.HasParameter(item, "name"));
		builder.RemoveParameter("id");
		assertNull(builder.GetParameter("id"));
		ISBuilder.RemoveParameter(item, "long");
		// Once both parameters are removed, one through the builder and one through the static
		// call, only the visible line is left.
		assertEquals(Arrays.asList("Visible"), item.getItemMeta().getLore());
	}
	
	@Test
	void ParameterWithAMissingChunkReadsAsAbsent()
	{
		StringBuilder longValue = new StringBuilder();
		for(int i = 0; i < 1500; i++)
			longValue.append('v');
		assertNull(ISBuilder.CreateIS(Material.PAPER).AddParameter("id", longValue.toString()).RemoveLoreLine(1).GetParameter("id"));
	}
}
