// Stand-in for Bukkit's ChatColor: the colours epower uses, each printing as its '\u00a7' code.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	DARK_GREEN('2'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(Pattern.quote("" + altColorChar) + "([0-9a-fA-Fk-oK-OrR])", "\u00a7$1");
	}
}
