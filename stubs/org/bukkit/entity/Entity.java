// Stand-in for the Bukkit API: anything that can take damage; here only players.
package org.bukkit.entity;

public interface Entity {
}
