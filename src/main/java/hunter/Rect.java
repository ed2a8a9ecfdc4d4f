package hunter;

class Rect {

	/**
	 * All four corners are allocated here, so no corner is ever null.
	 */
	Rect() {
		bottomRight = new Point();
		topLeft = new Point();
		topRight = new Point();
		bottomLeft = new Point();
	}

	Point bottomRight;
	Point topLeft;
	Point topRight;
	Point bottomLeft;
}
