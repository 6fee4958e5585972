/*
 * Adds a throwable item to a Bukkit server: a named slime ball that, when right-clicked into the
 * air, is thrown, and 35 ticks later explodes and sprays arrows credited to the thrower. onEnable
 * and the "/epower reload" subcommand both load the same config keys into shared fields
 * (ITEM_NAME, power, commandname). The interact handler, the give subcommand and the crafting
 * recipe all rely on those fields. A thrown item is tagged with metadata, and onItemPickup uses
 * that tag to stop anyone picking it up before it detonates.
 */
package it.rennera.epower;

import java.io.IOException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

// Die Main Klasse

public final class epower extends JavaPlugin implements Listener {
	public static final String ITEM_IDENTIFIER = "epower";
	/**
	 * Starts as gold "epower" but is replaced from config in onEnable and on reload. An item is
	 * only recognised as usable when its display name equals this string exactly, colour codes
	 * included.
	 */
	public static String ITEM_NAME = ChatColor.GOLD + ITEM_IDENTIFIER;
	public static final Material ITEM_MATERIAL = Material.SLIME_BALL;
	public String commandname;
	/**
	 * Created in onEnable; only used for the random suffix on thrown items' names.
	 */
	private Random random = null;
	/**
	 * Read from an integer config key but kept as a float because createExplosion takes a float
	 * power.
	 */
	public float power;

	public void onEnable() {  // Wird beim Aktivieren des Plugins aufgerufen.

		// metrics starten:
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {

		}

		// Missing or empty item_name and give_command_name are not guarded except for the
		// empty-string fallback below, so a null commandname leaves the give subcommand
		// unreachable (equalsIgnoreCase(null) is false).
		String s = this.getConfig().getString("item_name");

		// Turns '&' codes into section-sign colour codes, so "&6epower" in the config becomes a
		// gold "epower".
		ITEM_NAME = ChatColor.translateAlternateColorCodes('&', s);
		power = this.getConfig().getInt("power");
		commandname = this.getConfig().getString("give_command_name");
		if ("".equals(commandname)) {
			commandname = "give";
		}

		// The plugin registers itself as its own listener, which is how onepower and onItemPickup
		// receive events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);

		// Seeded with the current time when the plugin is enabled.
		random = new Random(System.currentTimeMillis());
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
				+ " has been" + ChatColor.GREEN + " enabled" + ChatColor.WHITE + " | " + ChatColor.RED
				+ "Plugin by Plugincrafter"); // schreibt in der Konsole
		// Writes the bundled config.yml to the data folder only if no file exists there yet.
		saveDefaultConfig();
		// The recipe result carries ITEM_NAME as it stood at this point; reloading the config does
		// not rebuild the recipe.
		addRecipe();
	}

	// Craft Recipe epower
	public void addRecipe() {
		ItemStack is = new ItemStack(ITEM_MATERIAL);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(ITEM_NAME);
		is.setItemMeta(im);

		ShapedRecipe recipe = new ShapedRecipe(is);
		// A 2x2 shape: two P ingredients on the top row, two slime balls on the bottom.
		recipe.shape("PP" ,
				"GG");

		// The P ingredient is looked up by numeric material id rather than by enum constant.
		recipe.setIngredient('P', Material.getMaterial(289));
		recipe.setIngredient('G', Material.SLIME_BALL);

		Bukkit.addRecipe(recipe);
	}

	public void onDisable() { // Ausgabe in der Konsole, wenn Plugin disabled wird
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
				+ " has been" + ChatColor.RED + " disabled" + ChatColor.WHITE + " | " + ChatColor.BLUE
				+ "Plugin by Plugincrafter");
	}

	/**
	 * Returns true for every /epower invocation, so Bukkit never prints the usage text; other
	 * commands return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("epower")) { 	// Befehl /epower
			if (args.length == 0) {
				PluginDescriptionFile pdf = getDescription();
				sender.sendMessage(ChatColor.BLUE + "==========" + ChatColor.GREEN + "[epower]" + ChatColor.BLUE
						+ "==========");
				sender.sendMessage(ChatColor.GREEN + "Plugin by Plugincrafter");
				sender.sendMessage(ChatColor.GREEN + "Version: " + ChatColor.DARK_GREEN + pdf.getVersion());
				sender.sendMessage(ChatColor.GOLD + "Have Fun");
				sender.sendMessage(ChatColor.BLUE + "==========" + ChatColor.GREEN + "[epower]" + ChatColor.BLUE
						+ "==========");
			} else {// sonst Unterbefehle: /epower Aufgabe
				// "r" and "reload" re-read the same keys as onEnable, in the same order, with the
				// same empty-name fallback. Any exception reports "Could not reload." instead of
				// propagating.
				if (args[0].equalsIgnoreCase("r") || args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("epower.reload")) {
						try {

							reloadConfig();
							String s = this.getConfig().getString("item_name");
							commandname = this.getConfig().getString("give_command_name");
							power = this.getConfig().getInt("power");
							if ("".equals(commandname)) {
								commandname = "give";
							}

							ITEM_NAME = ChatColor.translateAlternateColorCodes('&', s);

							sender.sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
									+ " Config reloaded!");

						} catch (Exception e) {
							sender.sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
									+ " Could not reload.");
						}
					} else {
						sender.sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
								+ " Sorry, but you don't have permission to do that.");
					}
				}

				// The give subcommand's word is taken from config, so "/epower give" only works
				// while give_command_name is "give" or empty.
				if (args[0].equalsIgnoreCase(commandname)) {
					if (args.length == 1 && sender instanceof Player) {
						// With no target name, a player sender receives the item; the console is told
						// "Player not found".
						Player player = (Player) sender;

						// A sender without epower.give gets no reply at all, here and in the
						// branch below.
						if (player.hasPermission("epower.give")) {
							ItemStack is = new ItemStack(ITEM_MATERIAL);
							ItemMeta im = is.getItemMeta();
							im.setDisplayName(ITEM_NAME);
							is.setItemMeta(im);
							player.getInventory().addItem(is);
							sender.sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
									+ " You got a " + ITEM_IDENTIFIER + ".");
						}
					} else {
						if (sender.hasPermission("epower.give")) {
							try {
								// With only one argument, args[1] throws
								// ArrayIndexOutOfBoundsException. An offline name makes getPlayer
								// return null, so addItem throws. Both land in the catch and
								// report "Player not found."
								Player p = Bukkit.getServer().getPlayer(args[1]);
								ItemStack is = new ItemStack(ITEM_MATERIAL);
								ItemMeta im = is.getItemMeta();
								im.setDisplayName(ITEM_NAME);
								is.setItemMeta(im);
								p.getInventory().addItem(is);
								p.sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
										+ " You got a " + ITEM_IDENTIFIER + ".");
							} catch (Exception e) {
								sender.sendMessage(ChatColor.AQUA + "[epower]" + ChatColor.GOLD
										+ " Player not found.");
							}
						}
					}
				}
			}
			return true;
		}
		return false;
	}

	@EventHandler
	public void onepower(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		// Only clicks into open air count; right-clicking a block does nothing.
		if (e.getAction() != Action.RIGHT_CLICK_AIR) {
			return;
		}
		if (!p.hasPermission("epower.use")) {
			return;
		}
		final ItemStack item = p.getItemInHand();
		if (item == null) {
			return;
		}
		if (item.getType() != ITEM_MATERIAL) {
			return;
		}

		if (!(item.hasItemMeta() && item.getItemMeta().hasDisplayName())) return;
		// Colour codes make the match exact. An item renamed on an anvil without the configured
		// colours will not trigger.
		if (!p.getItemInHand().getItemMeta().getDisplayName().equals(ITEM_NAME))
			return;

		final World w = p.getWorld();

		ItemStack is = new ItemStack(ITEM_MATERIAL);
		ItemMeta im = is.getItemMeta();
		// The thrown copy gets the identifier plus a red number in 0..9999, so it never equals
		// ITEM_NAME. Separate thrown items rarely share a name.
		im.setDisplayName(ITEM_IDENTIFIER + ChatColor.RED + random.nextInt(10000));
		is.setItemMeta(im);
		// Spawned at eye height so it does not start inside the ground.
		final Item i = w.dropItem(p.getEyeLocation(), is);

		// The metadata value itself is never read; onItemPickup only checks that the key is
		// present.
		i.setMetadata(ITEM_IDENTIFIER, new FixedMetadataValue(this, 0));
		// The look direction is a unit vector, giving the item a throw speed of one block per
		// tick.
		i.setVelocity(p.getEyeLocation().getDirection());

		// Creative players keep their item; others lose one from the held stack.
		if (p.getGameMode() != GameMode.CREATIVE) {
			int anzahl = item.getAmount();

			// With exactly one item left, the slot is cleared instead of setting the amount to
			// zero.
			if (anzahl >= 2)
				item.setAmount(item.getAmount() - 1);
			else {
				p.setItemInHand(null);

			}
		}

		// Nach 35 Ticks (20 Ticks = 1 s) explodiert das geworfene Item.
		Bukkit.getScheduler().runTaskLater(this, new Runnable() { // Runnable
			@Override
			public void run() {
				// Explodes wherever the item has come to rest or flown to by then, not at the
				// throw point.
				i.getLocation().getWorld().createExplosion(i.getLocation(), power);
				// Entities within 3 blocks on each axis get a fall distance of 18. They take fall
				// damage as if they had dropped 18 blocks when they next land.
				for (Entity entity : i.getNearbyEntities(3, 3, 3)) {
					entity.setFallDistance(18);
				}

				// zuerst erstellen
				final Arrow fb = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				// Each arrow is spawned at the item with zero speed and zero spread; the item's
				// velocity passed here is overwritten by setVelocity further down.
				final Arrow fb1 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				final Arrow fb2 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				final Arrow fb3 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				final Arrow fb4 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				final Arrow fb5 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				final Arrow fb6 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				final Arrow fb7 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);

				final Arrow fb10 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);

				final Arrow fb11 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);

				final Arrow fb12 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);
				final Arrow fb13 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);

				final Arrow fb14 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);

				final Arrow fb15 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);

				final Arrow fb16 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);


				final Arrow fb17 = i
						.getWorld()
						.spawnArrow(
								i.getLocation(),
								i.getVelocity(),
								0F, 0F);

				// und dann abfeuern


				fb.setShooter(p);
				// Setting the shooter makes hits from these arrows count as the thrower's.
				fb1.setShooter(p);
				fb2.setShooter(p);
				fb3.setShooter(p);
				fb4.setShooter(p);
				fb5.setShooter(p);
				fb6.setShooter(p);
				fb7.setShooter(p);
				fb10.setShooter(p);
				fb11.setShooter(p);
				fb12.setShooter(p);
				fb13.setShooter(p);
				fb14.setShooter(p);
				fb15.setShooter(p);
				fb16.setShooter(p);
				fb17.setShooter(p);

				float x ;
				float y ;
				float z ;
				// The horizontal components are random in [0,2) or (-2,0], with the sign chosen
				// per arrow to spread them into quadrants.
				x = (float) (Math.random() * -2);
				// The first eight arrows share a fixed upward component of 0.3, giving flatter
				// arcs. For example, a random draw of 0.4 gives x = -0.8.
				y = 0.3F;
				z = (float) (Math.random() * 2);
				float x1 ;
				float y1 ;
				float z1 ;
				x1 = (float) (Math.random() * 2);
				y1 = 0.3F;
				z1 = (float) (Math.random() * -2);
				float x2 ;
				float y2 ;
				float z2 ;
				x2 = (float) (Math.random() * -2);
				y2 = 0.3F;
				z2 = (float) (Math.random() * -2);
				float x3 ;
				float y3 ;
				float z3 ;
				x3 = (float) (Math.random() * 2);
				y3 = 0.3F;
				z3 = (float) (Math.random() * -2);
				float x4 ;
				float y4 ;
				float z4 ;
				x4 = (float) (Math.random() * 2);
				y4 = 0.3F;
				z4 = (float) (Math.random() * -2);
				float x5 ;
				float y5 ;
				float z5 ;
				x5 = (float) (Math.random() * -2);
				y5 = 0.3F;
				z5 = (float) (Math.random() * -2);
				float x6 ;
				float y6 ;
				float z6 ;
				x6 = (float) (Math.random() * -2);
				y6 = 0.3F;
				z6 = (float) (Math.random() * -2);
				float x7 ;
				float y7 ;
				float z7 ;
				x7 = (float) (Math.random() * -2);
				y7 = 0.3F;
				z7 = (float) (Math.random() * 2);

				float x10 ;
				float y10 ;
				float z10 ;
				x10 = (float) (Math.random() * -2);
				// From here the vertical component is random in [0.3, 1.3), so this second group
				// fans out higher than the first.
				y10 = (float) (Math.random() + .3);
				z10 = (float) (Math.random() * 2);
				float x11 ;
				float y11 ;
				float z11 ;
				x11 = (float) (Math.random() * 2);
				y11 = (float) (Math.random() + .3);
				z11 = (float) (Math.random() * -2);
				float x12 ;
				float y12 ;
				float z12 ;
				x12 = (float) (Math.random() * -2);
				y12 = (float) (Math.random() + .3);
				z12 = (float) (Math.random() * -2);
				float x13 ;
				float y13 ;
				float z13 ;
				x13 = (float) (Math.random() * 2);
				y13 = (float) (Math.random() + .3);
				z13 = (float) (Math.random() * -2);
				float x14 ;
				float y14 ;
				float z14 ;
				x14 = (float) (Math.random() * 2);
				y14 = (float) (Math.random() + .3);
				z14 = (float) (Math.random() * -2);
				float x15 ;
				float y15 ;
				float z15 ;
				x15 = (float) (Math.random() * -2);
				y15 = (float) (Math.random() + .3);
				z15 = (float) (Math.random() * -2);
				float x16 ;
				float y16 ;
				float z16 ;
				x16 = (float) (Math.random() * -2);
				y16 = (float) (Math.random() + .3);
				z16 = (float) (Math.random() * -2);
				float x17 ;
				float y17 ;
				float z17 ;
				x17 = (float) (Math.random() * -2);
				y17 = (float) (Math.random() + .3);
				z17 = (float) (Math.random() * 2);

				// Velocities are applied only after every arrow exists and has its shooter set;
				// all spawns and velocity changes happen within this one tick.
				fb.setVelocity(new Vector(x, y, z));
				fb1.setVelocity(new Vector(x1, y1, z1));
				fb2.setVelocity(new Vector(x2, y2, z2));
				fb3.setVelocity(new Vector(x3, y3, z3));
				fb4.setVelocity(new Vector(x4, y4, z4));
				fb5.setVelocity(new Vector(x5, y5, z5));
				fb6.setVelocity(new Vector(x6, y6, z6));
				fb7.setVelocity(new Vector(x7, y7, z7));
				fb10.setVelocity(new Vector(x10, y10, z10));
				fb11.setVelocity(new Vector(x11, y11, z11));
				fb12.setVelocity(new Vector(x12, y12, z12));
				fb13.setVelocity(new Vector(x13, y13, z13));
				fb14.setVelocity(new Vector(x14, y14, z14));
				fb15.setVelocity(new Vector(x15, y15, z15));
				fb16.setVelocity(new Vector(x16, y16, z16));
				fb17.setVelocity(new Vector(x17, y17, z17));


				// Both effects play at the item's final position just before it is removed.
				i.getLocation().getWorld().playEffect(i.getLocation(), Effect.CLICK2, 5);
				i.getLocation().getWorld().playEffect(i.getLocation(), Effect.FLAME, 6);

				// Removing the entity ends its life after the explosion; because pickup is
				// cancelled, this is the only way a thrown item disappears early.
				i.remove(); // am ende wird das item wieder entfernt
			}
		}, 35L);
	}

	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent event) {
		// Any item entity carrying the identifier metadata, which only thrown items receive, can
		// never be picked up by any player.
		if (event.getItem().hasMetadata(ITEM_IDENTIFIER)) {
			event.setCancelled(true);
		}
	}
}
