/*
 * Holds a grid's column and row counts together with an array of cell values.
 */
package hunter;

public class MapData {
	public int cols;
	public int rows;
	public NamedValue[] cells;
}
