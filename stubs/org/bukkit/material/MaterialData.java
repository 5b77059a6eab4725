// Stand-in for the Bukkit API: the data value of an item, such as a wool's colour.
package org.bukkit.material;

public class MaterialData {
	private final byte data;

	public MaterialData(byte data){
		this.data = data;
	}

	public byte getData(){
		return data;
	}
}
