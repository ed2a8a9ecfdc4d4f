/*
 * A Canvas that acts as a confirmation screen whose behaviour depends on mode, which MenuScreen
 * and RankDialog set before showing it. In mode 1, OK hands the game scene's score to the shared
 * menu's askName and Cancel returns to the game. In mode 2, OK returns to the game. Returning
 * means making the menu scene current with scores closed, showing the game canvas, flushing a
 * frame and restarting the timer at 100. paint performs that same return for modes 1 and 2, so
 * drawing this canvas in either mode sends the display back to the game.
 */
package hunter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

class ConfirmCanvas extends Canvas implements CommandListener {
	/**
	 * Mode 1 pairs with OK plus Cancel and mode 2 with OK alone, as MenuScreen adds them; for any
	 * other value commandAction does nothing and paint only clears the screen.
	 */
	public int mode = 0;
	/**
	 * Static, so constructing another ConfirmCanvas replaces the owner seen by every instance.
	 */
	public static MenuScreen owner = null;
	public Command okCommand = new Command("确定", Command.OK, 1);
	public Command cancelCommand = new Command("取消", Command.CANCEL, 1);

	public ConfirmCanvas(MenuScreen menuScreen) {
		setCommandListener(this);
		owner = menuScreen;
	}

	/**
	 * MenuScreen calls this before re-adding commands so the command set matches the current mode.
	 */
	public void removeCommands() {
		removeCommand(okCommand);
		removeCommand(cancelCommand);
	}

	public void commandAction(Command command, Displayable displayable) {
		switch (mode) {
		case 1: {
			if (command == okCommand) {
				GameAppBase.menu.askName(owner.game.gameScene.score, 1, 0, 1, 5);
			}
			if (command == cancelCommand) {
				// Cancel returns to the game's menu scene with the score table closed and restarts the
				// game timer at 100.
				owner.game.currentScene = owner.game.menuScene;
				owner.game.menuScene.scoresOpen = false;
				Display.getDisplay(owner.midlet).setCurrent(owner.game);
				owner.game.flushFrame();
				owner.game.stopTimer();
				owner.game.startTimer(100);
			}
			break;
		}
		case 2: {
			if (command == okCommand) {
				owner.game.currentScene = owner.game.menuScene;
				owner.game.menuScene.scoresOpen = false;
				Display.getDisplay(owner.midlet).setCurrent(owner.game);
				owner.game.flushFrame();
				owner.game.stopTimer();
				owner.game.startTimer(100);
			}
			break;
		}
		}
	}

	public void keyPressed(int i) {
	}

	public void paint(Graphics g) {
		g.setFont(UiConstants.smallFont);
		g.setColor(0, 0, 0);
		// The whole canvas is cleared to black before any mode-specific step.
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		switch (mode) {
		case 1: {
			owner.game.currentScene = owner.game.menuScene;
			owner.game.menuScene.scoresOpen = false;
			Display.getDisplay(owner.midlet).setCurrent(owner.game);
			owner.game.flushFrame();
			owner.game.stopTimer();
			owner.game.startTimer(100);
			break;
		}
		case 2: {
			owner.game.currentScene = owner.game.menuScene;
			owner.game.menuScene.scoresOpen = false;
			Display.getDisplay(owner.midlet).setCurrent(owner.game);
			owner.game.flushFrame();
			owner.game.stopTimer();
			owner.game.startTimer(100);
			break;
		}
		}
	}
}
