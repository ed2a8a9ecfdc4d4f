package hunter;

class Rect {

	/**
	 * All four corners and the two edge middles are allocated here, so no point is ever null.
	 */
	Rect() {
		bottomRight = new Point();
		topLeft = new Point();
		topRight = new Point();
		bottomLeft = new Point();
		leftMiddle = new Point();
		rightMiddle = new Point();
	}

	Point bottomRight;
	Point topLeft;
	Point topRight;
	Point bottomLeft;
	Point leftMiddle;
	Point rightMiddle;
}
