// Stand-in for WorldGuard: a flag that a region allows or denies.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
}
