/*
 * Mutable pair of integer coordinates, set at construction or through setPosition.
 */
package hunter;

class Point2 {

  int x, y;

  Point2(int x, int y) {
    this.x = x;
    this.y = y;
  }

  void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }
}
