// Stand-in for the Bukkit API: the loaded plugins by name, and the listeners that events are handed to.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<Listener, List<Method>> handlers = new LinkedHashMap<>();

	/** Called by the server that loads the plugin. */
	public void addPlugin(String name, JavaPlugin plugin){
		plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name){
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		List<Method> methods = new ArrayList<>();
		for (Method method : listener.getClass().getMethods()){
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1){
				methods.add(method);
			}
		}
		handlers.put(listener, methods);
	}

	/** Hands the event to each handler whose parameter type fits it. */
	public void callEvent(Event event){
		// Handlers run in registration order, ignoring priority and ignoreCancelled; Bukkit orders
		// by priority.
		for (Map.Entry<Listener, List<Method>> entry : handlers.entrySet()){
			for (Method method : entry.getValue()){
				if (!method.getParameterTypes()[0].isInstance(event)) continue;
				try{
					method.invoke(entry.getKey(), event);
				}catch(ReflectiveOperationException e){
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
				}
			}
		}
	}
}
