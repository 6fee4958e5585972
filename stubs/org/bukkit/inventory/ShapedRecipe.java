// Stand-in for Bukkit's ShapedRecipe: a shape of keys, what each key stands for, and the result.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

public class ShapedRecipe {
	public final ItemStack result;
	public String[] shape;
	public final Map<Character, Material> ingredients = new TreeMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public void shape(String... shape) {
		this.shape = shape;
	}

	public void setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
	}

	@Override
	public String toString() {
		return String.join("/", shape) + " " + ingredients + " -> " + result;
	}
}
