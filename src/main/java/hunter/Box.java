/*
 * Holds an axis-aligned rectangle as four corner points built from an origin and a size, with y
 * growing downward. Width and height are read back from the corners, and copyFrom overwrites every
 * corner coordinate from another box.
 */
package hunter;

class Box {

  Box(int x, int y, int width, int height) {
    topLeft.x = x;
    topLeft.y = y;
    bottomRight.x = x + width;
    bottomRight.y = y + height;
    topRight.x = x + width;
    topRight.y = y;
    bottomLeft.x = x;
    bottomLeft.y = y + height;
  }


  Point2 bottomRight = new Point2 (0, 0);
  Point2 topLeft = new Point2 (0, 0);
  Point2 topRight = new Point2 (0, 0);
  Point2 bottomLeft = new Point2 (0, 0);

  void copyFrom(Box boxes) {
    bottomRight.x = boxes.bottomRight.x;
    bottomRight.y = boxes.bottomRight.y;

    topLeft.x = boxes.topLeft.x;
    topLeft.y = boxes.topLeft.y;

    topRight.x = boxes.topRight.x;
    topRight.y = boxes.topRight.y;

    bottomLeft.x = boxes.bottomLeft.x;
    bottomLeft.y = boxes.bottomLeft.y;
  }

  /**
   * Derived from the corners, so Box(10, 20, 30, 40) gives width 30 and height 40.
   */
  int width() {
    return topRight.x - topLeft.x;
  }

  int height() {
    return bottomLeft.y - topLeft.y;
  }
}
