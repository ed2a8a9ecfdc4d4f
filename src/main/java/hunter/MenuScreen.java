/*
 * Routes the display between the game canvas and the shared ConfirmCanvas, which the constructor
 * creates with itself as owner and stores statically. In setScreen, id 1 backward forces mode 1
 * and shows the dialog with OK and Cancel. Id 2 backward shows it with the commands for its
 * current mode.
 */
package hunter;

import javax.microedition.lcdui.Display;

/**
 * Switches between the game and the confirm dialog. Screen 2 forward reloads scores into
 * GameScreen2.scores, then shows the game and restarts its timer at 100.
 */
public class MenuScreen extends ScoreStore {
	GameScreen2 game;
	static ConfirmCanvas confirm = null;

	public MenuScreen(GameScreen2 owner) {
		// Requires GameAppBase.instance to be set already.
		super(GameAppBase.instance);
		game = owner;
		confirm = new ConfirmCanvas(this);
	}

	public void setScreen(int id, boolean forward) {
		switch (id) {
		case 1: {
			if (!forward) {
				confirm.mode = 1;
				// Because mode was set to 1 just above, only the mode 1 branch can run here.
				if (confirm.mode == 2) {
					confirm.removeCommands();
					confirm.addCommand(confirm.okCommand);
				} else if (confirm.mode == 1) {
					confirm.removeCommands();
					confirm.addCommand(confirm.okCommand);
					confirm.addCommand(confirm.cancelCommand);
				}
				Display.getDisplay(midlet).setCurrent(confirm);
			}
			break;
		}
		case 2: {
			if (forward) {
				GameScreen2.scores = getScores();
				// The score table is reopened on the menu scene before the game canvas is shown.
				game.rankDialog.confirmRefresh();
				Display.getDisplay(midlet).setCurrent(game);
				game.stopTimer();
				game.startTimer(100);
			} else {
				if (confirm.mode == 2) {
					confirm.removeCommands();
					confirm.addCommand(confirm.okCommand);
				} else if (confirm.mode == 1) {
					confirm.removeCommands();
					confirm.addCommand(confirm.okCommand);
					confirm.addCommand(confirm.cancelCommand);
				}
				Display.getDisplay(midlet).setCurrent(confirm);
			}
			break;
		}
		}
	}
}
