/*
 * Drives the epower plug-in end to end through the stub server. Before each test, start sends
 * standard output to the buffer out and builds a fresh Server over a new temporary plugins folder,
 * which enables the plug-in. Tests send console lines through run and check the text it returns,
 * players' hands and the world's entities.
 */
package it.rennera.epower;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EpowerTest {
	@TempDir
	File plugins;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		// The constructor sets Bukkit's static server, so calling start again, as one test does,
		// replaces it and re-enables the plug-in over the same folder.
		server = new Server(plugins);
	}

	String run(String... lines) {
		// Clearing first means the result holds only these lines' output; console catches
		// exceptions and prints them as Error lines instead of throwing.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	Path config() {
		// The data folder is named after plugin.yml's name.
		return plugins.toPath().resolve("epower/config.yml");
	}

	ItemStack hand(String player) {
		return server.player(player).getItemInHand();
	}

	List<Entity> all(Class<?> type) {
		return server.world.entities.stream().filter(type::isInstance).toList();
	}

	@Test
	void enableSavesConfigTakesItemNameAndAddsRecipe() throws Exception {
		assertTrue(out.toString().contains("[epower] has been enabled"));
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config()));
		Files.writeString(config(), "item_name: '&cboom&x'\ngive_command_name: ''\n");
		start();
		ShapedRecipe recipe = server.recipes.get(0);
		assertEquals(List.of("PP", "GG"), List.of(recipe.shape));
		assertEquals(Map.of('P', Material.SULPHUR, 'G', Material.SLIME_BALL), recipe.ingredients);
		assertEquals(Material.SLIME_BALL, recipe.result.getType());
		// '&c' must become the section-sign colour code, while '&x' stays as written because x is
		// no colour code.
		assertEquals("\u00a7cboom&x", recipe.result.getItemMeta().getDisplayName());
		run("op Alice", "Alice: epower give");
		assertEquals("\u00a7cboom&x", hand("Alice").getItemMeta().getDisplayName());
		server.plugin.onDisable();
		assertTrue(out.toString().contains("[epower] has been disabled"));
	}

	@Test
	void infoScreenShowsVersion() {
		assertTrue(run("epower").contains("Version: 1.0"));
	}

	@Test
	void reloadTakesNewConfigForOpsOnly() throws Exception {
		// Written after enable, so the plug-in keeps its startup values until reload.
		Files.writeString(config(), "item_name: new\npower: 7\ngive_command_name: g\n");
		assertTrue(run("Alice: epower reload").contains("Sorry, but you don't have permission to do that."));
		// Only one of these two lines gives Alice an item, as the amount of 1 below shows.
		run("op Alice", "Alice: epower g", "Alice: epower give");
		assertEquals("\u00a76epower", hand("Alice").getItemMeta().getDisplayName());
		assertEquals(1, hand("Alice").getAmount());
		assertTrue(run("Alice: epower reload").contains("Config reloaded!"));
		// Bob must exist before a give can name him; again only one line gives, now with the new
		// name.
		run("Bob: hi", "Alice: epower give Bob", "Alice: epower g Bob");
		assertEquals(1, hand("Bob").getAmount());
		assertEquals("new", hand("Bob").getItemMeta().getDisplayName());
		assertEquals(7, ((epower) server.plugin).power);
	}

	@Test
	void giveStacksInHandAndNeedsPermission() {
		run("Alice: epower give");
		assertNull(hand("Alice"));
		// dispatch strips a leading slash, and both items have the same type and name, so they
		// stack to 2.
		run("op Alice", "Alice: epower give", "Alice: /epower give");
		assertEquals(2, hand("Alice").getAmount());
		assertEquals("\u00a76epower", hand("Alice").getItemMeta().getDisplayName());
	}

	@Test
	void giveToNamedPlayer() {
		assertTrue(run("epower give Bob").contains("Player not found."));
		assertTrue(run("epower give").contains("Player not found."));
		run("Bob: hello", "epower give Bob");
		assertEquals(1, hand("Bob").getAmount());
	}

	@Test
	void throwExplodesAfter35TicksWithSixteenArrows() {
		run("op Alice", "Alice: epower give", "Alice: epower give", "Alice clicks");
		Player alice = server.player("Alice");
		assertEquals(1, hand("Alice").getAmount());
		// The thrown copy starts at the eye, 1.62 above spawn, moving along the very direction
		// object of Alice's location.
		Item copy = (Item) all(Item.class).get(0);
		assertEquals(alice.getEyeLocation().toString(), copy.getLocation().toString());
		assertSame(alice.getLocation().getDirection(), copy.getVelocity());
		assertNotEquals(epower.ITEM_NAME, copy.getItemStack().getItemMeta().getDisplayName());
		assertEquals("", run("wait 34"));
		String log = run("wait 1");
		// Counts occurrences: one 'Explosion' splits the log into two parts.
		assertEquals(1, log.split("Explosion").length - 1);
		assertTrue(log.contains("Explosion of power 4.0 at " + copy.getLocation()));
		assertEquals(16, all(Arrow.class).size());
		assertEquals(18, alice.getFallDistance());
		assertEquals(List.of(), all(Item.class));
		// All thirty throws explode on the next wait; every arrow, the first 16 included, is then
		// checked.
		for (int i = 0; i < 30; i++) {
			run("Alice: epower give", "Alice clicks");
		}
		run("wait 35");
		for (Entity e : all(Arrow.class)) {
			Arrow arrow = (Arrow) e;
			assertSame(alice, arrow.getShooter());
			assertTrue(Math.abs(arrow.getVelocity().x) < 2 && Math.abs(arrow.getVelocity().z) < 2);
			assertTrue(arrow.getVelocity().y >= 0.3 && arrow.getVelocity().y < 1.3);
		}
	}

	@Test
	void throwUsesUpItemsOutsideCreativeAndNeedsTheItem() throws Exception {
		run("op Alice", "Alice: epower give", "Alice clicks");
		assertNull(hand("Alice"));
		run("Alice: epower give");
		server.player("Alice").setGameMode(GameMode.CREATIVE);
		run("Alice clicks");
		assertEquals(1, hand("Alice").getAmount());
		// Neither a block click nor the renamed item throws, so only the two earlier throws lie in
		// the world.
		server.getPluginManager().callEvent(new PlayerInteractEvent(server.player("Alice"), Action.RIGHT_CLICK_BLOCK));
		hand("Alice").getItemMeta().setDisplayName("other");
		run("Alice clicks");
		assertEquals(2, all(Item.class).size());
	}

	@Test
	void thrownCopyIsNotPickedUpButPlainSlimeBallIs() {
		run("op Alice", "Alice: epower give", "Alice clicks");
		List<Entity> thrown = all(Item.class);
		server.world.dropItem(server.world.spawn, new ItemStack(Material.SLIME_BALL));
		// The thrown copy's pickup is cancelled; the plain ball goes into Bob's empty hand.
		run("Bob picks up");
		assertEquals(thrown, all(Item.class));
		assertEquals(Material.SLIME_BALL, hand("Bob").getType());
	}
}
