/*
 * Keeps a five-entry high-score table of name and value pairs, highest first, stored as one record
 * in a RecordStore named by the gameid app property. loadScores fills blank placeholder entries,
 * then replaces them with the stored record when one can be read. addScore inserts an entry,
 * writes every entry out with writeUTF and writeInt, saves the bytes, then shows screen 2 through
 * the subclass's setScreen. loadScores must run before addScore, since scores starts null.
 */
package hunter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public abstract class ScoreStore
{

	public MIDlet midlet;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_DOUBLE = 2;
	public static final int MODE_ALT = 1;
	public static final int MODE_NONE = 0;
	private NamedValue scores[];

	protected ScoreStore(MIDlet midlet)
	{
		scores = null;
		this.midlet = midlet;
	}

	public NamedValue[] getScores()
	{
		return scores;
	}

	public void showScores(int bgColor, int progColor, int bgIndex, int progIndex)
	{
		setScreen(2, true);
	}

	public void askName(int score, int anchor, int startAngle, int arcAngle, int animType)
	{
		new NameInputScreen(this, score);
	}

	public abstract void setScreen(int screenId, boolean state);

	public void addScore(int value, String name)
	{
		NamedValue namedvalue = new NamedValue(name, value);
		// insert into the descending table, shifting lower entries down
		for (int i = 0; i < scores.length; i++)
		{
			// Strict greater-than means ties never displace an entry, and a value not above any
			// entry is dropped. Example: [50,40,30,20,10] plus 35 stops at i 2, shifts 30 and 20
			// down, drops 10, and gives [50,40,35,30,20].
			if (namedvalue.value > scores[i].value)
			{
				for (int j = scores.length - 1; j > i; j--)
				{
					scores[j] = scores[j - 1];
				}
				scores[i] = namedvalue;
				break;
			}
		}
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
		try
		{
			for (int k = 0; k < scores.length; k++)
			{
				dataoutputstream.writeUTF(scores[k].name);
				dataoutputstream.writeInt(scores[k].value);
			}

			dataoutputstream.close();
			bytearrayoutputstream.close();
		}
		catch(IOException ioexception) { }
		byte rmsData[] = bytearrayoutputstream.toByteArray();
		String rmsName = midlet.getAppProperty("gameid");
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore(rmsName, true);
			// Record IDs start at 1, so setRecord(1) overwrites the record that addRecord created
			// on the first save.
			if(recordstore.getNumRecords() != 0)
				recordstore.setRecord(1, rmsData, 0, rmsData.length);
			else
				recordstore.addRecord(rmsData, 0, rmsData.length);
			recordstore.closeRecordStore();
		}
		catch(RecordStoreException recordstoreexception) { }
		setScreen(2, true);
	}

	public void loadScores()
	{
		// Placeholders are created only on the first call, so a failed read keeps whatever table
		// is already held.
		if(scores == null)
		{
			scores = new NamedValue[5];
			for(int i = 0; i < scores.length; i++)
				scores[i] = new NamedValue("", 0);
		}
		String rmsName = midlet.getAppProperty("gameid");
		byte rmsData[] = null;
		try
		{
			RecordStore recordstore = RecordStore.openRecordStore(rmsName, false);
			rmsData = recordstore.getRecord(1);
			recordstore.closeRecordStore();

		} catch(RecordStoreException recordstoreexception)
		{
			System.out.println(recordstoreexception.toString());
		}

		// Opening with false throws when the store does not exist yet; rmsData then stays null and
		// the table is left as it was.
		if(rmsData == null)
			return;
		scores = new NamedValue[5];
		ByteArrayInputStream s = new ByteArrayInputStream(rmsData);
		DataInputStream is = new DataInputStream(s);
		try
		{
			for(int i = 0; i < scores.length; i++)
				scores[i] = new NamedValue(is.readUTF(), is.readInt());
			s.close();
			is.close();
		} catch(IOException ioexception) { }
	}
}
