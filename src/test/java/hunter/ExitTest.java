package hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit from the main menu, then a second start that reads back what the first one wrote. */
public class ExitTest extends HeadlessGame {

	@Test
	public void exitWritesSoundAndVolumeAndTheNextStartReadsThemBack() throws Exception {
		// File record stores, in a home of the test's own, outlive the MIDlet as on a phone.
		System.setProperty("user.home", Files.createTempDirectory("hunter").toString());
		start("file");
		holdFrames();
		// Settings: the volume one step down, then sound off, applied.
		open(1);
		key(-4);
		key(-2);
		key(-4);
		key(-2);
		key(-6);
		GameAppBase.menu.addScore(30, "Kim");
		waitUntil(() -> current() == screen, 5000);
		holdFrames();
		key(-7);
		GameAppBase running = app;
		select(5);
		press(-6);
		assertNull(GameAppBase.instance);
		assertNull("destroyApp ran", running.gameCanvas);
		waitUntil(() -> MIDletBridge.getMIDletContext().isLauncher(), 5000);

		// A new process starts with the fields' own initial values.
		MenuScreen2.soundOn = true;
		VolumeStore.volume = 100;
		GameScreen2.scores = null;
		start("file");
		assertFalse(MenuScreen2.soundOn);
		assertEquals(80, VolumeStore.volume);
		assertEquals("Kim", GameScreen2.scores[0].name);
		assertEquals(30, GameScreen2.scores[0].value);
	}
}
