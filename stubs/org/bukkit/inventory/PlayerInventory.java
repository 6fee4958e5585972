// Stand-in for Bukkit's PlayerInventory: slot 0 is the hand.
package org.bukkit.inventory;

import java.util.Objects;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	/**
	 * Ignores stack limits and drops overflow, unlike Bukkit's addItem.
	 */
	public void addItem(ItemStack item) {
		for (ItemStack s : slots) {
			if (s != null && s.getType() == item.getType()
					&& Objects.equals(s.getItemMeta().getDisplayName(), item.getItemMeta().getDisplayName())) {
				s.setAmount(s.getAmount() + item.getAmount());
				return;
			}
		}
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
		}
	}

	public ItemStack getItemInHand() {
		return slots[0];
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}
}
