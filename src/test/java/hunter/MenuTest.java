/*
 * Drives the splash, the main menu and its settings, help, about and high-score overlays on a
 * single headless start with an in-memory record store, checking the menu scene's fields after
 * each key or tap. The MIDlet is started once for the whole class and its frame timer is held, so
 * every key() steps exactly one frame by hand. State such as the selected item, the applied volume
 * and the stored scores carries over from one test to the next. The score tests therefore write
 * their own table through storeScores before loading it.
 */
package hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The splash and the main menu with its overlays, on one start of the MIDlet. */
public class MenuTest extends HeadlessGame {

	@BeforeClass
	public static void startMidlet() {
		start("memory");
		holdFrames();
	}

	@Test
	public void startShowsTheThreeSplashImagesThenTheMainMenu() {
		assertEquals(3, app.splash.shown);
		// startMillis runs from Headless.main until the game canvas is current, so it spans all
		// three splash images.
		assertTrue("each splash image stays 2 s", startMillis >= 6000);
		assertNull(app.splash.images);
		assertFalse(app.loader.running);
		assertSame(screen.menuScene, screen.currentScene);
		assertEquals("1.0.0", GameScreen2.version);
	}

	@Test
	public void menuKeysWrapOverTheSixItemsAndATapOpensOne() {
		MenuScreen2 menu = screen.menuScene;
		// Walks down to the last item. One more -4 then wraps 5 to 0, and -3 wraps 0 back to 5.
		while (menu.selected != 5) {
			key(-4);
		}
		key(-4);
		assertEquals(0, menu.selected);
		key(-3);
		assertEquals(5, menu.selected);
		key(-3);
		assertEquals(4, menu.selected);

		// With rows starting at y 90 and 22 pixels high, y 167 is the middle of row 3, the help
		// item that open(3) also uses. HeadlessGame.tap turns the point into portrait coordinates.
		tap(130, 90 + 22 * 3 + 11);
		assertTrue(menu.helpOpen);
		key(-7);
		assertFalse(menu.helpOpen);
	}

	@Test
	public void settingsMoveFocusEditVolumeInStepsAndApplyOnlyOnConfirm() {
		MenuScreen2 menu = screen.menuScene;
		open(1);
		assertTrue(menu.settingsOpen);
		// Focus starts on the first option, and both -1 and -2 toggle it between the two options.
		assertEquals(0, menu.soundFocus);
		key(-2);
		assertEquals(1, menu.soundFocus);
		key(-4);
		assertFalse("volume is edited on the first option only", menu.volumeEditing);
		key(-2);
		assertEquals(0, menu.soundFocus);
		key(-1);
		assertEquals(1, menu.soundFocus);
		key(-1);
		key(-4);
		assertTrue(menu.volumeEditing);
		key(-1);
		assertEquals(100, menu.volume);
		// The volume moves in steps of 20 and is clamped at 0: five presses take it from 100 to 0,
		// and the sixth leaves it there.
		for (int i = 0; i < 6; i++) {
			key(-2);
		}
		assertEquals(0, menu.volume);
		key(48);
		assertEquals(20, menu.volume);
		// -7 closes the overlay without applying, so VolumeStore and soundOn keep the values they
		// had before it opened.
		key(-7);
		assertFalse(menu.settingsOpen);
		assertEquals(100, VolumeStore.volume);
		assertTrue(MenuScreen2.soundOn);

		open(1);
		// On reopening, the edited value is taken from the applied VolumeStore.volume, not from
		// the 20 left by the cancelled edit.
		assertEquals(100, menu.volume);
		key(-4);
		key(-2);
		key(49);
		key(-4);
		key(-2);
		key(-6);
		assertFalse(menu.settingsOpen);
		assertEquals(60, VolumeStore.volume);
		assertFalse(MenuScreen2.soundOn);

		// A tap on the left soft key applies both, as -6 does.
		open(1);
		key(-1);
		key(-4);
		key(-1);
		// The point is measured from the right edge using screen.width, so it follows the frame's
		// actual width.
		tap(screen.width - 30, 25);
		assertFalse(menu.settingsOpen);
		assertEquals(80, VolumeStore.volume);
		assertTrue(MenuScreen2.soundOn);
	}

	@Test
	public void helpHasThreePagesAboutTwoAndBothWrapAndClose() {
		MenuScreen2 menu = screen.menuScene;
		open(3);
		assertTrue(menu.helpOpen);
		// -6 pages forward and wraps from page 3 back to 1. The loop presses it four times and so
		// ends on page 2. Key 50 then pages back, to 1, and wraps from 1 to 3.
		int[] pages = { 1, 2, 3, 1 };
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i], menu.pageIndex);
			key(-6);
		}
		key(50);
		assertEquals(1, menu.pageIndex);
		key(50);
		assertEquals(3, menu.pageIndex);
		key(-7);
		assertFalse(menu.helpOpen);

		open(4);
		assertTrue(menu.aboutOpen);
		assertEquals(1, menu.pageIndex);
		key(-6);
		assertEquals(2, menu.pageIndex);
		key(-6);
		assertEquals(1, menu.pageIndex);
		key(50);
		assertEquals(2, menu.pageIndex);
		key(-7);
		assertFalse(menu.aboutOpen);
		assertSame(menu, screen.currentScene);
	}

	@Test
	public void highScoreTableShowsTheStoredRowsAndCloses() throws Exception {
		String[] names = { "Ann", "Bo", "Cy", "Di", "Ed" };
		int[] values = { 90, 70, 50, 30, 10 };
		// The record is overwritten first, so the table does not depend on scores left by other
		// tests. loadScores reads it into GameScreen2.scores.
		storeScores(names, values);
		GameAppBase.menu.loadScores();
		open(2);
		holdFrames();
		assertTrue(MenuScreen2.scoresOpen);
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], GameScreen2.scores[i].name);
			assertEquals(values[i], GameScreen2.scores[i].value);
		}
		key(-7);
		assertFalse(MenuScreen2.scoresOpen);
	}

	@Test
	public void newScoresRankBelowEqualOlderOnesAndTooLowOnesAreDropped() throws Exception {
		storeScores(new String[] { "A", "B", "C", "D", "E" }, new int[] { 50, 40, 30, 20, 10 });
		GameAppBase.menu.loadScores();
		// Traced on 50,40,30,20,10: F with 30 goes below C's equal 30, giving A,B,C,F,D and
		// pushing E out. G with 20 would rank below D, in sixth place, so it is dropped. H with 5
		// is below every row.
		GameAppBase.menu.addScore(30, "F");
		GameAppBase.menu.addScore(20, "G");
		GameAppBase.menu.addScore(5, "H");
		holdFrames();
		key(-7);
		String[] expected = { "A", "B", "C", "F", "D" };
		// The record holds the rows in rank order, each as a writeUTF name followed by a writeInt
		// value, which is the layout storeScores writes.
		DataInputStream stored = new DataInputStream(new ByteArrayInputStream(readScores()));
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], GameScreen2.scores[i].name);
			assertEquals(expected[i], stored.readUTF());
			assertEquals(GameScreen2.scores[i].value, stored.readInt());
		}
	}

	/** Writes the table into the record store named by gameid, as ScoreStore lays it out. */
	static void storeScores(String[] names, int[] values) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int i = 0; i < names.length; i++) {
			out.writeUTF(names[i]);
			out.writeInt(values[i]);
		}
		byte[] data = bytes.toByteArray();
		// The store's name comes from the JAD property gameid, and the true argument creates the
		// store if it is missing.
		RecordStore store = RecordStore.openRecordStore(app.getAppProperty("gameid"), true);
		// The first record added to an MIDP record store gets id 1, so later calls replace that
		// single record.
		if (store.getNumRecords() == 0) {
			store.addRecord(data, 0, data.length);
		} else {
			store.setRecord(1, data, 0, data.length);
		}
		store.closeRecordStore();
	}

	static byte[] readScores() throws Exception {
		// With false, openRecordStore throws rather than creating an empty store.
		RecordStore store = RecordStore.openRecordStore(app.getAppProperty("gameid"), false);
		byte[] data = store.getRecord(1);
		store.closeRecordStore();
		return data;
	}
}
