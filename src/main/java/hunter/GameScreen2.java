/*
 * A full-screen canvas that draws every scene into a 320x240 off-screen image and shows it turned
 * a quarter turn, passing keys and rotated pointer coordinates to the current scene. Frames hand
 * off through needsRedraw: flushFrame runs one scene update and requests a repaint only while the
 * flag is false, and paint copies the image to the screen and clears it. The constructor wires the
 * menu to the game scene as its next screen and loads the firing sound.
 */
package hunter;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;

class GameScreen2 extends GameCanvas 
{
	public GameAppBase gameApp;


	private Image offscreenImage = null;
	public Graphics offscreenGraphics = null;
	
	
	public GameListener currentScene = null;
	boolean needsRedraw;
	Timer frameTimer;
	FrameTask gameLoopTask;
	public int width;
	public int height;
	
	GameScreen gameScene = null;
	MenuScreen2 menuScene;
	RankDialog rankDialog;
	
	Random random = new Random();
	
	/**
	 * Example: randomInt(1, 2) reduces the positive value modulo 2 to 0 or 1 and adds 1, giving 1
	 * or 2.
	 */
	public int randomInt(int min, int max) {
		int i = random.nextInt(); // return unlimited range number
		
		if(i < 0) i *= -1; // sign may differ
		
		i %= (max + 1 - min); // generate number in range [min, max]
		i += min;
		
		return i;
	}
	
	/** The high-score table, as name-score pairs */
	public static NamedValue scores[];

	
	/** Stores the game version */
	static String version;
	
	boolean pointerReady = true;
	boolean pointerHeld = false;
	
	SoundPlayer soundPlayer = null;
		
	protected GameScreen2(GameAppBase gameApp)
	{
		super(false);
		setFullScreenMode(true);
		
		this.gameApp = gameApp;
		
		version = gameApp.getAppProperty("MIDlet-Version");
		
		this.offscreenGraphics = null;
		gameLoopTask = new FrameTask(this);
		
		needsRedraw = true;
		
		menuScene = new MenuScreen2();
		currentScene = menuScene;
		
		
		width = 320;
		height = 240;		
		
		gameScene = new GameScreen();
		gameScene.reset();
		gameScene.setView(this);
		menuScene.nextScreen = gameScene;
				
		rankDialog = new RankDialog();
		rankDialog.setView(this);		
		
		initSound();
	}
	

	
	protected void updateFrame()
	{	
		// The image is created lazily on the first frame, so drawSprite and flushFrame do nothing
		// before then.
		if (this.offscreenImage == null)
		{				
			this.offscreenImage = Image.createImage(320, 240);
			this.offscreenGraphics = offscreenImage.getGraphics();
		}
			
		// The flag is cleared here so the flushFrame below runs a scene update even if the last
		// repaint has not been painted yet.
		needsRedraw = false;
		
		currentScene.setView(this);
				
		flushFrame();
		
		// Once a game has started, a second update is flushed, the screen is painted at once and
		// the frame timer is cancelled.
		if (GameScreen.started == true)
		{
			flushFrame();
			repaint();
			serviceRepaints();
			stopTimer();
		}
		
		// Each call while the menu is current cancels the timer and schedules a new one that fires
		// at once and then every 50 ms.
		if (currentScene == menuScene)
		{
			stopTimer();
			startTimer(50);
		}
	}
	
	protected void stopGame()
	{
		if (currentScene == gameScene)
		{				
			System.out.println("stop");
			currentScene.onShow();
			
			// The flag is left true so flushFrame skips updates until paint next runs.
			needsRedraw = true;
			GameScreen.paused = true;
			GameScreen.started = true;
		}
	}
	
	
	
	public void paint(Graphics g)
	{
		if (needsRedraw == true)
		{
				if (offscreenImage != null) {
					// TRANS_ROT270 shows the 320x240 image as 240x320, which is why pointer input
					// and direction keys are rotated.
					g.drawRegion(offscreenImage, 0, 0,
								 offscreenImage.getWidth(), offscreenImage.getHeight(),
								 javax.microedition.lcdui.game.Sprite.TRANS_ROT270, 0, 0, Graphics.TOP | Graphics.LEFT);
				}
				
				needsRedraw = false;
		}
	}
	
	
	
	
	
	public void startTimer(int interval) // generate game frames
	{		
		FrameTask task = new FrameTask(this);
		frameTimer = new Timer();
		frameTimer.schedule(task, 0, interval);
	}
		
	public void stopTimer()
	{
		if (frameTimer == null) return;
		frameTimer.cancel();
		frameTimer = null;
	}
	
	
	public void flushFrame()
	{
		if (this.offscreenGraphics == null)
		{
			return;
		}
		
		// ensure the screen is fully repainted before updating the frame
		if (needsRedraw == false)
		{	
			if (currentScene != null)
			{
				currentScene.update ();
				
				// send repaint request
				needsRedraw = true;
				repaint();
				serviceRepaints();
			}
		}
	}
	
	public void drawSprite(int x, int y, int width, int height, int offsetX, int offsetY, SpriteImage image)
	{
		if ((image.image == null) || (offscreenGraphics == null)) return;

		// Clipping to the destination and shifting the image by the offset shows only the
		// width-by-height region at (offsetX, offsetY), which is how Enemy picks a frame.
		offscreenGraphics.setClip(x, y, width, height);
		offscreenGraphics.drawImage(image.image, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
		offscreenGraphics.setClip(0,0, offscreenImage.getWidth(),offscreenImage.getHeight());
	}
	
	protected void keyPressed(int keyCode)
	{
		currentScene.handleCommand(keyCode);
	}
	
	protected void keyReleased(int keyCode)
	{
		currentScene.onAction(keyCode);
	}

	public int mapGameAction(int keyCode)
	{
		int gameAction = getGameAction(keyCode);
		
		// the screen is drawn rotated, so directions map to rotated number keys
		if ((gameAction == Canvas.UP)) keyCode = '6';
		else if (gameAction == Canvas.DOWN) keyCode = '4';
		else if (gameAction == Canvas.LEFT) keyCode = '2';
		else if (gameAction == Canvas.RIGHT) keyCode = '8';
		else if (gameAction == Canvas.FIRE) keyCode = '5';
		
		return keyCode;
	}
	
	public boolean pointInHitbox(Point pos, Rect hitBox)
	{
		// The test is inclusive on every edge and reads only the topLeft and bottomRight corners.
		if(pos.x <= hitBox.bottomRight.x && pos.x >= hitBox.topLeft.x
			 && pos.y >= hitBox.topLeft.y && pos.y <= hitBox.bottomRight.y)
			return true;
		else
			return false;
	}
	
	public boolean hitboxesOverlap(Rect hitBox01, Rect hitBox02)
	{
		// True only when each box has a corner inside the other: offset overlapping squares pass,
		// but a box lying wholly inside another fails.
		if((pointInHitbox(hitBox01.bottomRight, hitBox02) || pointInHitbox(hitBox01.bottomLeft, hitBox02)
		 || pointInHitbox(hitBox01.topLeft, hitBox02) || pointInHitbox(hitBox01.topRight, hitBox02))
		 &&
		 (pointInHitbox(hitBox02.bottomRight, hitBox01) || pointInHitbox(hitBox02.bottomLeft, hitBox01)
		 || pointInHitbox(hitBox02.topLeft, hitBox01) || pointInHitbox(hitBox02.topRight, hitBox01)))
			return true;
		else
			return false;
	}
	
	public static boolean pointInBounds(Point2 point, Box bounds)
	{
		if(point.x <= bounds.bottomRight.x && point.x >= bounds.topLeft.x
		&& point.y >= bounds.topLeft.y && point.y <= bounds.bottomRight.y)
			return true;
		else
			return false;
	} 
	
	protected void pointerPressed(int x, int y)
	{
		if (pointerReady == true)
		{
			pointerHeld = true;
			// Press and release alternate, so a second press before a release is ignored.
			pointerReady = !pointerReady;
			
			// This undoes the rotated display: a tap at screen (10, 300) reaches the scene as (20,
			// 10).
			currentScene.onPointerPressed(320 - y, x);
		}
	}
	
	protected void pointerReleased(int x, int y)
	{
		if (pointerHeld == true)
		{
			pointerHeld = !pointerHeld;
			pointerReady = true;
			
			currentScene.onPointerReleased(320 - y, x);
		}
	}
	
	protected void pointerDragged(int x, int y)
	{
		
	}
	
	public boolean isLeftSoftKey(int x, int y)
	{
		return pointInBounds(new Point2(x, y), new Box(width - 54, 18, 51, 19));
	}
	
	public boolean isRightSoftKey(int x, int y)
	{
		return pointInBounds(new Point2(x, y), new Box(width - 54, height - 18 - 19, 51, 19));
	}
	
	
	public void drawShadowText(String text, int x, int y, int type) {
		// The one-pixel offset shadow is drawn first, then the text over it; types other than 0
		// and 1 draw nothing.
		if(type == 0)
		 {
			offscreenGraphics.setColor(255, 255, 255);
			offscreenGraphics.drawString(text,
								x + 1,
								y + 1, Graphics.TOP | Graphics.LEFT);
	
			offscreenGraphics.setColor(0, 0, 0);
			offscreenGraphics.drawString(text,
								x,
								y, Graphics.TOP | Graphics.LEFT);
		 }
		 else if(type == 1)
		 {
			offscreenGraphics.setColor(102, 102, 0);
			offscreenGraphics.drawString(text,
								x + 1,
								y + 1, Graphics.TOP | Graphics.LEFT);
	
			offscreenGraphics.setColor(155, 148, 36);
			offscreenGraphics.drawString(text,
								x,
								y, Graphics.TOP | Graphics.LEFT);
		 }
	}
	
	public void drawButtonBar(boolean top, int index) {
		if(top) {
			offscreenGraphics.setClip(width - 54, 18, 51, 19);
			// buttonImage is read as a stack of 19-px buttons, and shifting it up by 19 per index
			// puts that button in the 51x19 clip; index 2 puts the image top at -20.
			offscreenGraphics.drawImage(MenuScreen2.buttonImage.image, width - 3, 18 - 19 * index, Graphics.RIGHT | Graphics.TOP);
		}
		else {
			offscreenGraphics.setClip(width - 54, height - 18 - 19, 51, 19);
			offscreenGraphics.drawImage(MenuScreen2.buttonImage.image, width - 3, height - 18 - 19 - 19 * index, Graphics.RIGHT | Graphics.TOP);
		}
					
			offscreenGraphics.setClip(0,0, width ,height);
	}
	
	public void playSound(int id) {
		if(id == 0) {
			int state = soundPlayer.getState();
			
			// A sound that is already playing is stopped first so it restarts; only id 0 plays
			// anything.
			if(state == Player.STARTED)
				soundPlayer.stop();
			
			soundPlayer.play(1, VolumeStore.volume);
		}
	}
	
	public void playDefaultSound() {
		int state = soundPlayer.getState();
		
		if(state == Player.STARTED)
			soundPlayer.stop();
		
		soundPlayer.play(1, menuScene.volume);

	}
	
	
	private void initSound()
	{
		soundPlayer = new SoundPlayer();
		// Passing false keeps the player allocated after each play, so it can be started again.
		soundPlayer.load("/hunter/fire.wav", false);		
				
		soundPlayer.setVolume(100);
	}
	
}
