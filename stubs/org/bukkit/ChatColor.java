// Stand-in for the Bukkit API: the chat colours that the plugin uses, written as a server writes them (§ and a code).
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'),
	DARK_RED('4'),
	DARK_PURPLE('5'),
	GOLD('6'),
	DARK_GREEN('2'),
	GREEN('a'),
	AQUA('b'),
	RED('c'),
	LIGHT_PURPLE('d'),
	YELLOW('e');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text){
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++){
			if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1){
				chars[i] = '\u00A7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	@Override
	public String toString(){
		return "\u00A7" + code;
	}
}
