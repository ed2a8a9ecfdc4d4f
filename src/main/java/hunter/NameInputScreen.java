/*
 * The constructor both builds the form and shows it on caller.midlet's Display, so creating the
 * object switches the screen. commandAction reacts only to okCommand and calls addScore on each
 * press. Any later screen change is left to the store.
 */
package hunter;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for a name. On OK it hands the name to ScoreStore.addScore with the score given at
 * construction.
 */
public class NameInputScreen
    implements CommandListener
{

    public NameInputScreen(ScoreStore caller, int score)
    {
        this.score = score;
        store = caller;
        Form f = new Form("");
        // Accepts at most 7 characters.
        nameField = new TextField("\u8BF7\u8F93\u5165\u59D3\u540D:", "", 7, TextField.ANY);
        okCommand = new Command("\u786E\u5B9A", Command.SCREEN, 0);
        f.append(nameField);
        f.addCommand(okCommand);
        f.setCommandListener(this);
        Display.getDisplay(caller.midlet).setCurrent(f);
    }

    public void commandAction(Command c, Displayable d)
    {
        if(c.equals(okCommand))
        {
            String name = nameField.getString();
            // A null text becomes the empty string so addScore never receives null.
            if(name == null)
                name = "";
            store.addScore(score, name);
        }
    }

    private Command okCommand;
    private TextField nameField;
    private int score;
    private ScoreStore store;
}
