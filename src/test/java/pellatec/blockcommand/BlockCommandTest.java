/*
 * Checks two things: enabling from plugin.yml publishes the instance, and disabling closes a menu
 * the player has open, leaving the player with no open view.
 */
package pellatec.blockcommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class BlockCommandTest extends HostTest
{
	@Test
	void EnabledFromPluginYmlAndDisablingClosesMenus()
	{
		assertSame(plugin, BlockCommand.GetInstance());
		Player player = server.addPlayer();
		// AddMenu returns the new menu's index, which GetMenu takes.
		manager.GetMenu(manager.AddMenu(9, "Shop")).OpenMenu(player.getUniqueId());
		assertEquals("Shop", player.getOpenInventory().getTopInventory().getTitle());
		plugin.onDisable();
		assertNull(player.getOpenInventory());
	}
}
