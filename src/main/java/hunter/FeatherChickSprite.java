/*
 * A chick is launched from near the bottom of the screen on a random rising course. Once hurt or
 * stunned it drops, and a two-frame feather falls from the height where it was hit. Each update
 * call runs decide, then reset after a hit, then the base movement. It draws the frame when pos
 * lies in zoneBox and, unless the game is paused, advances the animation and the feather. The
 * static featherFrames array is shared by every instance and reloaded by each constructor.
 */
package hunter;

import javax.microedition.lcdui.Graphics;

class FeatherChickSprite extends Sprite {
	static SpriteImage[] featherFrames = new SpriteImage[2];
	int featherY = -100;

	public FeatherChickSprite(SpriteImage image) {
		this.image = image;
		for (int i = 0; i < 2; i++) {
			featherFrames[i] = new SpriteImage();
			featherFrames[i].load("/hunter/feather_chick" + i + ".png");
		}

	}

	public void update(int animationDelta) {
		updateBounds();
		decide();
		if (hurt || stunned) {
			reset();
		}
		applyActions();
		applyPush(animationDelta);
		if (game.pointInHitbox(pos, zoneBox)) {
			drawSprite(animFrame);
		}
		if (GameScreen.paused) {
			return;
		}
		animFrame++;
		if (!hurt && !stunned) {
			// Frames 0-2 are the flying loop and frames 3-4 the hurt loop, so a hit chick jumps to
			// 3 and then cycles 3, 4, 3, 4.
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
		tick++;
		if (hurt || stunned) {
			drawScore();
			// The feather moves down one pixel per unpaused frame until it passes height - 40. It
			// then wraps to -100 and stays hidden until it counts back above 0.
			featherY = featherY <= game.height - 40 ? featherY + 1 : -100;
			if (featherY > 0) {
				game.offscreenGraphics.drawImage(
						featherFrames[tick % 2].image,
						pos.x + (frameWidth >> 1),
						featherY,
						Graphics.HCENTER | Graphics.TOP);
			}
		}
	}

	public void initLevel(GameScreen2 game) {
		setView(game);
		speedDiv = 5;
		goingUp = 1;
		moveSpeedY = 1;
		pos.x = 0;
		pos.y = 0;
		frameWidth = image.getWidth() / speedDiv;
		frameHeight = image.getHeight();
		score = 25;
		featherY = -100;
	}

	public void decide() {
		updateBounds();
		if (game.pointInHitbox(bounds.bottomRight, hitBox)
				|| game.pointInHitbox(bounds.topLeft, hitBox)) {
			return;
		}
		// movingRight is rolled first and movingLeft only when movingRight is 0, so both can end
		// up 0 and the chick then rises with no sideways direction.
		movingRight = game.randomInt(0, 1);
		if (movingRight == 1) {
			movingLeft = 0;
		} else {
			movingLeft = game.randomInt(0, 1);
		}
		goingDown = 0;
		goingUp = 1;
		moveSpeedY = game.randomInt(6, 10);
		accelY = -1;
		animFrame = 0;
		hurt = false;
		stunned = false;
		tick = 0;
		combo = 0;
		scoreShown = false;
		moveSpeedX = game.randomInt(5, 8);
		// The launch x keeps 42 px from each side edge, and y starts 20 px above the bottom.
		pos.x = game.randomInt(42, game.width - 42);
		pos.y = game.height - 20;
	}

	public void reset() {
		// The feather starts at the height where the chick was hit: goingDown is still 0 only on the
		// first reset after the hit.
		if (goingDown == 0) {
			featherY = pos.y;
		}
		movingLeft = 0;
		movingRight = 0;
		goingUp = 0;
		goingDown = 1;
		moveSpeedX = 0;
		moveSpeedY = 5;
		accelY = 0;
	}

}
