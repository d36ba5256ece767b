/*
 * Builds the question database from its asset under Robolectric and checks that each id from 1 to
 * 500 returns exactly one row whose result equals one of its three answers and whose points are 1,
 * 2 or 3.
 */
package sqlite;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseAdapterTest {

	// getRandom draws ids 1 to 500: each needs a row whose result is one of its answers
	@Test
	public void everyDrawableIdHasAnAnswerableRow() {
		DataBaseAdapter db = new DataBaseAdapter(RuntimeEnvironment.getApplication());
		// On first use createDatabase runs onCreate, which fills the table; open then only reads
		// it.
		db.createDatabase();
		db.open();
		for (int id = 1; id <= 500; id++) {
			Cursor c = db.getData(id);
			assertTrue("row " + id, c.getCount() == 1);
			String result = DataBaseUtility.GetColumnValue(c, "result");
			assertTrue("result of " + id, Arrays.asList(DataBaseUtility.GetColumnValue(c, "answer1"),
					DataBaseUtility.GetColumnValue(c, "answer2"),
					DataBaseUtility.GetColumnValue(c, "answer3")).contains(result));
			assertTrue("points of " + id, DataBaseUtility.GetColumnValue(c, "points").matches("[123]"));
		}
		db.close();
	}
}
