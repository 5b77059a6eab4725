// Stand-in for the Bukkit API: a mutable 3D vector, as for velocities and directions.
package org.bukkit.util;

import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.World;

public class Vector {
	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX(){
		return x;
	}

	public double getY(){
		return y;
	}

	public double getZ(){
		return z;
	}

	public Vector setY(double y){
		this.y = y;
		return this;
	}

	public Vector add(Vector v){
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vector multiply(double m){
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector normalize(){
		return multiply(1 / Math.sqrt(x * x + y * y + z * z));
	}

	@Override
	public Vector clone(){
		return new Vector(x, y, z);
	}

	public Location toLocation(World world){
		return new Location(world, x, y, z);
	}

	@Override
	public String toString(){
		// Two decimals each with comma and space, unlike Bukkit, which joins plain values with
		// bare commas.
		return String.format(Locale.ROOT, "%.2f, %.2f, %.2f", x, y, z);
	}
}
