/*
 * Holds menus in a list, registers each as a Bukkit listener, and hands out its list position as
 * its ID.
 */
package pellatec.blockcommand.utils.menu;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MenuManager
{
	JavaPlugin plugin;
	List<Menu> menuList;
	
	public MenuManager(JavaPlugin plugin)
	{
		menuList = new ArrayList<>();
		this.plugin = plugin;
	}
	
	public void Dispose()
	{
		for(Menu menu: menuList)
			menu.Dispose();
	}
	
	public int AddMenu(int slots, String name)
	{
		return AddMenu(new Menu(slots, name));
	}
	
	public int AddMenu(Menu menu)
	{
		// A menu already present by equals is not added again and gets -1.
		for(Menu m : menuList)
			if(m.equals(menu))
				return -1;
		menuList.add(menu);
		Bukkit.getServer().getPluginManager().registerEvents(menu, plugin);
		return menuList.size()-1;
	}
	
	public Menu GetMenu(int id)
	{
		return menuList.get(id);
	}
}
