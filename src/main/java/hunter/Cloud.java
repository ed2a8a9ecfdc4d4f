/*
 * Moves a cloud sideways near the top of the screen, with one static image shared by every
 * instance. Each update refreshes its bounds and, once neither its top-left nor its right-middle
 * point lies in hitBox, sends it back in from a random side at a random speed and height. It then
 * moves, takes the landscape push, and is drawn only while both middle points are inside zoneBox.
 */
package hunter;

class Cloud extends Sprite
{
	int direction;
	static SpriteImage cloudImage;

	public Cloud(SpriteImage cloudImage)
	{
		direction = 0;
		Cloud.cloudImage = cloudImage;
	}

	public void init(GameScreen2 view)
	{
		setView(view);
		speedDiv = 1;
		goingUp = 1;
		moveSpeedY = 0;
		pos.x = -150;
		pos.y = -150;
		// A frame spans the full image width and half its height; drawSprite picks row 0 or 1 of
		// the image by direction.
		frameWidth = cloudImage.getWidth() / speedDiv;
		frameHeight = cloudImage.getHeight() >> 1;
		score = 10;
	}

	// restarts the cloud off screen once it has left the visible area
	public void respawn()
	{
		updateBounds();
		if (game.pointInHitbox(bounds.rightMiddle, hitBox) || game.pointInHitbox(bounds.topLeft, hitBox))
		{
			return;
		}
		movingRight = game.randomInt(0, 1);
		// movingLeft is rolled only when not moving right, so both can be 0, and then x stays
		// where it was.
		movingLeft = movingRight != 1 ? game.randomInt(0, 1) : 0;
		goingDown = 0;
		goingUp = 0;
		animFrame = 0;
		hurt = false;
		stunned = false;
		combo = 0;
		scoreShown = false;
		moveSpeedX = game.randomInt(1, 2);
		if (movingRight == 1)
		{
			pos.x = -game.randomInt(65, 75);
		}
		if (movingLeft == 1)
		{
			pos.x = game.width + game.randomInt(65, 75);
		}
		pos.y = game.randomInt(10, 50);
		direction = game.randomInt(0, 1);
	}

	public void update(int scrollDirection)
	{
		updateBounds();
		respawn();
		applyActions();
		applyPush(scrollDirection);
		if (game.pointInHitbox(bounds.rightMiddle, zoneBox) && game.pointInHitbox(bounds.leftMiddle, zoneBox))
		{
			drawSprite(animFrame);
		}
		if (GameScreen.paused)
		{
			return;
		}
		tick++;
	}

	public void drawSprite(int index)
	{
		game.drawSprite(pos.x, pos.y, frameWidth, frameHeight, index * frameWidth, frameHeight * direction, cloudImage);
	}

	public void updateBounds()
	{
		bounds.topLeft.x = pos.x;
		bounds.topLeft.y = pos.y;
		bounds.topRight.x = pos.x + cloudImage.getWidth();
		bounds.topRight.y = pos.y;
		bounds.leftMiddle.x = pos.x;
		bounds.leftMiddle.y = pos.y + cloudImage.getHeight() / 2;
		bounds.rightMiddle.x = pos.x + cloudImage.getWidth();
		bounds.rightMiddle.y = pos.y + cloudImage.getHeight() / 2;
	}
}
