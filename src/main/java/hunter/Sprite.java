/*
 * Base class for moving sprites drawn into the game's offscreen buffer. setView must run first: it
 * clears the motion state, allocates the position, bounds and score point, and builds hitBox and
 * zoneBox. Each update refreshes the bounds and lets the subclass decide. A hurt or stunned sprite
 * is then stopped through reset. Next it moves, takes the landscape push and is drawn if inside
 * the zone. Unless the game is paused, it then advances the animation frame and the tick and draws
 * the floating score.
 */
package hunter;

import javax.microedition.lcdui.Graphics;

public class Sprite extends GameListener {
	public GameScreen2 game;
	Rect clipRect;
	public SpriteImage image = new SpriteImage();
	/**
	 * Used as the number of frames across the image width; it must be set nonzero after setView
	 * and before updateBounds, which divides by it.
	 */
	int speedDiv;
	int animFrame;
	int accelX;
	int accelY;
	/**
	 * Direction flags are ints, and only the value 1 counts as set.
	 */
	int movingLeft;
	int movingRight;
	int goingUp;
	int goingDown;
	int tick;
	int moveSpeedX;
	int moveSpeedY;
	Rect bounds;
	boolean hurt;
	boolean stunned;
	Landscape listener;
	int frameWidth;
	int frameHeight;
	int score;
	int combo;
	Point scorePos;
	boolean scoreShown;
	public Point pos;
	public Rect hitBox;
	Rect zoneBox;

	public void setView(GameScreen2 owner) {
		game = owner;
		speedDiv = 0;
		animFrame = 0;
		accelX = 0;
		accelY = 0;
		movingLeft = 0;
		movingRight = 0;
		goingUp = 0;
		goingDown = 0;
		tick = 0;
		moveSpeedX = 0;
		moveSpeedY = 0;
		hurt = false;
		stunned = false;
		bounds = new Rect();
		score = 0;
		combo = 0;
		pos = new Point();
		scorePos = new Point();
		hitBox = new Rect();
		scoreShown = false;
		hitBox.topLeft.x = -100;
		hitBox.topLeft.y = 0;
		// Example for a width of 240: hitBox spans x from -100 to 380, while zoneBox below spans
		// -100 to 340.
		hitBox.topRight.x = game.width * 2 - 100;
		hitBox.topRight.y = 0;
		hitBox.bottomLeft.x = -100;
		hitBox.bottomLeft.y = game.height;
		hitBox.bottomRight.x = game.width * 2 - 100;
		hitBox.bottomRight.y = game.height;
		zoneBox = new Rect();
		zoneBox.topLeft.x = -100;
		zoneBox.topLeft.y = 0;
		zoneBox.topRight.x = game.width + 100;
		zoneBox.topRight.y = 0;
		zoneBox.bottomRight.x = game.width + 100;
		zoneBox.bottomRight.y = game.height;
		zoneBox.bottomLeft.x = -100;
		zoneBox.bottomLeft.y = game.height;
	}

	public void setListener(Landscape alistener) {
		listener = alistener;
	}

	/**
	 * Releases the image and listener; drawing and applyPush need them assigned again before the
	 * next update.
	 */
	public void onShow() {
		image = null;
		listener = null;
	}

	public void handleCommand(int id) {
	}

	public void onAction(int action) {
	}

	public void updateBounds() {
		bounds.topLeft.x = pos.x;
		bounds.topLeft.y = pos.y;
		bounds.topRight.x = pos.x + image.getWidth() / speedDiv;
		bounds.topRight.y = pos.y;
		bounds.bottomLeft.x = pos.x;
		bounds.bottomLeft.y = pos.y + image.getHeight();
		bounds.bottomRight.x = pos.x + image.getWidth() / speedDiv;
		bounds.bottomRight.y = pos.y + image.getHeight();
	}

	/**
	 * An action of 1 or 2 from the caller shifts the sprite by the listener's grassStep in
	 * applyPush.
	 */
	public void update(int action) {
		updateBounds();
		decide();
		if (hurt || stunned) {
			reset();
		}
		applyActions();
		applyPush(action);
		if (game.pointInHitbox(pos, zoneBox)) {
			drawSprite(animFrame);
		}
		// While paused the sprite is still drawn, but the frame and tick stay frozen, and
		// applyActions skipped the movement.
		if (GameScreen.paused) {
			return;
		}
		animFrame += 1;
		// Normal frames cycle 0, 1, 2 (reaching 3 wraps to 0); a hurt or stunned sprite jumps to
		// frame 3 and cycles 3, 4.
		if ((!hurt) && (!stunned)) {
			if (animFrame == 3) {
				animFrame = 0;
			}
		} else {
			if (animFrame < 3) {
				animFrame = 3;
			}
			if (animFrame == 5) {
				animFrame = 3;
			}
		}
		tick += 1;
		if ((hurt) || (stunned)) {
			drawScore();
		}
	}

	public void drawSprite(int basex) {
		// A hurt sprite always uses the unmirrored sheet, and a stunned one is mirrored unless it
		// is moving left; with no flag set nothing is drawn.
		if ((movingLeft == 1) || (hurt)) {
			game.drawSprite(pos.x, pos.y, frameWidth, frameHeight, basex * frameWidth, 0, image);
		} else if ((movingRight == 1) || (stunned)) {
			// The frame is mirrored, so right-moving sprites reuse the left-facing sheet.
			game.offscreenGraphics.drawRegion(image.image, basex * frameWidth, 0, frameWidth, frameHeight,
					javax.microedition.lcdui.game.Sprite.TRANS_MIRROR, pos.x, pos.y, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void decide() {
	}

	/**
	 * By default a stopped sprite falls straight down at 5 px per update; EnemySprite overrides
	 * this.
	 */
	public void reset() {
		movingLeft = 0;
		movingRight = 0;
		goingUp = 0;
		goingDown = 1;
		moveSpeedX = 0;
		moveSpeedY = 5;
	}

	public void drawScore() {
		String scoreText = String.valueOf(score);
		// The start point is captured on the first call only, then the text rises 2 px per call.
		if (!scoreShown) {
			scorePos.x = pos.x;
			scorePos.y = pos.y;
			scoreShown = true;
		}
		// The colour alternates every tick, giving a flashing score.
		if (tick % 2 == 0) {
			game.offscreenGraphics.setColor(255, 255, 0);
		} else {
			game.offscreenGraphics.setColor(218, 195, 2);
		}
		game.offscreenGraphics.setFont(UiConstants.smallFont);
		game.offscreenGraphics.drawString("+" + scoreText, scorePos.x, scorePos.y, 0);
		scorePos.y -= 2;
	}

	public void applyActions() {
		if (GameScreen.paused) {
			return;
		}
		if (movingLeft == 1) {
			moveLeft();
		}
		if (movingRight == 1) {
			moveRight();
		}
		if (goingUp == 1) {
			moveUp();
		}
		if (goingDown == 1) {
			moveDown();
		}
	}

	public void moveLeft() {
		// The speed grows with tick squared, using integer division: moveSpeedX 5, accelX 2 and
		// tick 10 give 5 + 2*100/50 = 9 px.
		this.pos.x -= moveSpeedX + accelX * tick * tick / 50;
	}

	public void moveRight() {
		this.pos.x += moveSpeedX + accelX * tick * tick / 50;
	}

	public void moveDown() {
		this.pos.y += moveSpeedY + accelY * tick * tick / 50;
	}

	public void moveUp() {
		this.pos.y -= moveSpeedY + accelY * tick * tick / 50;
	}

	public void applyPush(int action) {
		if (action == 1) {
			pos.x += listener.grassStep;
		}
		if (action == 2) {
			pos.x -= listener.grassStep;
		}
	}
}
