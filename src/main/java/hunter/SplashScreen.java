package hunter;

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
	
	public SplashScreen() {
		super(false);
		setFullScreenMode(true);
	}
	
	/**
	 * This drops the images and then advances the loader's progress.
	 */
	public void release() {
		images = null;
		background = null;
		
		advanceToMenu();
	}
	
	public void advanceToMenu()
	{
		GameAppBase.instance.loader.progress++;
	}
	
	public void paint(Graphics g)
	{
		if(background != null) {
			g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}
}
