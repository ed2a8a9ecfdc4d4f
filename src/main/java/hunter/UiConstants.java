/*
 * Shared key codes for the two soft keys, two proportional fonts created once when the class
 * loads, and a console logging helper.
 */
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

    static final int KEY_SOFT_RIGHT = -7;
    static final int KEY_SOFT_LEFT = -6;
    static final Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

}
