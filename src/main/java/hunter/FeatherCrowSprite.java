/*
 * A crow crosses the upper screen from one side at a random height and speed. When hurt or stunned
 * it drops while a two-frame feather falls. update runs decide, reset after a hit, the base
 * movement, and drawing when pos lies in zoneBox. It then does the animation and feather steps,
 * which a pause skips. featherFrames is static and reloaded by every constructor.
 */
package hunter;

import javax.microedition.lcdui.Graphics;

class FeatherCrowSprite extends Sprite {
	static SpriteImage[] featherFrames = new SpriteImage[2];
	int featherY = -100;

	public FeatherCrowSprite(SpriteImage image) {
		this.image = image;
		for (int i = 0; i < 2; i++) {
			featherFrames[i] = new SpriteImage();
			featherFrames[i].load("/hunter/feather_crow" + i + ".png");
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
			// The feather falls one pixel per unpaused frame down to half the screen height minus
			// 30. It then wraps to -100 and is hidden until it counts back above 0.
			featherY = featherY <= (game.height >> 1) - 30 ? featherY + 1 : -100;
			if (featherY > 0) {
				game.offscreenGraphics.drawImage(featherFrames[tick % 2].image, pos.x + (frameWidth >> 1), featherY, Graphics.HCENTER | Graphics.TOP);
			}
		}
	}

	public void initCrow(GameScreen2 game) {
		setView(game);
		speedDiv = 5;
		goingUp = 1;
		moveSpeedY = 8;
		pos.x = 0;
		pos.y = 0;
		frameWidth = image.getWidth() / speedDiv;
		frameHeight = image.getHeight();
		score = 10;
	}

	public void decide() {
		updateBounds();
		if (game.pointInHitbox(bounds.bottomRight, hitBox)
				|| game.pointInHitbox(bounds.topLeft, hitBox)) {
			return;
		}
		movingRight = game.randomInt(0, 1);
		if (movingRight == 1) {
			movingLeft = 0;
		} else {
			movingLeft = 1;
		}
		goingDown = 0;
		goingUp = 0;
		animFrame = 0;
		hurt = false;
		stunned = false;
		combo = 0;
		scoreShown = false;
		moveSpeedX = game.randomInt(4, 9);
		pos.x = game.randomInt(42, game.width - 42);
		// The random x from the line above is always replaced, because exactly one of movingRight
		// and movingLeft is 1. Rightward crows start 47 px left of the screen, and leftward ones
		// 47 px past the right edge.
		if (movingRight == 1) {
			pos.x = -47;
		} else if (movingLeft == 1) {
			pos.x = game.width + 47;
		}
		pos.y = game.randomInt(40, 80);
		// The feather starts at the launch height, and decide sets no vertical movement for the
		// crow.
		featherY = pos.y;
	}

}
