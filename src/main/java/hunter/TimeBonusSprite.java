/*
 * A time-bonus pickup rises from the bottom edge at a random x and drops when hit. After the hit
 * it is not drawn, and a blinking label climbs from the hit point instead. update calls decide
 * only when a 0-20 roll equals 10. decide then waits ten such calls before relaunching.
 */
package hunter;

class TimeBonusSprite extends Sprite {
	int timerCount;

	public TimeBonusSprite(SpriteImage image) {
		this.image = image;
	}

	public void initTimeBonus(GameScreen2 game) {
		setView(game);
		speedDiv = 2;
		goingUp = 1;
		moveSpeedY = 6;
		pos.x = 0;
		pos.y = 0;
		// speedDiv serves as the frame count here, so each frame is half the image width.
		frameWidth = image.getWidth() / speedDiv;
		score = 0;
		timerCount = 0;
	}

	public void decide() {
		updateBounds();
		if (game.pointInHitbox(bounds.bottomRight, hitBox)
				|| game.pointInHitbox(bounds.topLeft, hitBox)) {
			return;
		}
		if (timerCount < 10) {
			timerCount++;
			return;
		}
		goingDown = 0;
		goingUp = 1;
		moveSpeedY = 10;
		moveSpeedX = 0;
		accelY = -1;
		timerCount = 0;
		animFrame = 0;
		hurt = false;
		stunned = false;
		tick = 0;
		combo = 0;
		scoreShown = false;
		// The launch x ranges from 0 to hitBox's right edge, with y at the screen height.
		pos.x = game.randomInt(0, hitBox.bottomRight.x);
		pos.y = game.height;
	}

	public void reset() {
		movingLeft = 0;
		movingRight = 0;
		goingUp = 0;
		goingDown = 1;
		moveSpeedX = 0;
		moveSpeedY = 8;
		accelY = 0;
	}

	public void drawSprite(int i) {
		if (hurt || stunned) {
			return;
		}
		game.drawSprite(
				pos.x, pos.y,
				frameWidth, image.getHeight(),
				i * frameWidth, 0,
				image);
	}

	public void update(int animationDelta) {
		if (game.randomInt(0, 20) == 10) {
			decide();
		}
		if (hurt || stunned) {
			reset();
		}
		applyActions();
		applyPush(animationDelta);
		drawSprite(animFrame);
		if (GameScreen.paused) {
			return;
		}
		animFrame++;
		if (!hurt && !stunned) {
			// A two-frame loop of 0 and 1. After a hit the frame keeps counting, but drawSprite
			// draws nothing.
			if (animFrame == 2) {
				animFrame = 0;
			}
		}
		tick++;
		if (hurt || stunned) {
			drawScore();
		}
	}

	public void drawScore() {
		if (!scoreShown) {
			scorePos.x = pos.x;
			scorePos.y = pos.y;
			scoreShown = true;
		}
		// Yellow and a darker gold alternate each tick, and the label climbs 2 px per call from
		// the position saved on the first call.
		if (tick % 2 == 0) {
			game.offscreenGraphics.setColor(255, 255, 0);
		} else {
			game.offscreenGraphics.setColor(218, 195, 2);
		}
		game.offscreenGraphics.drawString(
				"Time+5",
				scorePos.x,
				scorePos.y,
				0);
		scorePos.y -= 2;
	}
}
