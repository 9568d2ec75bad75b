package pellatec.blockcommand.utils.menu;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Utils menu class based on Bukkit and Java Reflections API
 * Each player can interact only with his own menu (the one which was opened)
 * Plus it supports mobilityslots which is inventory slot which allow for player to pickup, place or swap item
 */
public class SiteMenu extends Menu {


    protected HashMap<UUID, HashMap<Integer, Method>> uuidActions;
    protected HashMap<UUID, boolean[]> uuidMobilSlots;

    /**
     * Basic constructor
     *
     * @param slots = inventory slot count
     * @param name  = inventory title
     */
    public SiteMenu(int slots, String name) {
        super(slots, name);
        this.uuidActions = new HashMap<UUID, HashMap<Integer, Method>>();
        this.uuidMobilSlots = new HashMap<UUID, boolean[]>();
    }


    @Override
    public void SetMobility(int slotID, boolean mobility) {
        // Changes only the template, so it affects inventories created afterwards, not ones
        // already open.
        mobilSlots[slotID] = mobility;
    }

    /**
     * Getter of inventory based on uuid
     *
     * @param uuid = uuid of player which inventory was opened
     * @return Inventory of player
     */
    @Override
    public Inventory GetInventory(UUID uuid) {
        for (Map.Entry<UUID, Inventory> en : invs.entrySet()) {
            if (en.getKey().equals(uuid)) {
                return en.getValue();
            }
        }
        return null;
    }


    /**
     * Get actions based on uuid
     *
     * @param uuid = uuid of player which should get actions
     * @return actions of specific uuid (player)
     */
    protected HashMap<Integer, Method> GetActions(UUID uuid) {

        return uuidActions.get(uuid);
    }

    /**
     * Get mobilitySlot state based on uuid
     *
     * @param uuid = uuid of player which should get mobilityslot
     * @param slot = slot which we want to get mobility
     * @return true if mobile, false otherwise
     */
    protected boolean GetUUIDMobilitySlot(UUID uuid, int slot) {
        // The uuid must have an inventory from CreateInventory and slot must lie in 0 to size
        // minus 1.
        return uuidMobilSlots.get(uuid)[slot];
    }

    /**
     * Set mobilitySlot state based on uuid
     *
     * @param uuid = uuid of player which should get mobilityslot
     * @param slot = slot which we want to set mobility
     * @param val  = value of mobility
     * @return val
     */
    protected boolean SetUUIDMobilitySlot(UUID uuid, int slot, boolean val) {
        uuidMobilSlots.get(uuid)[slot] = val;
        return val;
    }

    /**
     * Remove actions and reset mobility slots based on uuid
     *
     * @param uuid = uuid of player
     */
    protected void ClearActions(UUID uuid) {
        uuidActions.get(uuid).clear();
        uuidMobilSlots.remove(uuid);
        // The new array is all false, so every slot becomes fixed rather than returning to the
        // template.
        uuidMobilSlots.put(uuid, new boolean[size]);
    }

    /**
     * Create inventory based on shared actions list
     *
     * @param uuid = uuid of player which inventory will be created
     * @return the created inventory
     */
    @Override
    public Inventory CreateInventory(UUID uuid) {
        Inventory inv = Bukkit.createInventory(null, size, title);
        for (int i = 0; i < itemStacks.length; i++) {
            inv.setItem(i, itemStacks[i]);
        }
        invs.put(uuid, inv);
        // Copies let one player's actions and mobility change without touching the shared
        // template.
        uuidActions.put(uuid, (HashMap<Integer, Method>) actions.clone());
        uuidMobilSlots.put(uuid, mobilSlots.clone());
        return inv;
    }


    @Override
    protected void RemoveInventory(UUID uuid) {
        invs.remove(uuid);
        uuidActions.remove(uuid);
    }

    /**
     * Listener for inventory click
     *
     * @param ev = InventoryClickEvent
     */
    @Override
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryClick(InventoryClickEvent ev) {
        // A click with slot different from raw slot landed in the player's own lower inventory, so
        // it is left alone, unless a shift-click or a double-click collect moves items into or out
        // of the menu.
        if (ev.getSlot() != ev.getRawSlot() && !ev.getAction().equals(InventoryAction.MOVE_TO_OTHER_INVENTORY)
                && !ev.getAction().equals(InventoryAction.COLLECT_TO_CURSOR)) {
            return;
        }
        try {
            if (!invs.containsKey(ev.getView().getPlayer().getUniqueId())) {
                return;
            }
            // Other players' copies of this menu do not match, so each player drives only the
            // inventory opened for them.
            if (!invs.get(ev.getView().getPlayer().getUniqueId()).equals(ev.getInventory())) {
                return;
            }

            // Only plain pickup, place and cursor swap may move items; shift-clicks, drops, hotbar
            // swaps and every other action are always cancelled.
            if (ev.getAction().equals(InventoryAction.PICKUP_ALL) || ev.getAction().equals(InventoryAction.PICKUP_HALF)
                    || ev.getAction().equals(InventoryAction.PICKUP_ONE) || ev.getAction().equals(InventoryAction.PICKUP_SOME)
                    || ev.getAction().equals(InventoryAction.PLACE_ALL) || ev.getAction().equals(InventoryAction.PLACE_ONE)
                    || ev.getAction().equals(InventoryAction.PLACE_SOME) || ev.getAction().equals(InventoryAction.SWAP_WITH_CURSOR)) {
                // Fixed slots are cancelled before the action runs, so the action sees the event
                // already cancelled.
                if (!GetUUIDMobilitySlot(ev.getWhoClicked().getUniqueId(), ev.getSlot())) {
                    ev.setCancelled(true);
                }
                if (GetActions(ev.getWhoClicked().getUniqueId()).get(ev.getSlot()) != null) {
                    // The action is invoked on this menu with the menu and the event as arguments,
                    // so every action method must accept exactly those two parameters.
                    GetActions(ev.getWhoClicked().getUniqueId()).get(ev.getSlot()).invoke(this, this, ev);
                }

            } else {
                ev.setCancelled(true);
            }

        } catch (Exception ex) {
            // Any failure, including missing per-player state or a reflective call error, leaves
            // the click cancelled.
            ev.setCancelled(true);
            ex.printStackTrace();
        }

    }


}
