// Stand-in for the Bukkit API, which no reachable registry serves: only what this project calls.
package org.bukkit.enchantments;

public class Enchantment
{
	public static final Enchantment DURABILITY = new Enchantment();
	public static final Enchantment DAMAGE_ALL = new Enchantment();
}
