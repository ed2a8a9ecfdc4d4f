/*
 * An in-game overlay asking whether to refresh the leaderboard. setView must be called before
 * open. open makes it the current scene, keeping the GameScreen that opened it. While active,
 * update draws the prompt and button bars, and taps on the soft keys become actions. The right key
 * closes it through the opener's showMenu. The left key sets the confirm dialog to mode 1 and
 * passes the opener's score to askName.
 */
package hunter;

import javax.microedition.lcdui.Graphics;

public class RankDialog extends GameListener {
	private GameScreen2 game;
	boolean active = false;
	GameScreen owner;
	MenuScreen2 savedScene;
	public SpriteImage image;

	public void setView(GameScreen2 owner) {
		game = owner;
		image = new SpriteImage();
	}

	public void open(GameScreen source) {
		// Repeat opens are ignored, so the first opener stays the owner until an action clears
		// active.
		if (active) {
			return;
		}
		owner = source;
		active = true;
		game.currentScene = this;
	}

	public void onShow() {
	}

	public void onPointerPressed(int x, int y) {
		if (game.isLeftSoftKey(x, y)) {
			onAction(UiConstants.KEY_SOFT_LEFT);
		} else if (game.isRightSoftKey(x, y)) {
			onAction(UiConstants.KEY_SOFT_RIGHT);
		}
	}

	public void handleCommand(int id) {
		if (!active) {
			return;
		}
	}

	public void onAction(int action) {
		if (!active) {
			return;
		}
		switch (action) {
		case UiConstants.KEY_SOFT_RIGHT: {
			active = false;
			owner.showMenu();
			break;
		}
		case UiConstants.KEY_SOFT_LEFT: {
			MenuScreen.confirm.mode = 1;
			GameAppBase.menu.askName(owner.score, 1, 0, 1, 5);
			active = false;
			break;
		}
		}
	}

	public void update() {
		if (active) {
			game.offscreenGraphics.setFont(UiConstants.largeFont);
			game.offscreenGraphics.setColor(0xc7, 0xbd, 0xba);
			// Grey frame 55 px tall, with a 53 px panel inset 2 px inside it.
			game.offscreenGraphics.fillRect(2, game.height - 55, game.width - 4, 55);
			game.offscreenGraphics.setColor(128, 128, 128);
			game.offscreenGraphics.fillRect(4, game.height - 53, game.width - 8, 53);
			game.offscreenGraphics.setColor(255, 255, 255);
			game.offscreenGraphics.drawString("是否刷新排行榜?", 10, game.height - 43, Graphics.LEFT | Graphics.TOP);
			game.drawButtonBar(false, 3);
			game.drawButtonBar(true, 6);
		}
	}

	public void confirmRefresh() {
		// Returns to the menu scene with the score table shown.
		savedScene = game.menuScene;
		game.currentScene = savedScene;
		savedScene.scoresOpen = true;
		game.flushFrame();
	}
}
