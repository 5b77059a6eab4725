// Stand-in for the Bukkit API: a command that a plugin.yml declares, run by the executor that the plugin sets.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		// Bukkit tests the command's permission first.
		return executor.onCommand(sender, this, label, args);
	}
}
