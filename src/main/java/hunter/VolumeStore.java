/*
 * Persists the volume setting in the "huntervolume" record store as one UTF-encoded decimal
 * string. Callers open the store, save or load, then close it, and each method works on the static
 * store field set by openStore. Errors are printed or ignored rather than thrown to the caller.
 */
package hunter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class VolumeStore {
	private static RecordStore store = null;
	/**
	 * Stays 100 until loadVolume reads a stored value or saveVolume sets one.
	 */
	public static int volume = 100;

	public static void openStore() {
		try {
			store = RecordStore.openRecordStore("huntervolume", true);
		} catch (Exception ex) {
		}
	}

	public static void closeStore() {
		try {
			store.closeRecordStore();
		} catch (Exception ex) {
		}
	}

	private static int countRecords(RecordStore store) throws RecordStoreException {
		return store.getNumRecords();
	}

	public static void saveVolume(int value) {
		// The field is updated before the write, so it holds the new value even if storing fails.
		volume = value;
		String storedValue = value + "";
		try {
			ByteArrayOutputStream startBuffer = new ByteArrayOutputStream();
			DataOutputStream dataBuffer = new DataOutputStream(startBuffer);
			dataBuffer.writeUTF(storedValue);
			dataBuffer.close();
			byte[] storeBuffer = startBuffer.toByteArray();
			int recordCount = countRecords(store);
			// The first save adds a record and later saves overwrite record 1, so a single record
			// holds the value.
			if (recordCount > 0) {
				store.setRecord(1, storeBuffer, 0, storeBuffer.length);
			} else {
				store.addRecord(storeBuffer, 0, storeBuffer.length);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public static void loadVolume() {
		RecordEnumeration newEnum = null;
		try {
			newEnum = store.enumerateRecords(null, null, false);
			// If several records exist, the last one enumerated sets the volume.
			while (newEnum.hasNextElement()) {
				ByteArrayInputStream bis = new ByteArrayInputStream(newEnum.nextRecord());
				DataInputStream dis = new DataInputStream(bis);
				String name = dis.readUTF();
				dis.close();
				volume = parseVolume(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (newEnum != null) {
				// Runs in finally so the enumeration is released even when reading fails.
				newEnum.destroy();
			}
		}
	}

	private static int parseVolume(String value) {
		// A non-numeric string throws NumberFormatException, which loadVolume catches, leaving
		// volume unchanged.
		return Integer.parseInt(value);
	}
}
