package sqlite;

import android.database.Cursor;

public class DataBaseUtility {

	// Der Wert der Spalte in der aktuellen Zeile des Cursors
	public static String GetColumnValue(Cursor cursor, String columnName) {
		// Throws IllegalArgumentException for an unknown column name; the cursor must be on a row.
		return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
	}
}
