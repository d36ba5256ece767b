/*
 * Drives QuestionActivity under Robolectric the way a user would: it is started from the main
 * menu's intent, answered through its radio buttons and OK button, and its dialogs are pressed
 * with the main looper idled afterwards. The expected answer and points come from the database row
 * of the id last logged under "RandomID:", so the tests follow whichever question was drawn. The
 * fields correct and points count the right answers given and their summed points, which are
 * compared with what the activity shows and what it stores in the "playit" preferences.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import box.apps.playitboxpro.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import sqlite.DataBaseAdapter;
import sqlite.DataBaseUtility;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

	private static final int[] RADIOS = { R.id.radio0, R.id.radio1, R.id.radio2 };

	private QuestionActivity quiz;
	private int correct;
	private int points;

	// Startet das Quiz wie ein Nutzer: über den Button des Hauptmenüs
	private void startQuiz() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.bStartQuiz).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Building from the intent the menu produced tests the activity with exactly what
		// MainActivity sends.
		quiz = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
	}

	// The row of the id that getRandom drew last, as it logs it
	private String drawnColumn(String column) {
		List<ShadowLog.LogItem> ids = ShadowLog.getLogsForTag("RandomID:");
		DataBaseAdapter db = new DataBaseAdapter(quiz);
		db.open();
		// Only the newest entry under the tag is used, so the row follows the latest draw rather
		// than a question already answered.
		Cursor c = db.getData(Integer.parseInt(ids.get(ids.size() - 1).msg));
		String value = DataBaseUtility.GetColumnValue(c, column);
		// Closing the adapter also closes the cursor returned by getData, so the value has to be
		// read first.
		db.close();
		return value;
	}

	private String text(int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	// Wählt die richtige oder eine falsche Antwort und drückt OK
	private AlertDialog answer(boolean right) {
		// Both columns are read before any click, so they belong to the question being answered.
		String result = drawnColumn("result");
		if (right) {
			correct++;
			points += Integer.parseInt(drawnColumn("points"));
		}
		for (int id : RADIOS) {
			// For a right answer this clicks the radio whose text equals result, and for a wrong
			// one the first radio whose text differs; for example, with result in radio1 and right
			// false, radio0 is clicked.
			if (text(id).equals(result) == right) {
				quiz.findViewById(id).performClick();
				break;
			}
		}
		quiz.findViewById(R.id.bOKquestion).performClick();
		return latestDialog();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets work posted by the button's handler run before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private void assertStartedMainMenu() {
		Intent started = shadowOf(quiz).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// Returning to the menu must both start MainActivity and finish the quiz.
		assertTrue(quiz.isFinishing());
	}

	// Beantwortet alle 15 Fragen; jede zweite falsch, falls allRight nicht gesetzt ist
	private AlertDialog playToTheEnd(boolean allRight) {
		AlertDialog dialog = null;
		for (int i = 1; i <= 15; i++) {
			// With allRight false, only the odd rounds 1, 3, ..., 15 are answered right, which
			// gives 8 of 15.
			dialog = answer(allRight || i % 2 == 1);
			// The fifteenth dialog is returned unpressed so that callers can read the final
			// message and choose its button.
			if (i < 15) {
				press(dialog, AlertDialog.BUTTON_NEUTRAL);
			}
		}
		return dialog;
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("playit",
				Context.MODE_PRIVATE);
	}

	@Test
	public void showsTheDrawnQuestionWithItsAnswersAndLevel() {
		startQuiz();
		assertEquals(drawnColumn("question"), text(R.id.textViewQuestion));
		assertEquals(drawnColumn("answer1"), text(R.id.radio0));
		assertEquals(drawnColumn("answer2"), text(R.id.radio1));
		assertEquals(drawnColumn("answer3"), text(R.id.radio2));
		// Points 1, 2 and 3 map to Easy, Medium and Hard through the index points - 1; for
		// example, points 2 expects "Medium | 1/15".
		String level = new String[] { "Easy", "Medium", "Hard" }[Integer
				.parseInt(drawnColumn("points")) - 1];
		assertEquals(level + " | 1/15", text(R.id.tvStatus));
	}

	@Test
	public void rightAnswerScoresAndWrongAnswerDoesNot() {
		startQuiz();
		AlertDialog dialog = answer(true);
		// Only one answer has been given, so points holds exactly that question's value.
		assertTrue(message(dialog).endsWith("+ " + points));
		press(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertTrue(text(R.id.tvStatus).endsWith(" | 2/15"));
		// After NEUTRAL a new question has been drawn, and the screen must show the newest logged
		// row.
		assertEquals(drawnColumn("question"), text(R.id.textViewQuestion));

		dialog = answer(false);
		assertTrue(message(dialog).contains("isn't correct"));
		press(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertTrue(text(R.id.tvStatus).endsWith(" | 3/15"));
	}

	@Test
	public void finalDialogGivesTheScoreAndABestScoreAsksForAName() {
		startQuiz();
		AlertDialog dialog = playToTheEnd(false);
		String[] lines = message(dialog).split("\n");
		assertEquals(8, correct);
		assertTrue(lines[0], lines[0].contains("8 of 15"));
		// Stripping the non-digits from the second line leaves only the total; for example,
		// "Score: 12" becomes "12".
		assertEquals(String.valueOf(points), lines[1].replaceAll("\\D", ""));

		press(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(String.valueOf(points), text(R.id.tvNewScore));
		// With empty preferences any score is a best score, so the quiz stays open on the view
		// showing it.
		assertFalse(quiz.isFinishing());
	}

	@Test
	public void scoreBelowAStoredHighscoreGoesBackToTheMenu() {
		// Each question gives at most 3 points, so 15 questions reach at most 45, which is below
		// both stored scores.
		prefs().edit().putInt("HIGHSCORE1", 1000).putInt("HIGHSCORE2", 2000).putInt("ENTRIES", 2)
				.commit();
		startQuiz();
		press(playToTheEnd(false), AlertDialog.BUTTON_NEUTRAL);
		assertStartedMainMenu();
		// Exactly one activity start is expected, and the name field never appears.
		assertNull(shadowOf(quiz).getNextStartedActivity());
		assertNull(quiz.findViewById(R.id.etName));
	}

	@Test
	public void savingAHighscoreNeedsAName() {
		startQuiz();
		press(playToTheEnd(false), AlertDialog.BUTTON_NEUTRAL);
		quiz.findViewById(R.id.bOkAdd).performClick();
		assertEquals("Attention!", shadowOf(latestDialog()).getTitle().toString());
		assertNotNull(quiz.findViewById(R.id.etName));
		assertNull(shadowOf(quiz).getNextStartedActivity());
		// Without a name nothing is stored, so ENTRIES keeps its default of 0.
		assertEquals(0, prefs().getInt("ENTRIES", 0));

		((EditText) quiz.findViewById(R.id.etName)).setText("Anna");
		quiz.findViewById(R.id.bOkAdd).performClick();
		assertEquals(points, prefs().getInt("HIGHSCORE1", 0));
		assertEquals("Anna", prefs().getString("NAME1", ""));
		assertEquals(1, prefs().getInt("ENTRIES", 0));
		assertStartedMainMenu();
	}

	@Test
	public void tenStoredHighscoresDropTheFirstAndAddTheNewAsTenth() {
		// Slots 1 to 10 hold scores 1 to 10 with names P1 to P10; a perfect run of 15 questions
		// scores at least 15, which beats each of them.
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 1; i <= 10; i++) {
			editor.putInt("HIGHSCORE" + i, i).putString("NAME" + i, "P" + i);
		}
		editor.putInt("ENTRIES", 10).commit();
		startQuiz();
		press(playToTheEnd(true), AlertDialog.BUTTON_NEUTRAL);
		((EditText) quiz.findViewById(R.id.etName)).setText("Anna");
		quiz.findViewById(R.id.bOkAdd).performClick();

		for (int i = 1; i <= 9; i++) {
			// Every slot i now holds what slot i + 1 held; for example, HIGHSCORE1 is 2 and NAME1
			// is P2.
			assertEquals(i + 1, prefs().getInt("HIGHSCORE" + i, 0));
			assertEquals("P" + (i + 1), prefs().getString("NAME" + i, ""));
		}
		assertEquals(points, prefs().getInt("HIGHSCORE10", 0));
		assertEquals("Anna", prefs().getString("NAME10", ""));
		assertEquals(10, prefs().getInt("ENTRIES", 0));
	}

	@Test
	public void menuAndOkWithoutAnswerAskBeforeLeaving() {
		startQuiz();
		String question = text(R.id.textViewQuestion);
		// No radio is selected yet, so OK asks for confirmation just as the menu button does.
		quiz.findViewById(R.id.bOKquestion).performClick();
		AlertDialog dialog = latestDialog();
		assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
		// NEGATIVE keeps the quiz open on the same question, while POSITIVE on the menu's dialog
		// leaves to the main menu.
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(question, text(R.id.textViewQuestion));
		assertFalse(quiz.isFinishing());
		assertNull(shadowOf(quiz).getNextStartedActivity());

		quiz.findViewById(R.id.bMenuQuestion).performClick();
		dialog = latestDialog();
		assertEquals("Are you sure?", shadowOf(dialog).getTitle().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertStartedMainMenu();
	}
}
