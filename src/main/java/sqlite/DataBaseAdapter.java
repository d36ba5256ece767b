package sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The question database. On its first creation it gets the table "questions" and a row for each
 * line of the asset questions.txt: question;answer1;answer2;answer3;result;points. The n-th line
 * gets the id n.
 */
public class DataBaseAdapter extends SQLiteOpenHelper {

	private static final String DB_NAME = "questions.db";
	private static final String QUESTION_FILE = "questions.txt";

	private final Context mContext;
	private SQLiteDatabase mDb;
	// Cursors are read only while the adapter is open; close() closes them
	private final List<Cursor> mCursors = new ArrayList<Cursor>();

	public DataBaseAdapter(Context context) {
		// onCreate, and with it the import, runs only while questions.db does not yet exist; later
		// edits to questions.txt leave an existing database as it is.
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	// Legt die Datenbank an, falls sie noch nicht existiert (onCreate)
	public void createDatabase() {
		getWritableDatabase();
	}

	public void open() {
		// mDb stays null until open() runs; getData before that throws a NullPointerException.
		mDb = getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY, question TEXT,"
				+ " answer1 TEXT, answer2 TEXT, answer3 TEXT, result TEXT, points TEXT)");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				mContext.getAssets().open(QUESTION_FILE), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line must split into exactly six values, one per placeholder; split drops
				// trailing empty fields, so a line ending in ";" gives fewer.
				db.execSQL("INSERT INTO questions (question, answer1, answer2, answer3, result,"
						+ " points) VALUES (?, ?, ?, ?, ?, ?)", line.split(";"));
			}
		} catch (IOException e) {
			// SQLiteOpenHelper runs onCreate in a transaction, so throwing here leaves no
			// half-filled table.
			throw new IllegalStateException("Cannot read " + QUESTION_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Die Zeile mit der ID, schon auf ihr positioniert
	public Cursor getData(int id) {
		Cursor cursor = mDb.rawQuery("SELECT * FROM questions WHERE _id = ?",
				new String[] { String.valueOf(id) });
		// With no row for the id the cursor is empty and moveToFirst returns false; check getCount
		// before reading columns.
		cursor.moveToFirst();
		// Every cursor handed out is closed by close(), so none can be read afterwards.
		mCursors.add(cursor);
		return cursor;
	}

	@Override
	public synchronized void close() {
		for (Cursor cursor : mCursors) {
			cursor.close();
		}
		mCursors.clear();
		super.close();
	}
}
