/*
 * A mutable integer width and height pair with no checks.
 */
package net.velridor.decoblend.data;

public class Size {

	public int w;

	public int h;
}
