// Stand-in for WorldGuard: a player as WorldGuard sees it.
package com.sk89q.worldguard;

public class LocalPlayer {
}
