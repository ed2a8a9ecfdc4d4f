/*
 * An enemy that respawns through decide once both its top-left and bottom-right corners leave the
 * hitbox, entering from a random side at a random speed and height. reset stops it after a hit
 * and, after more than 10 calls, moves it 100 px past the hitbox's right edge.
 */
package hunter;

class EnemySprite extends Sprite {
	int idleCount;

	public EnemySprite(SpriteImage image) {
		this.image = image;
	}

 public void setup(GameScreen2 game) {
    setView(game);
    speedDiv = 5;
    goingUp = 1;
    moveSpeedY = 6;
    pos.x = 0;
    pos.y = 0;
    // The sheet holds speedDiv (5) frames side by side, so each frame is a fifth of its width;
    // updateBounds divides the same way.
    frameWidth = image.getWidth() / speedDiv;
    frameHeight = image.getHeight();
    score = 10;
   }
  public void decide()
  {
    updateBounds();
    // Both corners must be outside for a respawn, so a sprite partly on screen keeps moving.
    if (!game.pointInHitbox(bounds.bottomRight, hitBox) && !game.pointInHitbox(bounds.topLeft, hitBox))
    {
      movingRight = game.randomInt(0, 1);
      if (movingRight == 1) {
        movingLeft = 0;
      } else {
        movingLeft = game.randomInt(0, 1);
      }
      goingDown = 0;
      goingUp = 0;
      
      animFrame = 0;
      hurt = false;
      stunned = false;
      idleCount = 0;
      combo = 0;
      scoreShown = false;
      moveSpeedX = game.randomInt(4, 9);
      if (movingRight == 1) {
        // Right-movers start 57 to 70 px left of the screen, left-movers start at the right edge,
        // and y is set 45 to 80 px above the bottom.
        pos.x = (-game.randomInt(57, 70));
      }
      if (movingLeft == 1) {
        pos.x = game.width;
      }
      pos.y = (game.height - game.randomInt(45, 80));
    }
  }
  public void reset()
  {
    movingLeft = 0;
    movingRight = 0;
    goingUp = 0;
    moveSpeedX = 0;
    moveSpeedY = 0;
    goingDown = 0;
    idleCount += 1;
    if (idleCount > 10) {
      pos.x = (hitBox.bottomRight.x + 100);
    }
  }
}
