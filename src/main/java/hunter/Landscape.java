/*
 * Draws a parallax background of mountains, trees and grass onto the game's offscreen graphics.
 * setup must run before the draw and scroll methods, because it sets renderer, loads the grass and
 * tree sheets, sets each layer's start x, step and scroll limit, and places the trees at random.
 * scrollLeft and scrollRight move hillPos, treePos and grassPos by 4, 12 and 8 px and clamp them.
 * Each draw subtracts one offset from world x: mountains use hillPos, trees use grassPos, and both
 * grass strips use treePos.
 */
package hunter;

import javax.microedition.lcdui.Graphics;

public class Landscape
{

    public Landscape()
    {
        renderer = null;
        grassImage = null;
        treeImage = null;
        scrollLimitTree = 0;
        scrollLimitGrass = 0;
        scrollLimitHill = 0;
        treeStep = 0;
        grassStep = 0;
        hillStep = 0;
        treeBox = null;
        grassBox = null;
        // The tree sheet holds three 84-px variants side by side. treeOffsets gives each variant's
        // source x and treeWidths its width.
        treeOffsets = new int[] {
            0, 84, 168
        };
        treeWidths = new int[] {
            84, 84, 84
        };
        treeCount = 12;
        hillBox = null;
        scrollDir = 0;
        // Six fixed mountains: world x, top y, and which of the four mountain images each one
        // uses.
        mountainX = new int[] {
            -50, 90, 190, 230, 350, 420
        };
        mountainY = new int[] {
            64, 105, 100, 70, 105, 115
        };
        mountainKind = new int[] {
            1, 0, 3, 1, 2, 3
        };
        mountainCount = mountainKind.length;
        mountainImages = null;
        smallGrassImage = null;
        treePos = new Point();
        grassPos = new Point();
        hillPos = new Point();
        treeKinds = new int[treeCount];
        treeX = new int[treeCount];
        treeY = new int[treeCount];
        loadImages();
    }

    /**
     * Clearing grassImage makes the next setup reload the sheets and re-roll the tree layout,
     * since setup tests only grassImage.
     */
    public void reset()
    {
        grassImage = null;
        grassImage = null;
    }

    public void setup(GameScreen2 game)
    {
        renderer = game;
        // Only the first setup after construction or reset builds the layout; later calls just
        // rebind renderer.
        if(grassImage == null)
        {
            grassImage = new SpriteImage();
            treeImage = new SpriteImage();
            grassImage.load("/hunter/grass.png");
            treeImage.load("/hunter/tree.png");
            grassPos.x = 120;
            grassPos.y = 0;
            treePos.x = 180;
            treePos.y = 0;
            hillPos.x = 60;
            hillPos.y = 0;
            treeStep = 12;
            grassStep = 8;
            hillStep = 4;
            hillBox = new Rect();
            hillBox.topLeft.x = 0;
            hillBox.topLeft.y = 0;
            hillBox.bottomRight.x = renderer.width * 3;
            hillBox.bottomRight.y = renderer.height;
            treeBox = new Rect();
            treeBox.topLeft.x = treePos.x;
            treeBox.topLeft.y = treePos.y;
            treeBox.bottomRight.x = treePos.x + renderer.width;
            treeBox.bottomRight.y = treePos.y + renderer.height;
            grassBox = new Rect();
            grassBox.topLeft.x = grassPos.x;
            grassBox.topLeft.y = grassPos.y;
            grassBox.bottomRight.x = grassPos.x + renderer.width;
            grassBox.bottomRight.y = grassPos.y + renderer.height;
            // Scroll limits are per-layer world widths. For width 240 they are trees 600, grass
            // 480 and hills 360, so the scroll methods clamp the offsets at 360, 240 and 120.
            scrollLimitTree = renderer.width * 5 / 2;
            scrollLimitGrass = renderer.width * 2;
            scrollLimitHill = renderer.width * 3 / 2;
            // Each tree is placed a random 50-100 step right of the previous one, starting from
            // -60. treeY is how far its top sits above the screen bottom, 110-130 px.
            int layerX = -60;
            for(int k = 0; k < treeCount; k++)
            {
                treeKinds[k] = renderer.randomInt(0, treeOffsets.length - 1);
                layerX += renderer.randomInt(50, 100);
                treeX[k] = layerX;
                treeY[k] = renderer.randomInt(110, 130);
            }

        }
    }

    public void drawMountains()
    {
        drawMountainLayer();
    }

    public void onHide()
    {
    }

    public void drawTrees()
    {
        // The boxes are refreshed first so the visibility test uses the current grassPos.
        updateBoxes();
        for(int i = 0; i < treeCount; i++)
            if(treeKinds[i] <= treeX.length - 1 && isVisible(treeX[i], grassBox))
                renderer.drawSprite(treeX[i] - grassPos.x, renderer.height - treeY[i], treeWidths[treeKinds[i]], treeImage.getHeight(), treeOffsets[treeKinds[i]], 0, treeImage);

    }

    public void drawGrass()
    {
        updateBoxes();
        // The clip is set to the full screen so the three strips can cover the whole width.
        renderer.offscreenGraphics.setClip(0, 0, renderer.width, renderer.height);
        // Grass scrolls with treePos, not grassPos. Three copies are tiled side by side.
        renderer.offscreenGraphics.drawImage(grassImage.image, -treePos.x, renderer.height - grassImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        renderer.offscreenGraphics.drawImage(grassImage.image, -treePos.x + grassImage.getWidth(), renderer.height - grassImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        renderer.offscreenGraphics.drawImage(grassImage.image, -treePos.x + (grassImage.getWidth() << 1), renderer.height - grassImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Each offset is lowered by its step and clamped at 0. Every layer overwrites scrollDir in
     * turn, so it ends up reflecting only the hill layer. For example, hillPos.x 2 becomes 2 - 4 =
     * -2, is clamped to 0, and scrollDir is 0 even if trees still moved.
     */
    public void scrollLeft()
    {
        grassPos.x -= grassStep;
        if(grassPos.x < 0)
        {
            grassPos.x = 0;
            scrollDir = 0;
        } else
        {
            scrollDir = 1;
        }
        treePos.x -= treeStep;
        if(treePos.x < 0)
        {
            treePos.x = 0;
            scrollDir = 0;
        } else
        {
            scrollDir = 1;
        }
        hillPos.x -= hillStep;
        if(hillPos.x < 0)
        {
            hillPos.x = 0;
            scrollDir = 0;
        } else
        {
            scrollDir = 1;
        }
    }

    /**
     * The mirror of scrollLeft, with upper bounds of limit minus screen width. With width 240 the
     * hill offset goes from 60 to 120 in 15 steps of 4, leaving scrollDir 2. The 16th step is
     * clamped and sets scrollDir to 0.
     */
    public void scrollRight()
    {
        grassPos.x += grassStep;
        if(grassPos.x > scrollLimitGrass - renderer.width)
        {
            grassPos.x = scrollLimitGrass - renderer.width;
            scrollDir = 0;
        } else
        {
            scrollDir = 2;
        }
        treePos.x += treeStep;
        if(treePos.x > scrollLimitTree - renderer.width)
        {
            treePos.x = scrollLimitTree - renderer.width;
            scrollDir = 0;
        } else
        {
            scrollDir = 2;
        }
        hillPos.x += hillStep;
        if(hillPos.x > scrollLimitHill - renderer.width)
        {
            hillPos.x = scrollLimitHill - renderer.width;
            scrollDir = 0;
        } else
        {
            scrollDir = 2;
        }
    }

    /**
     * Each box follows its layer offset and is one screen wide and high. In this class only
     * grassBox is read, by drawTrees.
     */
    public void updateBoxes()
    {
        treeBox.topLeft.x = treePos.x;
        treeBox.topLeft.y = treePos.y;
        treeBox.bottomRight.x = treePos.x + renderer.width;
        treeBox.bottomRight.y = treePos.y + renderer.height;
        grassBox.topLeft.x = grassPos.x;
        grassBox.topLeft.y = grassPos.y;
        grassBox.bottomRight.x = grassPos.x + renderer.width;
        grassBox.bottomRight.y = grassPos.y + renderer.height;
    }

    /**
     * Returns true when comp lies strictly inside the window widened by 210 px on each side. For a
     * window 120..360 that means x from -89 to 569.
     */
    public boolean isVisible(int comp, Rect window)
    {
        return comp > window.topLeft.x - 210 && comp < window.bottomRight.x + 210;
    }

    /**
     * The mountain images and the small grass strip are loaded once at construction, unlike the
     * grass and tree sheets that setup loads and reset drops.
     */
    void loadImages()
    {
        mountainImages = new SpriteImage[4];
        for(int j = 0; j < mountainImages.length; j++)
        {
            mountainImages[j] = new SpriteImage();
            mountainImages[j].load("/hunter/mountain" + j + ".png");
        }

        smallGrassImage = new SpriteImage();
        smallGrassImage.load("/hunter/smallgrass.png");
    }

    void drawMountainLayer()
    {
        // Each mountain is drawn whole at world x minus hillPos.x. Hills move 4 px per scroll, the
        // slowest layer.
        for(int j = 0; j < mountainCount; j++)
            renderer.drawSprite(mountainX[j] - hillPos.x, mountainY[j], mountainImages[mountainKind[j]].getWidth(), mountainImages[mountainKind[j]].getHeight(), 0, 0, mountainImages[mountainKind[j]]);

    }

    public void drawSmallGrass()
    {
        renderer.offscreenGraphics.setClip(0, 0, renderer.width, renderer.height);
        // Four copies are tiled from -treePos.x, one more than drawGrass uses.
        renderer.offscreenGraphics.drawImage(smallGrassImage.image, -treePos.x, renderer.height - smallGrassImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        renderer.offscreenGraphics.drawImage(smallGrassImage.image, -treePos.x + smallGrassImage.getWidth(), renderer.height - smallGrassImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        renderer.offscreenGraphics.drawImage(smallGrassImage.image, -treePos.x + (smallGrassImage.getWidth() << 1), renderer.height - smallGrassImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        renderer.offscreenGraphics.drawImage(smallGrassImage.image, -treePos.x + smallGrassImage.getWidth() * 3, renderer.height - smallGrassImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public GameScreen2 renderer;
    public SpriteImage grassImage;
    public SpriteImage treeImage;
    public Point grassPos;
    public Point treePos;
    public Point hillPos;
    int scrollLimitTree;
    int scrollLimitGrass;
    int scrollLimitHill;
    int treeStep;
    int grassStep;
    int hillStep;
    Rect treeBox;
    Rect grassBox;
    int treeOffsets[];
    int treeWidths[];
    int treeKinds[];
    int treeX[];
    int treeY[];
    int treeCount;
    Rect hillBox;
    /**
     * 0 when stopped, 1 after scrolling left, 2 after scrolling right, as last set by the hill
     * layer.
     */
    int scrollDir;
    int mountainX[];
    int mountainY[];
    int mountainKind[];
    int mountainCount;
    SpriteImage mountainImages[];
    SpriteImage smallGrassImage;

}
