/*
 * The MIDlet entry point. On the first startApp, when nothing is displayed, it builds the
 * GameScreen2, shows the splash, starts the GameCanvas2 loader, creates the shared MenuScreen and
 * copies its loaded scores into GameScreen2.scores. Later resumes redraw the game and reshow
 * whatever was current. pauseApp clears SplashScreen.started and stops the game, destroyApp writes
 * the volume to storage, and exitApp destroys the MIDlet and then notifies the platform.
 */
package hunter;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameAppBase extends MIDlet {
	public GameScreen2 gameCanvas = null;
	GameCanvas2 loader = null;
	/**
	 * Set in the constructor, before startApp runs, because MenuScreen's constructor reads it.
	 */
	static GameAppBase instance = null;
	static MenuScreen menu = null;
	SplashScreen splash = null;

	public GameAppBase() {
		super();
		instance = this;
		splash = new SplashScreen();
		loader = new GameCanvas2(this);
	}

	public void initGame() {
		gameCanvas = new GameScreen2(this);
		gameCanvas.updateFrame();
	}

	@Override
	protected void pauseApp() {
		SplashScreen.started = false;
		if (gameCanvas != null) {
			gameCanvas.stopGame();
		}
	}

	@Override
	protected void startApp() throws MIDletStateChangeException {
		SplashScreen.started = true;
		Displayable current = Display.getDisplay(this).getCurrent();
		if (current == null) {
			initGame();
			Display.getDisplay(this).setCurrent(splash);
			loader.start();
			// The menu is created after initGame because it keeps a reference to gameCanvas.
			menu = new MenuScreen(gameCanvas);
			menu.loadScores();
			GameScreen2.scores = menu.getScores();
		} else {
			if (gameCanvas != null) {
				gameCanvas.updateFrame();
			}
			Display.getDisplay(this).setCurrent(current);
		}
	}

	@Override
	public void destroyApp(boolean unconditional) {
		// saveVolume writes through the store opened here, so the open, save, close order is
		// required.
		VolumeStore.openStore();
		VolumeStore.saveVolume(VolumeStore.volume);
		VolumeStore.closeStore();
		gameCanvas = null;
	}

	public static void exitApp() {
		GameAppBase.instance.destroyApp(true);
		GameAppBase.instance.notifyDestroyed();
		GameAppBase.instance = null;
	}
}
