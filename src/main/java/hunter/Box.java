package hunter;

class Box {

  /**
   * The point fields, though declared below, are built before this body runs.
   */
  Box(int x, int y, int width, int height) {
    topLeft.x = x;
    topLeft.y = y;
    // topRight holds (x+width, y+height) and bottomRight (x+width, y); width() and height() use
    // only topLeft, bottomRight.x and bottomLeft.y.
    topRight.x = x + width;
    topRight.y = y + height;
    bottomRight.x = x + width;
    bottomRight.y = y;
    bottomLeft.x = x;
    bottomLeft.y = y + height;
  }


  Point2 topRight = new Point2 (0, 0);
  Point2 topLeft = new Point2 (0, 0);
  Point2 bottomRight = new Point2 (0, 0);
  Point2 bottomLeft = new Point2 (0, 0);

  /**
   * Copies coordinates into this box's own points; no point objects are shared.
   */
  void copyFrom(Box boxes) {
    topRight.x = boxes.topRight.x;
    topRight.y = boxes.topRight.y;

    topLeft.x = boxes.topLeft.x;
    topLeft.y = boxes.topLeft.y;

    bottomRight.x = boxes.bottomRight.x;
    bottomRight.y = boxes.bottomRight.y;

    bottomLeft.x = boxes.bottomLeft.x;
    bottomLeft.y = boxes.bottomLeft.y;
  }

  int width() {
    return bottomRight.x - topLeft.x;
  }

  int height() {
    return bottomLeft.y - topLeft.y;
  }
}
