/*
 * Plays rounds on a single headless start with an in-memory record store. Each test enters the
 * game scene with a tap on the first menu item, usually holds the frame timer and steps frames
 * itself, then places one target with only() and shoots it with a tap. newRound asserts that the
 * menu scene is current, so every test has to end back on the menu, by leaveRound, the pause menu
 * or the score flow. GameScreen.paused is static and is shared by every round.
 */
package hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** Rounds of play, each started from the main menu and left back on it, on one start of the MIDlet. */
public class RoundTest extends HeadlessGame {

	@BeforeClass
	public static void startMidlet() {
		start("memory");
	}

	/** Starts a round with a tap on the main menu's first item. */
	static GameScreen newRound() {
		assertSame(screen.menuScene, screen.currentScene);
		// In the portrait conversion of HeadlessGame.tap, y 100 falls in the main menu's first
		// row.
		tap(130, 100);
		assertSame(screen.gameScene, screen.currentScene);
		return screen.gameScene;
	}

	/** Moves every target out of reach but one, which stands with its top-left corner at (150, 100). */
	static void only(Sprite target) {
		GameScreen round = screen.gameScene;
		// These five arrays hold every target kind. At -1000 a sprite lies outside every point
		// that a tap in these tests can reach.
		Sprite[][] kinds = { round.chickens, round.crows, round.pigs, round.clocks, round.mice };
		for (Sprite[] kind : kinds) {
			for (Sprite sprite : kind) {
				sprite.pos.x = -1000;
				sprite.pos.y = -1000;
			}
		}
		// Taps at (152, 102) then land 2 pixels inside the target's top-left corner.
		target.pos.x = 150;
		target.pos.y = 100;
	}

	/** Steps the frames until the time is up and the round has ended. */
	static void playOut(GameScreen round) {
		// The 1000-frame bound stops the loop if the clock never runs out. The frame after
		// timeLeft reaches 0 is what ends the round.
		for (int i = 0; i < 1000 && round.timeLeft > 0; i++) {
			frames(1);
		}
		frames(1);
	}

	/** Pauses and goes back to the main menu. */
	static void leaveRound() {
		press(-6);
		press(-7);
		assertSame(screen.menuScene, screen.currentScene);
	}

	@Test
	public void shotsScoreUseBulletsReloadAndTheClockRunsDown() {
		GameScreen round = newRound();
		holdFrames();
		Sprite[] animals = { round.chickens[0], round.crows[0], round.pigs[0], round.mice[0] };
		// A round starts with 5 bullets and each shot takes one, so after shot i there are 4 - i
		// left. The clock shot uses the fifth bullet.
		int[] points = { 25, 10, 10, 15 };
		for (int i = 0; i < animals.length; i++) {
			int before = round.score;
			only(animals[i]);
			tap(152, 102);
			assertEquals(points[i], round.score - before);
			assertEquals(4 - i, round.bulletCount);
		}
		int time = round.timeLeft;
		only(round.clocks[0]);
		tap(152, 102);
		assertEquals(time + 5, round.timeLeft);
		assertEquals(0, round.bulletCount);

		// With no bullets left, the 15th frame still shows 0 and the 16th refills all 5.
		frames(15);
		assertEquals(0, round.bulletCount);
		frames(1);
		assertEquals(5, round.bulletCount);
		// Traced: 15 + 1 + 4 = 20 frames have passed since the clock shot, and at 10 frames a
		// second that takes 2 seconds off the time.
		frames(4);
		assertEquals("one second every 10 frames", time + 5 - 2, round.timeLeft);
		leaveRound();
	}

	@Test
	public void pauseStopsTheRoundResumesItAndBackLeavesIt() {
		// The timer keeps running here. The 100 ms sleep comes before tickCount is sampled, and
		// the 300 ms after it must pass with no tick.
		GameScreen round = newRound();
		press(-6);
		assertTrue(GameScreen.paused);
		sleep(100);
		int ticks = round.tickCount;
		sleep(300);
		assertEquals(ticks, round.tickCount);
		press(-6);
		assertFalse(GameScreen.paused);
		waitUntil(() -> round.tickCount > ticks, 2000);
		// Tapped while paused, the first label resumes and the second goes back to the menu.
		press(-6);
		// menuX and menuY are where the pause menu draws its labels, and +1 puts the tap inside
		// each one.
		tap(round.menuX + 1, round.menuY[0] + 1);
		assertFalse(GameScreen.paused);
		press(-6);
		tap(round.menuX + 1, round.menuY[1] + 1);
		assertSame(screen.menuScene, screen.currentScene);
	}

	@Test
	public void aHighScoreGoesThroughTheRankingDialogAndNameFormIntoTheTable() throws Exception {
		String[] names = { "Ann", "" };
		// Round one scores one chicken, 25, under "Ann". Round two scores a chicken and a mouse,
		// 25 + 15 = 40, with an empty name. That is why 40 ranks above 25 in the expected table.
		Sprite[][] shots = { { screen.gameScene.chickens[0] }, { screen.gameScene.chickens[0], screen.gameScene.mice[0] } };
		for (int i = 0; i < names.length; i++) {
			GameScreen round = newRound();
			holdFrames();
			for (Sprite target : shots[i]) {
				only(target);
				tap(152, 102);
			}
			playOut(round);
			// A ranking score shows the rank dialog in place of the game-over panel. -6 on it
			// leads to the name Form.
			assertSame(screen.rankDialog, screen.currentScene);
			assertTrue(screen.rankDialog.active);
			press(-6);
			waitUntil(() -> current() instanceof Form, 5000);
			((TextField) ((Form) current()).get(0)).setString(names[i]);
			// The Form's first command submits the name, which returns to the canvas with the
			// score table open.
			command();
			waitUntil(() -> current() == screen, 5000);
			assertSame(screen.menuScene, screen.currentScene);
			assertTrue("the table is shown", MenuScreen2.scoresOpen);
			holdFrames();
			key(-7);
		}
		String[] expectedNames = { "", "Ann", "" };
		int[] expectedValues = { 40, 25, 0 };
		DataInputStream stored = new DataInputStream(new ByteArrayInputStream(MenuTest.readScores()));
		for (int i = 0; i < expectedNames.length; i++) {
			assertEquals(expectedNames[i], GameScreen2.scores[i].name);
			assertEquals(expectedValues[i], GameScreen2.scores[i].value);
			assertEquals(expectedNames[i], stored.readUTF());
			assertEquals(expectedValues[i], stored.readInt());
		}
	}

	@Test
	public void aLowScoreEndsOnTheGameOverPanelAndBackLeavesIt() {
		GameScreen round = newRound();
		holdFrames();
		// With no shot taken the score stays 0, and the round ends on its own game-over panel.
		playOut(round);
		assertTrue(round.gameOver);
		assertSame(round, screen.currentScene);
		press(-7);
		assertSame(screen.menuScene, screen.currentScene);
	}

	@Test
	public void theHostPausingFreezesTheRoundAndItStaysPausedOnResume() throws Exception {
		GameScreen round = newRound();
		MIDletAccess host = MIDletBridge.getMIDletAccess(app);
		// pauseApp and startApp are called the way the host calls them. After startApp the round
		// stays paused until -6 resumes it.
		host.pauseApp();
		assertTrue(GameScreen.paused);
		sleep(100);
		int ticks = round.tickCount;
		sleep(300);
		assertEquals(ticks, round.tickCount);
		host.startApp();
		assertSame(round, screen.currentScene);
		assertTrue(GameScreen.paused);
		press(-6);
		waitUntil(() -> round.tickCount > ticks, 2000);
		leaveRound();
	}

	@Test
	public void theLandscapeScrollsEachLayerUpToItsEnds() {
		GameScreen round = newRound();
		holdFrames();
		Landscape land = round.controls;
		// While -1 is held, scrollDir is 2. Forty frames bring every layer to its own end, 320,
		// 480 and 160, after which scrollDir drops to 0.
		screen.keyPressed(-1);
		frames(1);
		assertEquals(2, land.scrollDir);
		frames(40);
		assertStopped(land, 320, 480, 160);
		screen.keyReleased(-1);
		screen.keyPressed(-2);
		frames(1);
		assertEquals(1, land.scrollDir);
		frames(60);
		assertStopped(land, 0, 0, 0);
		screen.keyReleased(-2);
		// A touch held near the right edge, then near the left one, scrolls on every frame until released.
		int[] edges = { 300, 20 };
		for (int edge = 0; edge < edges.length; edge++) {
			// Portrait (120, 320 - x) is the frame point (x, 120), so x 300 touches near the right
			// edge and x 20 near the left.
			screen.pointerPressed(120, 320 - edges[edge]);
			for (int i = 0; i < 3; i++) {
				int x = land.treePos.x;
				frames(1);
				assertTrue(edge == 0 ? land.treePos.x > x : land.treePos.x < x);
			}
			screen.pointerReleased(120, 320 - edges[edge]);
			int x = land.treePos.x;
			frames(1);
			assertEquals(x, land.treePos.x);
		}
		leaveRound();
	}

	/** Each layer stands at its end, and the last scroll did not move. */
	static void assertStopped(Landscape land, int grass, int tree, int hill) {
		assertEquals(grass, land.grassPos.x);
		assertEquals(tree, land.treePos.x);
		assertEquals(hill, land.hillPos.x);
		assertEquals(0, land.scrollDir);
	}

	@Test
	public void aShotHitsWhereCornersOverlapAndMissesOnePixelBeyond() {
		GameScreen round = newRound();
		holdFrames();
		only(round.clocks[0]);
		int time = round.timeLeft;
		// The clock's corner is at (150, 100). x 180 still hits and x 181 misses, and y 96, above
		// the clock's top, hits.
		tap(181, 96);
		assertEquals(time, round.timeLeft);
		tap(180, 96);
		assertEquals(time + 5, round.timeLeft);
		leaveRound();
	}

	@Test
	public void cloudsDriftAndComeBackAfterLeaving() {
		GameScreen round = newRound();
		holdFrames();
		Cloud cloud = round.clouds[0];
		// At x 2000 the cloud has left the screen, so within 50 frames it comes back with exactly
		// one direction flag set and y between 10 and 50.
		cloud.pos.x = 2000;
		frames(1);
		for (int i = 0; i < 50 && cloud.movingLeft + cloud.movingRight == 0; i++) {
			frames(1);
		}
		assertEquals(1, cloud.movingLeft + cloud.movingRight);
		assertTrue(cloud.pos.y >= 10 && cloud.pos.y <= 50);
		int x = cloud.pos.x;
		assertTrue("it comes in from beside the screen", x < 0 || x > screen.width);
		frames(10);
		int direction = cloud.movingRight == 1 ? 1 : -1;
		// After 10 frames it has moved 10 * moveSpeedX, signed by its direction.
		assertEquals(x + direction * 10 * cloud.moveSpeedX, cloud.pos.x);
		leaveRound();
	}
}
