/*
 * Runs the title screen of the hunting game: a six-item main menu drawn over a centred cover
 * image, plus settings, high-score, help and about sub-screens chosen by boolean flags. Key codes
 * arrive through handleCommand and taps through onPointerPressed, which change those flags and
 * page counters or pass a key code back into handleCommand. Each timer frame calls update, which
 * draws the cover and then exactly one screen, checking scores, help, about and settings before
 * falling back to the main menu. The sound on/off flag is read from a record store on every
 * setView and written back by the exit item, while the volume is kept in VolumeStore.
 */
package hunter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class MenuScreen2 extends GameListener {

  /**
   * Set by setView; all drawing and timer calls go through it, so setView must run before update
   * or handleCommand.
   */
  public GameScreen2 canvas;
  private SpriteImage coverImage; // 游戏封面图片
  /**
   * Scene that startGame switches to; a caller must set it before the start item is chosen, since
   * startGame calls reset on it.
   */
  GameScreen nextScreen;
  /**
   * Index 0..5 into the six menu items; handleCommand wraps it at both ends, and update forces it
   * to 0 while any sub-screen is drawn.
   */
  int selected;
  int coverX;
  int coverY;
  int scrollOffset;
  boolean inputLocked;
  boolean flagK;
  /**
   * Static, so the flag is shared by every instance of this class; setView clears it during first
   * setup.
   */
  static boolean scoresOpen;
  boolean helpOpen;
  boolean settingsOpen;
  /**
   * Working copy of the volume on the settings screen, changed in steps of 20; it is loaded from
   * VolumeStore.volume when settings opens and copied back only on confirm, so cancelling drops
   * the edits.
   */
  int volume = 0;

  /**
   * 27 lines shown ten per page by paintHelp, which gives the three pages the help item sets as
   * pageCount; more than 30 lines would need a larger pageCount.
   */
  static final String[] helpLines;
  static {
    // 帮助页面 每页最大10行
    helpLines =
        new String[] {
          "游戏描述：",
          "",
          "一项追求刺激，非",
          "常富于挑战性的运",
          "动。游戏中贯穿轻",
          "松的场景，可爱的",
          "动物，让你在愉快",
          "的心情下享受一次",
          "美妙的打猎之旅。",
          "",
          "游戏规则：",
          "",
          "用方向键左右可以",
          "控制屏幕左右移动",
          "，当小动物出现在",
          "屏幕中时，一定要",
          "手疾眼快的用触摸",
          "笔向它点击开火。",
          "",
          "",
          "音量调节：",
          "",
          "在设置界面，在音",
          "量选项被选中的情",
          "况下，可以用左，",
          "右方向键来减小或",
          "增大音量。"
        };
  }

  static final byte ROW_MARGIN = 16;

  int tick = 0;

  // Tab stops for the high-score column layout
  // 用于高分列表列布局的制表位 
  int animTimer = 0;
  /**
   * Vertical step between score rows, and the height of the scroll clip in drawLabel.
   */
  int rowHeight = 25;
  int colRank = 25;
  int colName = colRank + 100;
  int colScore = colRank + 205;
  /**
   * Left edge of the clip drawLabel scrolls names in: for a large-font glyph width w it is 29 +
   * 2w.
   */
  int nameWidth = colRank + UiConstants.largeFont.charWidth('哈') * 2 + 4;
  /**
   * One horizontal offset per score row for scrolling names; field initializers run in textual
   * order, so colName must be declared above this line.
   */
  int[] scrollX = new int[] { colName, colName, colName, colName, colName };
  /**
   * Width of that clip and the limit for drawing a name without scrolling; with colScore 230 it
   * works out to 197 - 4w, so it shrinks as the large font widens.
   */
  int scoreWidth = colScore - 2 * UiConstants.largeFont.charWidth('哈') - 4 - nameWidth;

  private SpriteImage menuImage0; // 带背景的菜单项背景
  private SpriteImage menuImage1; // 在光标位置的菜单项背景
  public static SpriteImage buttonImage;

  int menuX;
  int menuY;
  int menuSpacing;
  int textHeight;
  int rowsPerPage;
  int menuLength;
  int pageCount;
  int pageIndex;
  boolean aboutOpen;
  /**
   * True while the volume keys change the volume instead of moving the on/off focus; handleCommand
   * lets it stay on only while soundFocus is 0.
   */
  boolean volumeEditing;
  /**
   * 0 marks the on option and 1 the off option; confirming settings sets soundOn to soundFocus ==
   * 0.
   */
  int soundFocus;
  int digitWidth;
  int settingsX;
  int settingsY;
  static boolean soundOn = true;
  int menuHitX;
  int[] menuTops;
  int[] menuWidths;
  int menuStep;

  {
    // Instance initializers run in textual order, so the values set here are in place before
    // menuTops below is built from menuY and menuSpacing.
    menuX = 130;
    menuY = 90;
    menuSpacing = 22;
    textHeight = 18;
    rowsPerPage = 10;// 一页放10行
    menuLength = helpLines.length;
    pageCount = 1;
    pageIndex = 1;
    aboutOpen = false;
    volumeEditing = false; // 声音设置没有进入编辑状态
    soundFocus = 0;

    digitWidth = UiConstants.largeFont.charWidth('宽');
    // Centres a row of seven digitWidth glyphs, the span paintSettings uses for the on label,
    // slash and off label, on a fixed 240-pixel width rather than canvas.width.
    settingsX = (240 - digitWidth * 7) / 2;
    settingsY = 60;
    // Menu images are drawn centred on menuX, so a 56-pixel hit box starting at 130 - 28 = 102
    // covers x 102..158, centred on the items.
    menuHitX = menuX - 28;

    // 菜单开始的高度：menuY+menuSpacing*i
    // 菜单项点击区域的宽度为56
    // menuY=90 menuSpacing=22
    menuTops =
        new int[] {
          menuY,
          menuY + menuSpacing,
          menuY + menuSpacing * 2,
          menuY + menuSpacing * 3,
          menuY + menuSpacing * 4,
          menuY + menuSpacing * 5
        };
    menuWidths = new int[] { 56, 56, 56, 56, 56, 56 };
    menuStep = menuSpacing;
  }

  /**
   * The setup below runs only while coverImage is still null, so later calls keep the current
   * selection and screens and do not reload images; the sound flag is reloaded from the "lee"
   * store on every call.
   */
  public void setView(GameScreen2 c) {
    this.canvas = c;
    // 初始化代码
    if (coverImage == null) {

      flagK = false;
      coverImage = new SpriteImage(); // 初始化封面图像
      coverImage.load("/hunter/cover.png"); // 加载封面图像
      loadImages(); // 加载菜单高亮的那个页面的背景图片

      selected = 0; // 当前选中的菜单项
      // 封面图片显示在屏幕的中间
      // 获取封面图片的坐标
      coverX = (this.canvas.width - coverImage.getWidth()) / 2;
      coverY = (this.canvas.height - coverImage.getHeight()) / 2;

      inputLocked = false;

      // 界面初始化
      scoresOpen = false;
      helpOpen = false;
      if (this.canvas != null) {
        // 启动定时器
        this.canvas.startTimer(50);
      }
    }

    // 加载游戏设置
    loadSound("lee");
  }

  /**
   * Only stops the canvas timer; startGame and setView start it again with the argument 50.
   */
  public void onShow() {
    // 停止定时器
    canvas.stopTimer();
  }

  /** 存储是否有背景音乐 */
  public void saveSound(final String whichStore) {
    // Deleting first leaves the new store holding a single record, and a new RMS store gives its
    // first record ID 1, which is the ID loadSound reads; a missing store makes the delete throw,
    // which is ignored, as is any write failure below.
    try {
      RecordStore.deleteRecordStore(whichStore);
    } catch (Exception e) {
    }
    try {
      final RecordStore rs = RecordStore.openRecordStore(whichStore, true);
      final ByteArrayOutputStream baos = new ByteArrayOutputStream();
      final DataOutputStream dos = new DataOutputStream(baos);
      dos.writeBoolean(MenuScreen2.soundOn);
      final byte[] data = baos.toByteArray();
      rs.addRecord(data, 0, data.length);
      dos.close();
      baos.close();
      rs.closeRecordStore();
    } catch (Exception ex) {
    }
  }

  /** 加载是否有背景音乐 */
  public void loadSound(final String whichStore) {
    RecordStore rs = null;
    try {
      // Opening with create=true gives an empty store on first run; getRecord(1) then throws, the
      // exception is swallowed, the store is closed and soundOn keeps its current value.
      rs = RecordStore.openRecordStore(whichStore, true);
      final ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
      final DataInputStream dis = new DataInputStream(bais);
      // Reads back the single boolean that saveSound writes.
      MenuScreen2.soundOn = dis.readBoolean();
      dis.close();
      bais.close();
      rs.closeRecordStore();
    } catch (Exception e) {
      try {
        rs.closeRecordStore();
      } catch (Exception ex) {
      }
    }
  }

  /**
   * Works in two stages: the settings screen takes every key and returns, and otherwise the
   * main-menu switch runs first, after which the same key reaches the about, scores or help block
   * if one is open. Menu codes -1 to -5 are compared raw, while sub-screen paging also uses
   * getGameAction.
   */
  public void handleCommand(int action) {

    if (this.settingsOpen) {


      // Cancel leaves soundOn and VolumeStore untouched; the edited volume is dropped because
      // opening settings reloads it.
      if (action == UiConstants.KEY_SOFT_RIGHT) {
        this.settingsOpen = false;
      } else if (action == UiConstants.KEY_SOFT_LEFT || action == -5) {
        MenuScreen2.soundOn = (this.soundFocus == 0);
        VolumeStore.volume = this.volume;
        this.canvas.soundPlayer.setVolume(VolumeStore.volume);
        this.settingsOpen = false;
      }

      // Without editing, -1 and -2 move the focus between the two options and wrap, 0 to 1 and 1
      // to 0.
      if (action == -1) {
        if (!this.volumeEditing) {
          --this.soundFocus;
          this.soundFocus = ((this.soundFocus < 0) ? 1 : this.soundFocus);
        }
      } else if (action == -2) {
        if (!this.volumeEditing) {
          ++this.soundFocus;
          this.soundFocus = ((this.soundFocus > 1) ? 0 : this.soundFocus);
        }
      } else if (action == -3 || action == -4) {

        // -3 and -4 toggle editing, but the check below cancels it when the off option is focused,
        // so the volume can only be edited under the on option.
        this.volumeEditing = !this.volumeEditing;

        if (this.soundFocus == 1) {
          this.volumeEditing = false;
        }
      }

      // Steps of 20 keep the volume in 0..100 when it starts on a multiple of 20: 80 goes to 100,
      // 100 stays.
      if (this.volumeEditing && (action == -1 || action == Canvas.KEY_NUM0)) {
        if (this.volume < 100) {
          this.volume += 20;
        }

        // Each change resets animTimer to 40, which paintVolumeBars counts down once per frame,
        // and plays the canvas's default sound.
        this.animTimer = 40;
        this.canvas.playDefaultSound();
        return;
      }

      // Mirror of the branch above for -2 or key 1: 20 goes to 0 and 0 stays.
      if (this.volumeEditing && (action == -2 || action == Canvas.KEY_NUM1)) {
        if (this.volume > 0) {
          this.volume -= 20;
        }

        this.animTimer = 40;
        this.canvas.playDefaultSound();
        return;
      }

      // Keys that matched nothing are still consumed, so no key pressed on the settings screen
      // reaches the menu logic.
      return;

    }


    // -3 and -4 move through the six items with wraparound: from 0, -3 goes to 5, and from 5, -4
    // goes to 0.
    switch (action) {
      case -3:
        --this.selected;
        if (this.selected < 0) {
          this.selected = 5;
        }
        break;
      case -4:
        ++this.selected;
        if (this.selected > 5) {
          this.selected = 0;
        }
        break;
      // update keeps selected at 0 while a sub-screen is shown, so confirm inside a sub-screen
      // lands on case 0, whose guard stops the game from starting; the key then reaches that
      // sub-screen's paging code below.
      case -5:
      case UiConstants.KEY_SOFT_LEFT:
        switch (this.selected) {
          case 0:
            if (!this.helpOpen && !this.aboutOpen && !MenuScreen2.scoresOpen & !this.settingsOpen) {
              this.startGame();
              this.animTimer = 0;
              break;
            }
            break;
          case 1:
            // The focus opens on the option that matches the current flag.
            if (MenuScreen2.soundOn) {
              this.soundFocus = 0;
            } else {
              this.soundFocus = 1;
            }

            this.animTimer = 0;
            this.pageCount = 1;
            this.pageIndex = 0;
            this.tick = 0;
            this.settingsOpen = true;
            this.volume = VolumeStore.volume;
            this.volumeEditing = false;
            break;
          case 2:
            this.animTimer = 0;
            MenuScreen.confirm.mode = 2;
            GameAppBase.menu.showScores(1, 0, 1, 5);
            MenuScreen2.scoresOpen = true;
            // 重置名字滚动位置
            for (int i = 0; i < scrollX.length; i++) {
              scrollX[i] = colName;
            }
            break;
          case 3:
            this.animTimer = 0;
            this.pageCount = 3;
            // Starting at 0 works because the same key falls through to the paging block below in
            // this call, which moves pageIndex to 1 when read as FIRE (always for -6 and -5).
            this.pageIndex = 0;
            this.tick = 0;
            this.helpOpen = true;
            break;
          case 4:
            this.animTimer = 0;
            this.pageCount = 2;
            // As with help, the same key then moves pageIndex from 0 to 1 in the about block
            // below.
            this.pageIndex = 0;
            this.aboutOpen = true;
            break;
          case 5:
            // Sound on/off is written to the store here on exit; confirming settings only changes
            // it in memory.
            this.saveSound("lee");
            this.exitGame();
            break;
          default:
            break;
        }
        break;
    }

    // Soft-left and -5 are forced to FIRE below, so in about and help confirm always pages
    // forward, whatever this mapping returns.
    int gameCode = this.canvas.getGameAction(action);

    if (this.aboutOpen) {

      if (action == UiConstants.KEY_SOFT_RIGHT) {
        this.aboutOpen = false;
      } else if (action == UiConstants.KEY_SOFT_LEFT || action == -5) {
        gameCode = Canvas.FIRE;
      }
      if (gameCode == Canvas.LEFT || action == Canvas.KEY_NUM2) {
        // Pages wrap within 1..pageCount.
        this.pageIndex = ((this.pageIndex == 1) ? this.pageCount : (this.pageIndex - 1));
      } else if (gameCode == Canvas.RIGHT || gameCode == Canvas.FIRE || action == Canvas.KEY_NUM8) {
        // Forward paging wraps from pageCount back to 1: with pageCount 2, page 2 goes to 1.
        this.pageIndex = ((this.pageIndex == this.pageCount) ? 1 : (this.pageIndex + 1));
      }

      return;

    }

    if (MenuScreen2.scoresOpen) {

      // Only the right soft key closes the scores; every other key is consumed here.
      if (action == UiConstants.KEY_SOFT_RIGHT) {
        MenuScreen2.scoresOpen = false;
        this.canvas.flushFrame();
      }
      return;

    }

    if (this.helpOpen) {

    	
      if (action == UiConstants.KEY_SOFT_RIGHT) {
        this.helpOpen = false;

      } else if (action == UiConstants.KEY_SOFT_LEFT || action == -5) {
        gameCode = Canvas.FIRE;
      }
      // Same paging as about, with the pageCount of 3 set by the help item: forward goes 1, 2, 3,
      // 1.
      if (gameCode == Canvas.LEFT || action == Canvas.KEY_NUM2) {
        this.pageIndex = ((this.pageIndex == 1) ? this.pageCount : (this.pageIndex - 1));
      } else if (gameCode == Canvas.RIGHT || gameCode == Canvas.FIRE || action == Canvas.KEY_NUM8) {
        this.pageIndex = ((this.pageIndex == this.pageCount) ? 1 : (this.pageIndex + 1));
      }
      return;

    }

  }

  public void onAction(int pressedKey) {}

  // 绘制显示帮助的方法
  public void paintHelp() {
      paintFrame(); // 绘制边框
      int textX=70;
      int textY=41;
      canvas.offscreenGraphics.setFont(UiConstants.largeFont);
      // An x of width/2 - 30 centres the title over the left panel that paintFrame draws shifted
      // 30 pixels left; for width 240 that panel spans x 10..170, centre 90.
      drawShadowText("帮  助",
                     (canvas.width >> 1)-30, 18,
                   Graphics.TOP | Graphics.HCENTER);

      canvas.offscreenGraphics.setFont(UiConstants.smallFont);
      canvas.offscreenGraphics.setColor(0x000000);
      // Ten rows of 18 pixels starting at y 41 end by y 221, which matches this 180-pixel clip.
      canvas.offscreenGraphics.setClip(0,textY,240,180);
      /* 循环绘制相应的每一行 */
      for(int i=0;i<rowsPerPage; i++)
      {
         /* 页所需的文本的相应索引 */
         int index = i + (pageIndex - 1) * rowsPerPage;
         if(index<helpLines.length && helpLines[index] != null)
         {
            // 绘制帮助项目
            this.canvas.drawShadowText(
                  helpLines[index],
                  textX, textY + i * textHeight,
                  0);
         }
         else
             break;
      }
      
      // Restores the full-screen clip so the page counter and later drawing are not cut to the
      // text area.
      canvas.offscreenGraphics.setClip(0,0,canvas.width,canvas.height);
      // 绘制显示当前第几页的文本
      this.canvas.drawShadowText(
                              "" + pageIndex + "/" + pageCount,
                               canvas.width - 40,
                               (canvas.height -
                              UiConstants.smallFont.getHeight()) >> 1,
                              Graphics.HCENTER);
  }

  /** 更新封面游戏的状态 */
  public void update() {
    // 绘制封面游戏图片
    canvas.drawSprite(coverX, coverY,
                     coverImage.getWidth(), coverImage.getHeight(), 0, 0,
                     coverImage);

    // Only the first flag that is set, in this order, is drawn; each branch resets selected to 0,
    // which the confirm handling in handleCommand relies on.
    if (scoresOpen) {
      // 绘制得分和按钮栏
      paintScores();
      canvas.drawButtonBar(false, 2);
      this.selected = 0;
      return;
    }
    if (helpOpen) {
      // 绘制帮助文本和按钮栏
      paintHelp();
      canvas.drawButtonBar(false, 2);
      canvas.drawButtonBar(true, 5);
      this.selected = 0;
      return;
    }

    if (aboutOpen) {
        // 绘制关于页面和按钮栏
      paintAbout();
        canvas.drawButtonBar(false, 2);
        this.selected = 0;
        canvas.drawButtonBar(true, 5);
        return;
      }

    if (settingsOpen) {
      // 绘制设置界面(绘制边框，声音设置)和按钮栏
        this.paintSettings(); 
        canvas.drawButtonBar(false, 2);
      this.selected = 0;
      canvas.drawButtonBar(true, 0);
      // Drawn after paintSettings so the bars sit on top of its button box.
      paintVolumeBars();
      return;
    }

    // 绘制主菜单
      paintMainMenu();
      // 绘制版本号
      canvas.offscreenGraphics.setFont(UiConstants.smallFont);

      canvas.offscreenGraphics.setColor(0x000000);
      canvas.offscreenGraphics.drawString("Ver "+GameScreen2.version,2,canvas.height-2, Graphics.BOTTOM | Graphics.LEFT);
      
  }

  // 跳转到游戏界面，游戏开始
  public void startGame() {
    // 停止定时器
    canvas.stopTimer();
    // The scene is swapped, reset and given its sprites between stopping and restarting the timer,
    // so the first timed frame finds the new scene ready.
    canvas.currentScene = nextScreen;
    nextScreen.reset();
    nextScreen.updateSprites();
    // 启动定时器
    canvas.startTimer(50);
  }

  // 退出应用
  public void exitGame() {
    canvas.gameApp.exitApp();
  }

  // 绘制边框
  public void paintBorder() {
    // The rectangle spans x 1..width - 2 and y 48..height - 2.
    canvas.offscreenGraphics.setColor(0x000000);
    canvas.offscreenGraphics.drawRect(1, 48,
                     canvas.getWidth() - 3,
                     canvas.getHeight() - 50);
  }

  //音量设置
  private void paintVolumeBars() {
          // Full clip first, since earlier drawing in the frame may have left a narrower one.
          canvas.offscreenGraphics.setClip(0, 0, canvas.width, canvas.height);

          if (volumeEditing) {
              canvas.offscreenGraphics.setColor(0xffa500);
          } else {
              canvas.offscreenGraphics.setColor(0xc0c0c0);
          }
          // volume / 20 is the number of filled bars, clamped to 0..5; volume 60 fills bars 1 to 3
          // and outlines bars 4 and 5.
          int maxVolume = volume / 20;
          if (maxVolume < 0) {
              maxVolume = 0;
          } else if (maxVolume > 5) {
              maxVolume = 5;
          }

          for (int index = 1; index <= maxVolume; index++) {
              // Bar i sits at x 75 + 15i with top 170 - 8i and height 10 + 8i, so every bar ends
              // at y 180 and each is 8 pixels taller than the last: bar 1 is 18 tall at x 90, bar
              // 5 is 50 tall at x 150.
              canvas.offscreenGraphics.fillRect(75 + index * 15, 170 - index * 15 + index * 7, 10, 10 + index * (10 - 2));
          }

          for (int index = maxVolume + 1; index <= 5; index++) {
              canvas.offscreenGraphics.drawRect(75 + index * 15, 170 - index * 15 + index * 7, 10, 10 + index * (10 - 2));
          }
           
        // Counts down the 40 set by each volume change, one step per settings frame.
        animTimer--;
      }

  /**
   * Draws one name that is too wide for its column, clipped to the strip from nameWidth that is
   * scoreWidth wide, then moves that row's offset 3 pixels left for the next frame. Once the
   * name's right end, scrollX + stringWidth, has passed left of nameWidth, the offset jumps back
   * to colName and the scroll starts again. key is the score row and must be below scrollX.length,
   * which is 5.
   */
  void drawLabel (int key, String value, int y,int anchor) {
      canvas.offscreenGraphics.setClip(nameWidth, y, scoreWidth, rowHeight);
      drawText (value, scrollX[key], y,anchor);
      scrollX[key] =
        scrollX[key] < (nameWidth -
                        UiConstants.smallFont.stringWidth(value)) ?
          colName : scrollX[key] - 3;
      canvas.offscreenGraphics.setClip(0, 0, canvas.width, canvas.height);
    }

  
  /** 游戏界面排行榜 得分 */
  public void paintScores() {
    // Headers are at y 70, the first row at 100, then rowHeight 25 per row, so row i = 2 is drawn
    // at y 150.
    int y=70;
    paintFrame(); // 绘制边框
    canvas.offscreenGraphics.setFont(UiConstants.largeFont);
    drawShadowText("高分榜",
                   (canvas.width >> 1)-30, 18,
                   Graphics.TOP | Graphics.HCENTER);
      canvas.offscreenGraphics.setFont(UiConstants.smallFont);

    drawText("名次", colRank,y,Graphics.TOP | Graphics.LEFT );
    drawText(  "姓名", colName,y,Graphics.TOP | Graphics.HCENTER);
    drawText(  "得分", colScore,y,
              Graphics.TOP | Graphics.RIGHT);

          y+=30;
          
          for (int i = 0; i < GameScreen2.scores.length; i++) {
            drawText("" + (i + 1),colRank,y,
                    Graphics.TOP | Graphics.LEFT);

        // 名字能放下时直接绘制，否则滚动显示
      if(UiConstants.smallFont.stringWidth(this.canvas.scores[i].name) <= scoreWidth) {
        this.drawText(
                              this.canvas.scores[i].name,
                             colName,y,
                             Graphics.TOP | Graphics.HCENTER);
          }else {
            drawLabel(i, this.canvas.scores[i].name, y,Graphics.TOP | Graphics.LEFT);
          }

          drawText("" + this.canvas.scores[i].value,colScore,y,
                 Graphics.TOP | Graphics.RIGHT);
          y+=rowHeight;
        }
    
  }

  /** 加载图片，加载菜单及高亮的图片背景 */
  public void loadImages() {

    // 加载菜单及高亮的图片背景
    this.menuImage0 = new SpriteImage();
    this.menuImage1 = new SpriteImage();
    MenuScreen2.buttonImage = new SpriteImage();

    this.menuImage0.load("/hunter/menu0.png");
    this.menuImage1.load("/hunter/menu1.png");
    MenuScreen2.buttonImage.load("/hunter/button.png");

    // Also loads the stored volume into VolumeStore, which the settings item copies into its
    // working volume.
    VolumeStore.openStore();// 打开声音存储数据库
    VolumeStore.loadVolume();// 加声音
    VolumeStore.closeStore();// 关闭声音存储数据库
  }

  /**
   * Draws all six items with the plain background and yellow text outlined in near-black, then
   * draws the selected item again with the highlight image and red text on black, so the highlight
   * covers its plain copy. Item i is at menuY + 22i, the same rows menuTops uses for tap testing.
   */
  public void paintMainMenu() {
    // 绘制主菜单文本
    String[] menuNames = {
                "开  始",
                "设  置",
                "高分榜",
                "帮  助",
                "关  于",
                "退  出"};

    canvas.offscreenGraphics.setFont(UiConstants.smallFont);
    canvas.offscreenGraphics.setClip(0, 0, canvas.width, canvas.height);
    for (int i = 0; i < menuNames.length; i++) {
       // 绘制菜单背景
      canvas.offscreenGraphics.drawImage(
                menuImage0.image, menuX, menuY+i*menuSpacing,
                Graphics.TOP | Graphics.HCENTER);
      
      // 绘制菜单文字
      drawOutlinedText(
                menuNames[i],
                 menuX, menuY + i * menuSpacing + 3,
                 Graphics.TOP | Graphics.HCENTER,
                 0x141414,
                 0xffff00);
    }

    // 绘制选中项的高亮背景
     canvas.offscreenGraphics.drawImage(menuImage1.image,
                              menuX, menuY + selected * menuSpacing,
                              Graphics.TOP | Graphics.HCENTER);
     // 绘制菜单文字
     drawOutlinedText(
                     menuNames[selected],
                      menuX, menuY + selected * menuSpacing + 3,
                     Graphics.TOP | Graphics.HCENTER,
                      0x000000,
                     0xff0000);
  }

  //绘制主菜单边框
  // 原点在(-30,0)；超出部分要删除，所以clip设为(0,0,width,height)
  public void paintFrame() {

    final int startX = 40;//t绘制左边时外边的第一个点x坐标
    final int startY = 10;//t绘制左边时外边的第一个点y坐标
    
    //清空clip，使图片显示全
    canvas.offscreenGraphics.translate(-30, 0);//第一部分横坐标移30
    canvas.offscreenGraphics.setClip(0, 0, canvas.width,
                                  canvas.height);
    // 绘制外边框：第一道边框
    canvas.offscreenGraphics.setColor(0x169618);  // 边框线条颜色
    // Three nested rounded rectangles: a dark outline, a mid-green fill one pixel in and a light
    // fill five pixels in; with the -30 shift the outer one spans screen x 10 to width - 70.
    canvas.offscreenGraphics.drawRoundRect( startX,    startY,  // 外边框起点：x,y
                                     (canvas.width -startX*2),//t 以下是width,height
                                      (canvas.height - startY * 2), 8, 8);

    // 绘制外边框：第二道边框
    canvas.offscreenGraphics.setColor(0x31bd33);  // 边框填充颜色
    canvas.offscreenGraphics.fillRoundRect( startX+1, startY+1,
                                     (canvas.width -(startX+1)*2)+1,//t 以下是width,height
                                     (canvas.height - (startY + 1) * 2)+1, 8, 8);

    // 绘制外边框：第三道边框
    canvas.offscreenGraphics.setColor(0x85ff8b);  // 边框填充颜色
    canvas.offscreenGraphics.fillRoundRect( startX+5, startY+5,
                                     (canvas.width -(startX+5)*2),//t 以下是width,height
                                     (canvas.height - (startY + 5) * 2), 8, 8);




    // 绘制右边框
    canvas.offscreenGraphics.translate(30,0); // 原点坐标恢复到(0,0)
    // The translate back by 30 above must stay paired with the -30 shift, or everything drawn
    // later in the frame is offset. The right panel is 56 wide and ends one pixel from the right
    // edge, so for width 240 it starts at x 183.
    final int rightWith = 56;//右边框的宽度
    final int rightX=canvas.width-rightWith-1;//右边x起始坐标
    final int rightY=10;//右边y起始坐标
    //清空clip，使图片显示全
    canvas.offscreenGraphics.setClip(0, 0, canvas.width,
                                  canvas.height);
    // 绘制外边框：第一道边框
    canvas.offscreenGraphics.setColor(0x169618);  // 边框线条颜色
    canvas.offscreenGraphics.drawRoundRect( rightX,    rightY,  // 外边框起点：x,y
                                     rightWith,//宽度
                                      (canvas.height - rightY * 2), 8, 8);

    // 绘制外边框：第二道边框
    canvas.offscreenGraphics.setColor(0x31bd33);  // 边框填充颜色
    canvas.offscreenGraphics.fillRoundRect(  rightX+1, rightY+1,
                                     rightWith-1,//宽度
                                     (canvas.height - (rightY + 1) * 2)+1, 8, 8);

    // 绘制外边框：第三道边框
    canvas.offscreenGraphics.setColor(0x85ff8b);  // 边框填充颜色
    canvas.offscreenGraphics.fillRoundRect(  rightX+5, rightY+5,
                                     rightWith-10,//宽度
                                     (canvas.height - (rightY + 5) * 2), 8, 8);
  }

  // 黄色文字，四周带深色阴影
  public void drawShadowText(String text, int x, int y, int anchor) {
    // The four dark copies are offset diagonally by one pixel, while drawOutlinedText below uses
    // straight offsets.
    canvas.offscreenGraphics.setColor(10, 10, 10);
    canvas.offscreenGraphics.drawString(text, x - 1, y - 1, anchor);
    canvas.offscreenGraphics.drawString(text, x + 1, y + 1, anchor);
    canvas.offscreenGraphics.drawString(text, x + 1, y - 1, anchor);
    canvas.offscreenGraphics.drawString(text, x - 1, y + 1, anchor);
    canvas.offscreenGraphics.setColor(255, 255, 0);
    canvas.offscreenGraphics.drawString(text, x, y, anchor);
  }

  // 带描边的文字：outlineColor为描边颜色，textColor为文字颜色
  public void drawOutlinedText(String text, int x, int y, int anchor, int outlineColor, int textColor) {
    canvas.offscreenGraphics.setColor(outlineColor);
    canvas.offscreenGraphics.drawString(text, x - 1, y, anchor);
    canvas.offscreenGraphics.drawString(text, x + 1, y, anchor);
    canvas.offscreenGraphics.drawString(text, x, y - 1, anchor);
    canvas.offscreenGraphics.drawString(text, x, y + 1, anchor);
    canvas.offscreenGraphics.setColor(textColor);
    canvas.offscreenGraphics.drawString(text, x, y, anchor);
  }

  //绘制设置界面的按钮
  //原点在(-30,0);超出部分要删除，所以clip设为(0,0,width,height)
  public void paintButton() {
    int firstX;
    int firstY;
    int secondX;
    int secondY;
    
    // When editing, the box frames the volume bars: 80 by 95 at screen (85, 110), around bars
    // covering x 90..160 and y 130..180. Otherwise it is 170 by 40 at screen (40, 50), behind the
    // on/off row at y 60.
    if(volumeEditing)
     {
        firstX=115;
        firstY=110;
        secondX=80;
        secondY=95;
     }
     else
     {
        firstX=70;
        firstY=50;
        secondX=170;
        secondY=40;
     }
        //绘制绿色大按钮
        canvas.offscreenGraphics.translate(-30, 0);//原点平移到(-30,0)
        canvas.offscreenGraphics.setClip(0, 0, canvas.width, canvas.height);
        canvas.offscreenGraphics.setColor(22, 150, 24);
        // secondX and secondY are passed as width and height, not as a second corner.
        canvas.offscreenGraphics.drawRoundRect(firstX, firstY, secondX, secondY, 8, 8);
        canvas.offscreenGraphics.setColor(49, 189, 51);
        canvas.offscreenGraphics.fillRoundRect(firstX+1,firstY+1,secondX-1,secondY-1,8,8);
        canvas.offscreenGraphics.setColor(133, 255, 139);
        canvas.offscreenGraphics.fillRoundRect(firstX+3,firstY+3,secondX-6,secondY-6,8,8);

// Undoes the -30 shift; without it everything drawn after the button would be offset.
canvas.offscreenGraphics.translate(30, 0);//原点平移到(0,0)
  }
  

  /**
   * Draws the frame, the button box and the title, then the on/slash/off row at settingsY: the on
   * label starts at settingsX and the off label 3 * digitWidth + 10 + slash width to its right,
   * the same spans onPointerPressed tests. While editing both labels are greyed; otherwise the
   * focused one is red and the other yellow.
   */
  public void paintSettings() {
        paintFrame();
        paintButton();


        canvas.offscreenGraphics.setFont(UiConstants.largeFont);
        drawShadowText("声音设置",
              (canvas.width >> 1)-30,
              18,
              Graphics.TOP | Graphics.HCENTER);

        int firstColor = 0xffcc00;
        int secondColor = 0xffcc00;
        if (volumeEditing) {
            secondColor = 0xc0c0c0;
            firstColor=0x000000;
            drawOutlinedText("开　启", settingsX, settingsY,
                    Graphics.TOP | Graphics.LEFT, firstColor, secondColor);
            drawOutlinedText("/", settingsX + 3 * digitWidth + 5, settingsY,
                            Graphics.TOP | Graphics.LEFT, firstColor, firstColor);
            drawOutlinedText("关　闭", settingsX + 3 * digitWidth + 5 + UiConstants.largeFont.charWidth('/') + 5,settingsY,
                    Graphics.TOP | Graphics.LEFT, firstColor, secondColor);
        } else {
          if (soundFocus == 0) {
                firstColor = 0xff0000;
                secondColor = 0xffcc00;
            } else {
                firstColor = 0xffcc00;
                secondColor = 0xff0000;
            }
          drawOutlinedText("开　启", settingsX, settingsY,
                    Graphics.TOP | Graphics.LEFT, 0x996600, firstColor);
          drawOutlinedText("/", settingsX + 3 * digitWidth + 5,settingsY,
                            Graphics.TOP | Graphics.LEFT, 0x996600, 0xffcc00);
          drawOutlinedText("关　闭", settingsX + 3 * digitWidth + 5 + UiConstants.largeFont.charWidth('/') + 5,settingsY,
                    Graphics.TOP | Graphics.LEFT, 0x996600, secondColor);
        }
    }

  /**
   * Draws about page 1 or 2 as chosen by pageIndex; any other value draws only the title and the
   * counter. The trailing spaces widen each centred string, which moves the visible text left of
   * centre.
   */
  public void paintAbout()
  {
    paintFrame();
    canvas.offscreenGraphics.setFont(UiConstants.largeFont);
    drawShadowText("关  于",
                  (canvas.width >> 1)-30, 18,
                  Graphics.TOP | Graphics.HCENTER);

    canvas.offscreenGraphics.setFont(UiConstants.smallFont);
    canvas.offscreenGraphics.setClip(0, 0, 320, 320);
    canvas.offscreenGraphics.setColor(0x000000);


    if(pageIndex == 1) //第1页
    {
      drawCenteredText( "版权所属:            ", 60);
      drawCenteredText( "示例游戏            ", 85);
      drawCenteredText( "工作室            ", 110);
      drawCenteredText( "更多帮助请访问:            ", 135);
      drawCenteredText( "www.studio.example            ", 160);
      drawCenteredText( "游戏版本: Ver "+GameScreen2.version + "          ", 185);
    }
    else if(pageIndex == 2) //第2页
    {
      drawCenteredText( "客服电话:            ", 60);
      drawCenteredText( "000-00000000            ", 85);
      drawCenteredText( "客服邮件:            ", 110);
      drawCenteredText( "help@studio.example            ", 135);
    }
    this.canvas.drawShadowText("" + pageIndex + "/" + pageCount,canvas.width - 40,
                    (canvas.height - UiConstants.smallFont.getHeight()) >> 1,
                    Graphics.HCENTER);
  }

  /**
   * Centres on the full canvas width, not on the left panel.
   */
  public void drawCenteredText(String text, int y) {
    // The white copy one pixel down and right, then black on top, gives a light drop shadow; y is
    // the top.
    canvas.offscreenGraphics.setColor(0xffffff);
    canvas.offscreenGraphics.drawString(text, 1 + (canvas.width >> 1),
                     1 + y, Graphics.TOP | Graphics.HCENTER);
    canvas.offscreenGraphics.setColor(0x000000);
    canvas.offscreenGraphics.drawString(text, canvas.width >> 1,
                     y, Graphics.TOP | Graphics.HCENTER);
  }

  /**
   * Draws olive text over a darker copy offset one pixel down and right; the score table uses it.
   */
  public void drawText(String text,int x, int y,int anchor) 
  {
 	  canvas.offscreenGraphics.setColor(0x666600);
      canvas.offscreenGraphics.drawString(text, x + 1, y + 1, anchor);
 	  canvas.offscreenGraphics.setColor(0x9b9424);
      canvas.offscreenGraphics.drawString(text, x, y, anchor);
  }
 
  /**
   * Handles a tap by checking about, scores, help and settings in that order before the main menu;
   * soft-key areas are tested through the canvas, and each sub-screen branch returns so a tap
   * never reaches the menu behind it.
   */
  public void onPointerPressed(int x, int y) {


   
    System.out.println(x+" and "+y);


    if (aboutOpen) {
      if (canvas.isRightSoftKey(x, y)) {
        this.aboutOpen = false;
      } else if (canvas.isLeftSoftKey(x, y)) {
        // The left soft key only pages forward here, wrapping from the last page to 1.
        pageIndex = ((pageIndex == pageCount) ? 1 : pageIndex + 1);
      }
    
      return;

    }

    if (scoresOpen) {

      if (canvas.isRightSoftKey(x, y)) {
          scoresOpen = false;
      }
      return;

    }

    if (this.helpOpen) {
      if (canvas.isRightSoftKey(x, y)) {
        this.helpOpen = false;
      } else if(canvas.isLeftSoftKey(x, y)) {
               pageIndex = ((pageIndex == pageCount) ? 1 : pageIndex + 1);
             }
      return;
    }

    if (settingsOpen){
      if (canvas.isRightSoftKey(x, y)) {
        this.settingsOpen = false;
      } else if(canvas.isLeftSoftKey(x, y)) {
        // Confirm goes through handleCommand, so taps and keys share the commit path.
        handleCommand(UiConstants.KEY_SOFT_LEFT);
      } else if(y >= this.settingsY && y <= this.settingsY + 20) {
        if (x >= this.settingsX && x <= this.settingsX + 3 * this.digitWidth) {
          this.soundFocus = 0;
        } 
        else if (x >= (this.settingsX + 3 * this.digitWidth + 5 + UiConstants.largeFont.charWidth('/') + 5) &&
                  x <= (this.settingsX + 3 * this.digitWidth + 5 + UiConstants.largeFont.charWidth('/') + 5 + 3 * this.digitWidth)) {
          this.soundFocus = 1;
        }
      }
      return;
    }
    
    // Tests each item's 56 by 22 box at x 102; the first match wins and is activated as key -5, so
    // one tap both selects and opens an item: a tap at (120, 140) falls in row 2, y 134..156, and
    // opens the high scores.
    for(int i=0; i<menuTops.length; i++) {
        if(GameScreen2.pointInBounds(
                               new Point2(x, y),
                               new Box(menuHitX, menuTops[i], menuWidths[i],menuStep))) {

            selected = i;

            handleCommand(-5);
            break;
        }
    }
  }

}
