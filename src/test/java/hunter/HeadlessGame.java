package hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts hunter.GameAppBase in MicroEmulator's Headless host, as the phone would, and
 * sends the keys and taps that a player sends.
 */
abstract class HeadlessGame {
	static GameAppBase app;
	static GameScreen2 screen;
	/** How long the last start took until the game canvas was shown. */
	static long startMillis;

	/** Starts the MIDlet and waits until the splash has handed over to the game canvas. */
	static void start(String rms) {
		long begin = System.currentTimeMillis();
		Headless.main(new String[] { "--rms", rms, "--appclassloader", "system", "--resizableDevice", "240", "320",
				"hunter.GameAppBase", "--propertiesjad", "hunter.jad" });
		waitUntil(() -> GameAppBase.instance != null && GameAppBase.instance.gameCanvas != null
				&& current() == GameAppBase.instance.gameCanvas, 20000);
		startMillis = System.currentTimeMillis() - begin;
		app = GameAppBase.instance;
		screen = app.gameCanvas;
	}

	static Displayable current() {
		return Display.getDisplay(GameAppBase.instance).getCurrent();
	}

	static void waitUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(20);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void press(int keyCode) {
		screen.keyPressed(keyCode);
		screen.keyReleased(keyCode);
	}

	/** A key, then the frame that the timer would draw next. */
	static void key(int keyCode) {
		press(keyCode);
		frames(1);
	}

	/** Moves the main menu's selection to an item with the key -4. */
	static void select(int item) {
		for (int i = 0; i < 6 && screen.menuScene.selected != item; i++) {
			key(-4);
		}
		assertEquals(item, screen.menuScene.selected);
	}

	/** Selects a main menu item and confirms it with -6. */
	static void open(int item) {
		select(item);
		key(-6);
	}

	/** A tap on the point (x, y) of the 320x240 frame, sent in the portrait screen's coordinates. */
	static void tap(int x, int y) {
		screen.pointerPressed(y, 320 - x);
		screen.pointerReleased(y, 320 - x);
	}

	/** Fires the current screen's first command, as its soft key does. */
	static void command() {
		DisplayAccess display = MIDletBridge.getMIDletAccess(app).getDisplayAccess();
		CommandUI first = (CommandUI) display.getCurrentUI().getCommandsUI().firstElement();
		display.commandAction(first.getCommand(), display.getCurrent());
	}

	/** Stops the frame timer, so that the test steps the frames itself. */
	static void holdFrames() {
		screen.stopTimer();
		sleep(150);
	}

	/** Frames, as the frame timer runs them. */
	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			new FrameTask(screen).run();
		}
	}
}
