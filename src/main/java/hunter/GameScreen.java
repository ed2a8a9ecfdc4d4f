/*
 * Runs one timed round of the shooting game. The constructor builds the images, sprite arrays and
 * clouds once, and the first setView places every sprite. Touches are turned into key codes for
 * handleCommand, which pauses, aims and fires. Each update draws the layered scene, counts time
 * down and refills bullets. When time is up it either opens the rank dialog or draws the end box.
 * The static paused flag is shared with Cloud, and the starting values of the round come from
 * reset.
 */
package hunter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class GameScreen extends GameListener
{
	private GameScreen2 view;

	/**
	 * There is one array per target kind, sized by the counts set in the constructor; update
	 * indexes crows and pigs at 0 and 1, so those two counts must stay at least 2.
	 */
	FeatherChickSprite[] chickens;
	FeatherCrowSprite[] crows;
	EnemySprite[] pigs;
	TimeBonusSprite[] clocks;
	Enemy[] mice;

	Landscape controls;
	FlashEffect crosshair;
	MenuScreen2 menuScene;
	RankDialog rankDialog;

	/**
	 * This is static so Cloud.update can read it; the left soft key sets it and a resume clears
	 * it.
	 */
	static boolean paused;
	boolean gameOver;

	int spawnCount;
	private SpriteImage chickenImage;
	int chickenCount;
	private SpriteImage crowImage;
	int crowCount;
	private SpriteImage pigImage;
	int pigCount;
	private SpriteImage clockImage;
	int clockCount;
	private SpriteImage mouseImage;
	int mouseCount;

	/**
	 * Round state starts from reset; timeLeft drops by one every 10 unpaused updates in drawTimer
	 * and gains 5 for each clock shot.
	 */
	int score;
	int tickCount;
	int timeLeft;
	int bulletCount;
	int reloadTick;
	boolean reloading;
	int frameCount;
	/**
	 * This is true between a touch press and its release, and the fire keys are refused while it
	 * is false.
	 */
	boolean pointerDown = false;

	String[] menuLabels = {
			"\u8fd4\u56de\u6e38\u620f",
			"\u9000\u51fa\u6e38\u620f"
	};
	/**
	 * Only the first label is measured; both pause-menu touch boxes use this width.
	 */
	int menuLabelWidth = UiConstants.largeFont.stringWidth(menuLabels[0]);
	int menuX;
	int[] menuY;
	int selectedItem;

	/**
	 * This is set on the first pause; after that, attaching the view again keeps the paused state
	 * instead of clearing it.
	 */
	static boolean started;

	Cloud[] clouds;
	static SpriteImage cloudImage;
	static SpriteImage bulletImage;

	public GameScreen()
	{
		clouds = null;
		// These are the tops of the two pause-menu touch boxes; index 0 resumes and index 1 opens
		// the menu.
		menuY = new int[]{85, 120};
		selectedItem = 0;
		// Shift binds looser than minus, so this is (320 - labelWidth) / 2, centring the labels on
		// a 320 px width; a 100 px label gives 110.
		menuX = 320 - menuLabelWidth >> 1;
		spawnCount = 0;
		chickenCount = 1;
		crowCount = 2;
		pigCount = 2;
		clockCount = 1;
		mouseCount = 1;
		controls = new Landscape();
		rankDialog = new RankDialog();
		// This must run before setView, because updateSprites uses the arrays and clouds it
		// creates.
		loadImages();
	}

	/**
	 * A round starts with 60 time units, a full clip of 5, no pause, and the landscape layers
	 * moved back to fixed x offsets.
	 */
	public void reset()
	{
		score = 0;
		tickCount = 0;
		timeLeft = 60;
		bulletCount = 5;
		reloadTick = 0;
		reloading = false;
		paused = false;
		frameCount = 0;
		gameOver = false;
		controls.grassPos.x = 120;
		controls.treePos.x = 180;
		controls.hillPos.x = 60;
	}

	public void loadImages()
	{
		// The chicken image acts as a guard, so images, sprite arrays and clouds are built only
		// once per screen.
		if (chickenImage == null)
		{
			chickenImage = new SpriteImage();
			crowImage = new SpriteImage();
			pigImage = new SpriteImage();
			clockImage = new SpriteImage();
			mouseImage = new SpriteImage();
			chickens = new FeatherChickSprite[chickenCount];
			chickenImage.load("/hunter/chicken.png");
			for (int i = 0; i < chickenCount; i++)
			{
				chickens[i] = new FeatherChickSprite(chickenImage);
			}
			crows = new FeatherCrowSprite[crowCount];
			crowImage.load("/hunter/crow.png");
			for (int i = 0; i < crowCount; i++)
			{
				crows[i] = new FeatherCrowSprite(crowImage);
			}
			pigs = new EnemySprite[pigCount];
			pigImage.load("/hunter/pig.png");
			for (int i = 0; i < pigCount; i++)
			{
				pigs[i] = new EnemySprite(pigImage);
			}
			clocks = new TimeBonusSprite[clockCount];
			clockImage.load("/hunter/clock.png");
			for (int i = 0; i < clockCount; i++)
			{
				clocks[i] = new TimeBonusSprite(clockImage);
			}
			mice = new Enemy[mouseCount];
			mouseImage.load("/hunter/mouse.png");
			for (int i = 0; i < mouseCount; i++)
			{
				mice[i] = new Enemy(mouseImage);
			}
			loadBackgroundAssets();
		}
	}

	public void setView(GameScreen2 view)
	{
		this.view = view;
		controls.setup(view);
		// The crosshair doubles as a first-attach flag: the first call places every sprite and
		// creates it, and later calls only clear frameCount and unpause if no pause has happened
		// yet.
		if (crosshair != null)
		{
			if (!started)
			{
				paused = false;
			}
			frameCount = 0;
		}
		else
		{
			// This needs the clouds from loadBackgroundAssets and runs before the crosshair
			// exists.
			updateSprites();
			crosshair = new FlashEffect();
			crosshair.attach(view);
			crosshair.setLandscape(controls);
		}
	}

	/**
	 * spawnCount grows by one per target on every call, clouds excluded. Clocks and mice get
	 * speeds 10 and 100, while the other targets get 1.
	 */
	public void updateSprites()
	{
		for (int i = 0; i < chickenCount; i++)
		{
			spawnCount++;
			chickens[i].initLevel(view);
			chickens[i].moveSpeedX = 1;
			chickens[i].moveSpeedY = 1;
			chickens[i].setListener(controls);
		}
		for (int i = 0; i < crowCount; i++)
		{
			spawnCount++;
			crows[i].initCrow(view);
			crows[i].moveSpeedX = 1;
			crows[i].moveSpeedY = 1;
			crows[i].setListener(controls);
		}
		for (int i = 0; i < pigCount; i++)
		{
			spawnCount++;
			pigs[i].setup(view);
			pigs[i].moveSpeedX = 1;
			pigs[i].moveSpeedY = 1;
			pigs[i].setListener(controls);
		}
		for (int i = 0; i < clockCount; i++)
		{
			spawnCount++;
			clocks[i].initTimeBonus(view);
			clocks[i].moveSpeedX = 10;
			clocks[i].moveSpeedY = 100;
			clocks[i].setListener(controls);
		}
		for (int i = 0; i < mouseCount; i++)
		{
			spawnCount++;
			mice[i].spawn(view);
			mice[i].moveSpeedX = 10;
			mice[i].moveSpeedY = 100;
			mice[i].setListener(controls);
		}
		for (int i = 0; i < clouds.length; i++)
		{
			clouds[i].init(view);
			clouds[i].setListener(controls);
		}
	}

	public void onPointerPressed(int x, int y)
	{
		pointerDown = true;
		// Soft keys are tested first, so they work in every state, paused or game over included.
		if (view.isLeftSoftKey(x, y))
		{
			handleCommand(UiConstants.KEY_SOFT_LEFT);
			return;
		}
		else if (view.isRightSoftKey(x, y))
		{
			handleCommand(UiConstants.KEY_SOFT_RIGHT);
			return;
		}
		// While paused, a touch counts only if it lands on a menu label: the first resumes as -6 does,
		// the second goes back to the menu as -7 does.
		if (paused)
		{
			// Each box starts at menuX, menuY[i], one large-font line high; with a 30 px font the
			// boxes span y 85 to 115 and 120 to 150, so a touch at y 118 hits neither and is
			// ignored.
			for (int i = 0; i < menuY.length; i++)
			{
				if (GameScreen2.pointInBounds(new Point2(x, y), new Box(menuX, menuY[i], menuLabelWidth, UiConstants.largeFont.getHeight())))
				{
					selectedItem = i;
					handleCommand(selectedItem == 0 ? UiConstants.KEY_SOFT_LEFT : UiConstants.KEY_SOFT_RIGHT);
					return;
				}
			}
			return;
		}
		if (!gameOver)
		{
			if (view.isLeftSoftKey(x, y))
			{
				handleCommand(UiConstants.KEY_SOFT_LEFT);
				return;
			}
			else if (view.isRightSoftKey(x, y))
			{
				handleCommand(UiConstants.KEY_SOFT_RIGHT);
				return;
			}
			// touching the left or right edge scrolls the landscape
			if (GameScreen2.pointInBounds(new Point2(x, y), new Box(0, 0, 100, view.height)))
			{
				handleCommand(Canvas.KEY_NUM4);
			}
			if (GameScreen2.pointInBounds(new Point2(x, y), new Box(view.width - 100, 0, 100, view.height)))
			{
				handleCommand(Canvas.KEY_NUM6);
			}
			// The crosshair jumps to the touch and fires through KEY_NUM5, so every touch outside
			// the soft keys is a shot, even one that also scrolls.
			crosshair.position.x = x;
			crosshair.position.y = y;
			crosshair.updateHitbox();
			handleCommand(Canvas.KEY_NUM5);
		}
	}

	public void onPointerReleased(int x, int y)
	{
		pointerDown = false;
		// A release stops both aiming movement and scrolling, and clearing pointerDown blocks
		// keypad fire until the next press.
		crosshair.state = 0;
		controls.scrollDir = 0;
	}

	/**
	 * -6 toggles pause, -7 goes back to the menu while paused, -1 to -4 set the crosshair state, and
	 * keys 1, 3, 5, 7 and 9 fire.
	 */
	public void handleCommand(int code)
	{
		switch (code)
		{
		case UiConstants.KEY_SOFT_RIGHT:
			if (paused)
			{
				showMenu();
			}
			break;
		case UiConstants.KEY_SOFT_LEFT:
			if (!paused)
			{
				// Pausing stops the timer and flushes one last frame; started records that a pause
				// has happened.
				view.needsRedraw = false;
				started = true;
				selectedItem = 0;
				paused = true;
				view.stopTimer();
				view.flushFrame();
				break;
			}
			// Resuming returns here, skipping the rank dialog and game-over handling below.
			paused = false;
			view.startTimer(50);
			return;
		case -3:
			if (paused)
			{
				break;
			}
			crosshair.state = 1;
			break;
		case -4:
			if (paused)
			{
				break;
			}
			crosshair.state = 2;
			break;
		case -1:
		case Canvas.KEY_NUM6:
			if (!paused)
			{
				crosshair.state = 4;
			}
			break;
		case -2:
		case Canvas.KEY_NUM4:
			if (!paused)
			{
				crosshair.state = 3;
			}
			break;
		case Canvas.KEY_NUM1:
		case Canvas.KEY_NUM3:
		case Canvas.KEY_NUM5:
		case Canvas.KEY_NUM7:
		case Canvas.KEY_NUM9:
			// checkHits runs before the bullet is spent and does nothing at zero bullets, so
			// firing an empty clip scores nothing.
			if (paused || !pointerDown)
			{
				break;
			}
			checkHits();
			if (bulletCount > 0)
			{
				MenuScreen2 menuScene = view.menuScene;
				if (menuScene.soundOn)
				{
					view.playSound(0);
				}
				bulletCount--;
			}
			// The last bullet starts the reload that update counts off.
			if (bulletCount == 0)
			{
				reloading = true;
			}
			break;
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM8:
		default:
			break;
		}
		// Every code that did not return above reaches this point, so the dialog also sees keys
		// the switch already acted on.
		if (rankDialog.active)
		{
			System.out.println("Ee");
			rankDialog.handleCommand(code);
			return;
		}
		// After the round ends, only the right soft key does anything more here, and it opens the
		// menu.
		if (gameOver)
		{
			switch (code)
			{
			case UiConstants.KEY_SOFT_RIGHT:
				showMenu();
				break;
			default:
				break;
			}
			return;
		}
	}

	public void onAction(int i)
	{
		// An active rank dialog takes every action; otherwise the listed direction and fire codes
		// stop the crosshair and the landscape scroll, as a pointer release does.
		if (rankDialog.active)
		{
			rankDialog.onAction(i);
			return;
		}
		switch (i)
		{
		case -4:
		case -3:
		case -2:
		case -1:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM4:
		case Canvas.KEY_NUM8:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM3:
		case Canvas.KEY_NUM5:
			crosshair.state = 0;
			controls.scrollDir = 0;
			break;
		default:
			break;
		}
	}

	/**
	 * Each target's bounds are refreshed and tested against the crosshair. A hit target that is
	 * neither hurt nor stunned adds its score, or 5 time units for a clock, so it cannot score
	 * again until those flags are cleared.
	 */
	public void checkHits()
	{
		if (bulletCount == 0)
		{
			return;
		}
		crosshair.updateHitbox();
		for (int i = 0; i < chickenCount; i++)
		{
			chickens[i].updateBounds();
			if (crosshair.collides(chickens[i].bounds) && !chickens[i].hurt && !chickens[i].stunned)
			{
				if (!chickens[i].hurt && !chickens[i].stunned)
				{
					score += chickens[i].score;
				}
				// Direction picks the flag for chickens, crows and pigs: moving left sets hurt and
				// moving right sets stunned.
				if (chickens[i].movingLeft == 1)
				{
					chickens[i].hurt = true;
				}
				if (chickens[i].movingRight == 1)
				{
					chickens[i].stunned = true;
				}
			}
		}
		for (int i = 0; i < crowCount; i++)
		{
			crows[i].updateBounds();
			if (crosshair.collides(crows[i].bounds) && !crows[i].hurt && !crows[i].stunned)
			{
				if (!crows[i].hurt && !crows[i].stunned)
				{
					score += crows[i].score;
				}
				if (crows[i].movingLeft == 1)
				{
					crows[i].hurt = true;
				}
				if (crows[i].movingRight == 1)
				{
					crows[i].stunned = true;
				}
			}
		}
		for (int i = 0; i < pigCount; i++)
		{
			pigs[i].updateBounds();
			if (crosshair.collides(pigs[i].bounds) && !pigs[i].hurt && !pigs[i].stunned)
			{
				if (!pigs[i].hurt && !pigs[i].stunned)
				{
					score += pigs[i].score;
				}
				if (pigs[i].movingLeft == 1)
				{
					pigs[i].hurt = true;
				}
				if (pigs[i].movingRight == 1)
				{
					pigs[i].stunned = true;
				}
			}
		}
		for (int i = 0; i < clockCount; i++)
		{
			clocks[i].updateBounds();
			if (crosshair.collides(clocks[i].bounds) && !clocks[i].hurt && !clocks[i].stunned)
			{
				if (!clocks[i].hurt && !clocks[i].stunned)
				{
					// Example: shooting a clock with timeLeft 12 makes it 17.
					timeLeft += 5;
				}
				// Clocks and mice take both flags at once.
				clocks[i].hurt = true;
				clocks[i].stunned = true;
			}
		}
		for (int i = 0; i < mouseCount; i++)
		{
			mice[i].updateBounds();
			if (crosshair.collides(mice[i].bounds) && !mice[i].hurt && !mice[i].stunned)
			{
				if (!mice[i].hurt && !mice[i].stunned)
				{
					score += mice[i].score;
				}
				mice[i].hurt = true;
				mice[i].stunned = true;
			}
		}
	}

	/**
	 * This draws a still frame of landscape, score, bullets and crosshair without moving targets
	 * or the clock; it serves as the backdrop for the rank dialog and the end box.
	 */
	public void drawScene()
	{
		drawBackground();
		controls.drawMountains();
		controls.drawTrees();
		controls.onHide();
		controls.drawGrass();
		controls.drawSmallGrass();
		drawScore();
		drawBullets();
		crosshair.update();
		crosshair.draw();
	}

	public void update()
	{
		if (timeLeft < 1)
		{
			NamedValue lowest = GameScreen2.scores[GameScreen2.scores.length - 1];
			// a score above the lowest table entry goes to the ranking dialog
			if (score > lowest.value)
			{
				drawScene();
				openRankDialog();
				return;
			}
			// The end box is redrawn on every update for as long as time stays below 1.
			gameOver = true;
			drawScene();
			int boxX = 100;
			int boxY = 90;
			view.offscreenGraphics.setFont(UiConstants.largeFont);
			view.offscreenGraphics.setClip(0, 0, view.width, view.height);
			view.offscreenGraphics.setColor(22, 150, 24);
			// These are three nested rounded boxes inset 0, 1 and 5 px from x 100 and y 90; on a
			// 320 px width they are 120, 119 and 110 px wide.
			view.offscreenGraphics.drawRoundRect(boxX, boxY, view.width - boxX * 2, view.height - boxY * 2, 8, 8);
			view.offscreenGraphics.setColor(49, 189, 51);
			view.offscreenGraphics.fillRoundRect(boxX + 1, boxY + 1, view.width - (boxX + 1 << 1) + 1, view.height - (boxY + 1 << 1) + 1, 8, 8);
			view.offscreenGraphics.setColor(133, 255, 139);
			view.offscreenGraphics.fillRoundRect(boxX + 5, boxY + 5, view.width - (boxX + 5 << 1), view.height - (boxY + 5 << 1), 8, 8);
			view.offscreenGraphics.setColor(0, 0, 0);
			view.offscreenGraphics.setFont(UiConstants.largeFont);
			// (height - fontHeight) >> 1 centres the text vertically.
			view.offscreenGraphics.drawString("\u6e38\u620f\u5b8c\u6210!", view.width >> 1, view.height - UiConstants.largeFont.getHeight() >> 1, Graphics.HCENTER | Graphics.TOP);
			view.drawButtonBar(false, 3);
		}
		if (timeLeft < 1)
		{
			return;
		}
		// Reload counts updates, not time: the clip refills to 5 on the 16th update after it
		// empties.
		if (reloading)
		{
			reloadTick++;
			if (reloadTick > 15)
			{
				bulletCount = 5;
				reloading = false;
				reloadTick = 0;
			}
		}
		// Draw order sets the layering, back to front: sky, mountains, trees, clouds, crows,
		// chicken, clock, the grass layer, pigs, mouse, small grass, then score, time, bullets and
		// crosshair.
		drawBackground();
		controls.drawMountains();
		controls.drawTrees();
		for (int i = 0; i < clouds.length; i++)
		{
			clouds[i].update(controls.scrollDir);
		}
		// the sprite higher on screen is drawn first
		if (crows[0].pos.y < crows[1].pos.y)
		{
			crows[0].update(controls.scrollDir);
			crows[1].update(controls.scrollDir);
		}
		else
		{
			crows[1].update(controls.scrollDir);
			crows[0].update(controls.scrollDir);
		}
		chickens[0].update(controls.scrollDir);
		clocks[0].update(controls.scrollDir);
		controls.onHide();
		controls.drawGrass();
		if (pigs[0].pos.y < pigs[1].pos.y)
		{
			pigs[0].update(controls.scrollDir);
			pigs[1].update(controls.scrollDir);
		}
		else
		{
			pigs[1].update(controls.scrollDir);
			pigs[0].update(controls.scrollDir);
		}
		mice[0].update(controls.scrollDir);
		controls.drawSmallGrass();
		drawScore();
		drawTimer();
		drawBullets();
		crosshair.update();
		crosshair.draw();
		// The in-game button bar is left off once the rank dialog or the end box is showing.
		if (!rankDialog.active && !gameOver)
		{
			view.drawButtonBar(true, 4);
		}
		// The scene keeps rendering while paused, with the pause bars drawn over it; frameCount
		// counts these paused frames.
		if (paused)
		{
			openMenu();
			frameCount++;
		}
	}

	public void drawBackground()
	{
		// There are twenty overlapping bands, each 9 px lower and lighter than the last: band 0 is
		// (80,142,255) from y 0, and band 19 is (194,218,255) from y 171 to the bottom.
		for (int i = 0; i < 20; i++)
		{
			view.offscreenGraphics.setColor(80 + i * 6, 142 + i * 4, 255);
			view.offscreenGraphics.fillRect(0, 9 * i, view.width, view.height);
		}
	}

	public void openMenu()
	{
		view.drawButtonBar(false, 3);
		view.drawButtonBar(true, 2);
		view.offscreenGraphics.setColor(0, 0, 255);
	}

	/**
	 * The text is drawn twice, a dark grey copy one px right and up and then yellow on top, which
	 * gives it a shadow.
	 */
	private void drawText(String text, int x, int y, int anchor)
	{
		view.offscreenGraphics.setFont(UiConstants.smallFont);
		view.offscreenGraphics.setColor(64, 64, 64);
		view.offscreenGraphics.drawString(text, x + 1, y - 1, anchor);
		view.offscreenGraphics.setColor(242, 249, 41);
		view.offscreenGraphics.drawString(text, x, y, anchor);
	}

	public void drawScore()
	{
		drawText("\u5206\u6570:" + score, 0, 0, 0);
	}

	public void drawTimer()
	{
		// tickCount advances only while unpaused, so the clock stops during a pause; at 10 updates
		// per unit, 60 units last 600 updates.
		if (!paused)
		{
			tickCount++;
			if (tickCount % 10 == 0)
			{
				timeLeft--;
			}
		}
		drawText("\u5269\u4f59\u65f6\u95f4:" + timeLeft, view.width >> 1, 0, Graphics.HCENTER | Graphics.TOP);
	}

	public void drawBullets()
	{
		if (bulletCount > 0)
		{
			for (int i = 0; i < bulletCount; i++)
			{
				// Bullets run right to left, 7 px apart from width - 10.
				int x = view.width - 10 - 7 * i;
				int y = view.height - 32;
				view.offscreenGraphics.drawImage(bulletImage.image, x, y, Graphics.LEFT | Graphics.TOP);
			}
		}
		else
		{
			int x = view.width - 10;
			int y = view.height - 24;
			drawText("\u88c5\u5b50\u5f39", x, y, Graphics.RIGHT | Graphics.TOP);
		}
	}

	public void showMenu()
	{
		// This stops the timer, makes the view's menu the current scene, then restarts the timer
		// with 50.
		view.stopTimer();
		menuScene = view.menuScene;
		view.currentScene = menuScene;
		view.startTimer(50);
	}

	/**
	 * Replaces rankDialog with the view's, so later rankDialog.active checks refer to that one.
	 */
	public void openRankDialog()
	{
		rankDialog = view.rankDialog;
		view.currentScene = rankDialog;
		rankDialog.open(this);
	}

	public void loadBackgroundAssets()
	{
		// Cloud and bullet images are static, so every GameScreen shares the last loaded pair; all
		// three clouds use the one cloud image.
		cloudImage = new SpriteImage();
		cloudImage.load("/hunter/cloud.png");
		bulletImage = new SpriteImage();
		bulletImage.load("/hunter/bullet.png");
		clouds = new Cloud[3];
		for (int i = 0; i < clouds.length; i++)
		{
			clouds[i] = new Cloud(cloudImage);
		}
	}
}
