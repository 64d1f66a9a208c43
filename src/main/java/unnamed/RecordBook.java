/*
 * Keeps an in-memory list of BookEntry objects mirrored in a named RMS record store, with each
 * entry's id equal to its record id. load rebuilds the list from all records in ascending id
 * order. add appends and writes a new record, update rewrites an existing one, and remove deletes
 * both the list entry and its record. Each record holds the name, then the number, as two writeUTF
 * strings. Every operation opens and closes the store itself; store and I/O exceptions are printed
 * rather than thrown, and load also reports them through a false result.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordBook {
	private Vector entries;
	private String storeName;

	public RecordBook(String recordStoreName) {
		storeName = recordStoreName;
		entries = new Vector();
		entries.removeAllElements();
		load();
	}

	/**
	 * Inserts before the first entry whose id is equal or greater, so the list stays ascending.
	 * For example, ids 2, 5 plus a new 4 give 2, 4, 5. Always returns true.
	 */
	private boolean insertSorted(BookEntry entry) {
		Enumeration en = entries.elements();
		BookEntry e = null;

		while (en.hasMoreElements()) {
			e = (BookEntry) en.nextElement();

			if (e.getId() >= entry.getId()) {
				entries.insertElementAt(entry, entries.indexOf(e));

				return true;
			}
		}
		entries.addElement(entry);

		return true;
	}
	
	public boolean load() {
		boolean success = true;
		RecordStore recordStore = null;
		RecordEnumeration recordEnumeration = null;

		try {
			// Passing true creates the store if it does not exist yet.
			recordStore = RecordStore.openRecordStore(storeName, true);

		} catch (RecordStoreException rse) {
			System.out.println(rse);
			success = false;
		}
		try {
			recordEnumeration = recordStore.enumerateRecords(null, null, false);

		} catch (RecordStoreException rse) {
			System.out.println(rse);
			success = false;
		}
		// Clears the list only after the store is opened, so a reload replaces every earlier
		// entry.
		entries.removeAllElements();

		try {
			while (recordEnumeration.hasNextElement()) {
				int recordId = recordEnumeration.nextRecordId();
				ByteArrayInputStream bais = new ByteArrayInputStream(
						recordStore.getRecord(recordId));
	
				DataInputStream dis = new DataInputStream(bais);

				try {
					String name = dis.readUTF();
					String number = dis.readUTF();
					BookEntry e = new BookEntry(recordId, 0, name, number);
					insertSorted(e);

				} catch (EOFException eofe) {
					System.out.println(eofe);
					success = false;
				}
			}
		} catch (RecordStoreException rse) {
			System.out.println(rse);
			success = false;

		} catch (IOException ioe) {
			System.out.println(ioe);
			success = false;
		}
		try {
			recordStore.closeRecordStore();

		} catch (RecordStoreException rse) {
			System.out.println(rse);
			success = false;
		}
		return success;
	}

	/**
	 * entryIndex is a list position, not a record id. The entry leaves the list before the store
	 * is touched, so it is gone from memory even if the delete fails.
	 */
	public void remove(int entryIndex) {
		int recordIdx = ((BookEntry) entries.elementAt(entryIndex)).getId();

		entries.removeElementAt(entryIndex);

		RecordStore rs = null;

		try {
			rs = RecordStore.openRecordStore(storeName, true);

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
		try {
			rs.deleteRecord(recordIdx);

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
		try {
			rs.closeRecordStore();

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
	}

	/**
	 * Writes the current name and number of the entry at entryIndex over its existing record,
	 * keeping the same record id.
	 */
	public void update(int entryIndex) {
		BookEntry entry = (BookEntry) entries.elementAt(entryIndex);

		int recordId = entry.getId();

		RecordStore rs = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		DataOutputStream ds = new DataOutputStream(stream);

		try {
			rs = RecordStore.openRecordStore(storeName, true);

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
		try {
			ds.writeUTF(entry.getName());
			ds.writeUTF(entry.getNumber());
			ds.flush();
		} catch (IOException ioe) {
			System.out.println(ioe);
		}
		byte[] b = stream.toByteArray();

		try {
			rs.setRecord(recordId, b, 0, b.length);
			stream.reset();

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
		try {
			rs.closeRecordStore();

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
	}

	/**
	 * Writes the last list entry as a new record. Its id is first set to getNextRecordID, the id
	 * the following addRecord assigns, so memory and store agree.
	 */
	private void save() {
		RecordStore recordStore = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream(stream);
		int recordId = 0;

		try {
			recordStore = RecordStore.openRecordStore(storeName, true);

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
		BookEntry entry = (BookEntry) entries.elementAt(entries.size() - 1);

		try {
			try {
				recordId = recordStore.getNextRecordID();

			} catch (RecordStoreException rse) {
				System.out.println(rse);
			}
			entry.setId(recordId);
			ds.writeUTF(entry.getName());
			ds.writeUTF(entry.getNumber());
			ds.flush();

		} catch (IOException ioe) {
			System.out.println(ioe);
		}
		byte[] b = stream.toByteArray();

		try {
			recordStore.addRecord(b, 0, b.length);
			stream.reset();

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
		try {
			recordStore.closeRecordStore();

		} catch (RecordStoreException rse) {
			System.out.println(rse);
		}
	}
	
	public int size()
    {
		return entries.size();
    }

	/**
	 * Returns the live list, not a copy, so changes made through it act on this book directly.
	 */
	public Vector getEntries() {
		return entries;
	}

	/**
	 * Appends without sorting, because save writes whichever entry is last.
	 */
	public void add(BookEntry entry) {
		entries.addElement(entry);
		save();
	}
}
