package hunter;

import javax.microedition.lcdui.Font;

class UiConstants
{

    UiConstants()
    {
    }

    static void log(String text)
    {
        System.out.println(text);
    }

    /**
     * Key codes that keyPressed reports for the soft keys on handsets using these codes.
     */
    static final int KEY_SOFT_RIGHT = -7;
    static final int KEY_SOFT_LEFT = -6;
    /**
     * 64 is FACE_PROPORTIONAL and 0 is STYLE_PLAIN. 16 and 8 are SIZE_LARGE and SIZE_SMALL.
     */
    static final Font largeFont = Font.getFont(64, 0, 16);
    static final Font smallFont = Font.getFont(64, 0, 8);

}
