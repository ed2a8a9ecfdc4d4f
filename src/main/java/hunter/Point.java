/*
 * A mutable integer x and y pair starting at the origin, used for sprite and score positions.
 */
package hunter;

class Point {
	int x = 0;
	int y = 0;
}
