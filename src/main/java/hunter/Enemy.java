/*
 * Enemy starts off-screen at (-100, 400). On about one update in 21, decide() may jump it to a
 * random x at the screen's bottom edge and send it rising at speed 12. Once it has risen into view
 * it stops climbing, and after more than 20 such updates it starts going down. While hurt or
 * stunned, reset() sends it down on each update and drawSprite shows the image's second frame.
 */
package hunter;

/** Enemy that rises from the bottom of the screen and respawns at a random
position. */ 
class Enemy extends Sprite {
	int idleTicks;
	
	public Enemy(SpriteImage image) {
		this.image = image;
	}
	
	public void spawn(GameScreen2 game)
	{
		setView(game);
		
		speedDiv = 2;
		goingUp = 1;
		moveSpeedY = 6;
		pos.x = -100;
		pos.y = 400;
		
		// With speedDiv 2 the image holds two frames side by side, so a 64-px-wide image gives
		// 32-px frames.
		frameWidth = image.getWidth() / speedDiv;
		score = 15;
	}
	
	public void decide() {
		 updateBounds();
		
		// No jump happens while either checked corner lies in hitBox; otherwise the check below
		// gives a 50% chance.
		if(game.pointInHitbox(bounds.bottomRight, hitBox) || game.pointInHitbox(bounds.topLeft, hitBox)) {
			return;
		}
		
		if(game.randomInt(1, 2) != 1) {
			return;
		}
		
		goingDown = 0;
		goingUp = 1;
		moveSpeedY = 12;
		moveSpeedX = 0;
		idleTicks = 0;
		animFrame = 0;
		hurt = false;
		
		stunned = false;
		tick = 0;
		combo = 0;
		scoreShown = false;
		pos.x = game.randomInt(50, game.width - 100);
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
	
	public void drawSprite(int frame) {
		if(hurt == false && stunned == false) {
			game.drawSprite(pos.x, pos.y, frameWidth, image.getHeight(),
				  			 0, 0, image);
		}
		else {
			game.drawSprite(pos.x, pos.y, frameWidth, image.getHeight(),
				  			 frameWidth, 0, image);
		}
	}
	
	public void update(int landscapePos) {
		if(game.randomInt(0, 20) == 10) {
			decide();
		}
		
		if(hurt == true || stunned == true) {
		  reset();
		}
		  
		  // True once the bottom edge has risen to at most 4 px below the screen.
		  if(pos.y <= game.height - image.getHeight() + 4) {
			idleTicks++;
			goingUp = 0;
			
			if(idleTicks > 20)
				goingDown = 1;
		  }
			
			applyActions();
			applyPush(landscapePos);
			drawSprite(animFrame);
			
			
			if(GameScreen.paused == true) return;
			
			animFrame++;
			tick++;
			
			if(hurt == true || stunned == true) {				
					drawScore();
			}
	}
	
	public void updateBounds() {
		bounds.topLeft.x  =  pos.x;
		bounds.topLeft.y = pos.y + 6;
		
		bounds.topRight.x = pos.x + image.getWidth() / speedDiv;
		bounds.topRight.y  = pos.y + 6;
		
		bounds.bottomLeft.x =  pos.x;
		bounds.bottomLeft.y = pos.y + image.getHeight();
		
		bounds.bottomRight.x = pos.x + image.getWidth() / speedDiv;
		bounds.bottomRight.y = pos.y + image.getHeight();
	}
}
