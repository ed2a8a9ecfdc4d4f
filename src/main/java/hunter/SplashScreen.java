package hunter;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class SplashScreen extends GameCanvas {
		
	private static final int DELAY = 2000;
	static boolean started = true;
	
	private static String IMAGE_PATHS[] = {"/game_v.png", "/digired.png", "/intel.png"};
		
	/**
	 * There is one slot per entry in IMAGE_PATHS.
	 */
	Image images[] = new Image[3];	Image background;
	/** How many of IMAGE_PATHS have been shown. */
	int shown = 0;
	
	public SplashScreen() {
		super(false);
		setFullScreenMode(true);
	}
	
	/**
	 * Called back to back by the loader: shows the next image for DELAY ms, and releases once the
	 * last one has been shown. Holds while the MIDlet is paused.
	 */
	public void update() {
		if (started) {
			if (shown == IMAGE_PATHS.length) {
				release();
				return;
			}
			try {
				images[shown] = Image.createImage(IMAGE_PATHS[shown]);
			} catch (IOException e) {
			}
			background = images[shown++];
			repaint();
		}
		try {
			Thread.sleep(DELAY);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * This drops the images and then advances the loader's screenState, which ends its loop.
	 */
	public void release() {
		images = null;
		background = null;
		
		advanceToMenu();
	}
	
	public void advanceToMenu()
	{
		GameAppBase.instance.loader.screenState++;
	}
	
	public void paint(Graphics g)
	{
		if(background != null) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}
}
