package me.jalrafen.magicwand.wand;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jalrafen.magicwand.Main;
import me.jalrafen.magicwand.WandHandler;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class WandWrapper {

    /**
     * the cooldownMap store values needed for
     * checking wand cooldown.
     * Layer1: key: player, valueMap: a new HashMap
     * Layer2: key: wandType, value: long time
     */
    private static Map<Player, Map<WandType, Long>> cooldownMap = new HashMap<>();
    public static Map<Player, Map<WandType, Long>> getCooldownMap(){
        return cooldownMap;
    }

    /**
     * Add an player into the executionMap
     * @param p the player who execute wand
     * @param wand the wandType which the player execute
     */
    public static void addPlayerToExecution(Player p, WandType wand){
        // The same wand may be added more than once, and the list keeps duplicates.
        Map<Player, List<WandType>> map = WandHandler.getExecutionMap();
        if (!map.containsKey(p)){
            List<WandType> wands = new ArrayList<>();
            wands.add(wand);

            map.put(p, wands);
            return;
        }

        List<WandType> wands = map.get(p);
        wands.add(wand);
        map.put(p, wands);
    }

    /**
     * remove a player from executionMap
     * @param p the player who execute wands
     * @param wand the wand type which player execute
     * @return boolean which verify the success of the removal
     */
    public static boolean removePlayerFromExecution(Player p, WandType wand){
        Map<Player, List<WandType>> executionMap = WandHandler.getExecutionMap();
        // Returns false when the player or the wand is not listed. The player key itself is never
        // removed, even when its list becomes empty.
        if (!executionMap.containsKey(p)) return false;

        List<WandType> wands = executionMap.get(p);
        if (!wands.contains(wand)) return false;

        // List.remove(Object) drops only the first match, so a wand added twice stays listed once
        // more.
        wands.remove(wand);
        executionMap.put(p, wands);
        return true;
    }

    /**
     * check a location is on a region that allows a particular behavior of a player
     * @param p the player who is checked
     * @param loc the location that is checked, the player's own or a block's
     * @param stateFlag the flag that is checked for the location in
     * @return boolean which verify passing region check
     */
    public static boolean regionChecking(Player p, Location loc, StateFlag stateFlag){
        // Callers must make sure WorldGuard is loaded, because Main.getWorldGuard returns null
        // otherwise.
        WorldGuardPlugin wg = Main.getWorldGuard();
        LocalPlayer localPlayer = wg.wrapPlayer(p);
        RegionManager manager = wg.getRegionManager(loc.getWorld());
        if (manager == null){
            // A world without a region manager passes every flag.
            return true; //no region to check
        }

        ApplicableRegionSet regionSet = manager.getApplicableRegions(loc);
        // Tests the flag's state at loc for this player, across all regions covering that
        // location.
        return regionSet.testState(localPlayer, stateFlag);
    }

}
