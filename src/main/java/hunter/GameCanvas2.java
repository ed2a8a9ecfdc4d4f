/*
 * A full-screen splash canvas driven by its own thread. While screenState is 1, the thread keeps
 * calling the shared splash's update, and paint draws the splash after a white clear. On any other
 * state the thread drops the offscreen buffer and logo, stops, and hands the display to
 * app.gameCanvas.
 */
package hunter;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas2 extends Canvas
    implements Runnable
{

    public GameCanvas2(GameAppBase app)
    {
        thread = null;
        screenState = 1;
        running = true;
        setFullScreenMode(true);
        this.app = app;
        bufferWidth = 320;
        bufferHeight = 240;
        // The buffer is a fixed 320x240 whatever the screen size.
        buffer = Image.createImage(bufferWidth, bufferHeight);
        bufferGraphics = buffer.getGraphics();
        // Each offset is half of how far the buffer exceeds the screen, or 0 when it fits. For a
        // 240-wide screen, (320 - 240) >> 1 = 40; the subtraction binds before the shift.
        offsetX = bufferWidth <= getWidth() ? 0 : bufferWidth - getWidth() >> 1;
        offsetY = bufferHeight <= getHeight() ? 0 : bufferHeight - getHeight() >> 1;
        try
        {
            logoImage = Image.createImage("/hunter/LOGO_S60.png");
        }
        catch(Exception e) { }
        logoDelay = 20;
        // The logo starts fully off the left edge, one logo width left of x 0.
        logoX = -logoImage.getWidth();
    }

    /**
     * start expects a single call: the Thread object is kept, and Thread.start throws if called a
     * second time.
     */
    public void start()
    {
        if(thread == null)
            thread = new Thread(this);
        thread.start();
    }

    public void run()
    {
        while(running)
        {
            // State 1 runs splash.update back to back with no sleep here. Any other state frees the
            // buffer, ends the loop and shows app.gameCanvas.
            if(screenState == 1)
            {
                GameAppBase.instance.splash.update();
                continue;
            }
            logoImage = null;
            running = false;
            bufferGraphics = null;
            buffer = null;
            Display.getDisplay(app).setCurrent(app.gameCanvas);
        }
    }

    protected void paint(Graphics g)
    {
        drawFrame(g);
    }

    public void drawFrame(Graphics graphics)
    {
        graphics.setColor(0xffffff);
        // Clears a fixed 320x240 area before the splash paints.
        graphics.fillRect(0, 0, 320, 240);
        graphics.setColor(255, 0, 0);
        if(screenState == 1)
            GameAppBase.instance.splash.paint(graphics);
    }

    public void drawCenteredText(Graphics g, String text, int y)
    {
        // Centred on the screen width and shifted by offsetX.
        g.drawString(text, offsetX + (getWidth() - g.getFont().stringWidth(text) >> 1), y, Graphics.TOP | Graphics.LEFT);
    }

    GameAppBase app;
    private Thread thread;
    /**
     * 1 is the splash state; run treats every other value as finished.
     */
    int screenState;
    boolean running;
    Graphics bufferGraphics;
    Image buffer;
    int offsetX;
    int offsetY;
    int bufferWidth;
    int bufferHeight;
    Image logoImage;
    int logoDelay;
    int logoX;
}
