/*
 * Plays a three-frame flash centred on position, and moves or scrolls the landscape according to
 * state. The first attach, and any attach after releaseFrames, centres it on the screen, sets
 * state 0 (no movement) and loads the frames. Each collides() call restarts the animation at frame
 * 0. After that, draw() advances one frame on every second call until currentFrame reaches 3, and
 * then drawing stops. collides() reads the hitbox and centre that updateHitbox fills from
 * position.
 */
package hunter;

public class FlashEffect {
	public GameScreen2 game;
	public Point position;
	static short moveStep = 10;
	
	private SpriteImage frames[];
	
	int currentFrame = -1;
	int frameSize = 10;
	int state;
	
	Rect hitbox;
	Point centre;
	
	Landscape landscape;
	
	int tick = 0;
	
	public FlashEffect() {
		position = new Point();
		hitbox = new Rect();
		centre = new Point();
	}
	
	public void releaseFrames() {
		for (int i = 0; i < frames.length; ++i) {
			frames[i] = null;
		}
		frames = null;
	}
	
	public void attach(GameScreen2 game) {
		this.game = game;

		if (frames == null) {
			position.x = this.game.width / 2;
			position.y = this.game.height / 2;
			state = 0;
			
			loadFrames();
		}
	}
	
	public void setLandscape(Landscape landscape) {
		this.landscape = landscape;
	}
	
	public void draw()
	{
		if (currentFrame >= 0 && currentFrame < 3 && frames[currentFrame] != null)
		{
			// Every frame is placed by frame 0's size, centred on position.
			game.drawSprite(position.x - frames[0].getWidth() / 2,
							position.y - frames[0].getHeight() / 2,
							frames[0].getWidth(), frames[0].getHeight(),
							0, 0, frames[currentFrame]);
			
			if(tick % 2 == 0)
			currentFrame++;
			
			// The post-increment compares the old value, so tick wraps to 0 right after reaching
			// 65530.
			if(tick++ == 65530)
			tick = 0;
		}
	}
	
	/**
	 * The four points are the corners of a frameSize square, with centre in its middle.
	 */
	public void updateHitbox() {
		hitbox.topLeft.x  = position.x;
		hitbox.topLeft.y  = position.y;
		
		hitbox.topRight.x = position.x + frameSize;
		hitbox.topRight.y  = position.y;
		
		hitbox.bottomLeft.x  = position.x;
		hitbox.bottomLeft.y  = position.y + frameSize;
		
		hitbox.bottomRight.x  = position.x + frameSize;
		hitbox.bottomRight.y  = position.y + frameSize;
		
		centre.x = position.x + frameSize / 2;
		centre.y = position.y + frameSize / 2;
	}
	
	public void update() {
		switch(state) {
			case 1: moveUp(); break;
			case 2: moveDown(); break;
			case 3: scrollLeft(); break;
			case 4: scrollRight(); break;
		}
	}
	
	public void scrollLeft()
	{
		landscape.scrollLeft();
	}
	
	public void scrollRight()
	{
		landscape.scrollRight();
	}
	
	public void moveUp() {
		position.y -= moveStep;
		
		if(position.y < 0)
			position.y = 0;
	}
	
	public void moveDown() {
		position.y += moveStep;
		
		// Clamps so the square stays on screen: at height 240, y never exceeds 230.
		if(position.y > game.height - frameSize)
			position.y = game.height - frameSize;
	}
	
	public boolean collides(Rect hitBox)
	{
		// This is set before either test, so a miss restarts the flash too.
		currentFrame = 0;
		
		if (game.pointInHitbox(centre, hitBox))
			return true;
		
		if (game.hitboxesOverlap(hitbox, hitBox))
			return true;
		
		return false;
	}
	
	public void loadFrames() {
		frames = new SpriteImage[3];
		
		for(int i = 0; i < frames.length; i++) {
			frames[i] = new SpriteImage();
			frames[i].load("/hunter/flash" + i + ".png");
		}
	}
}
