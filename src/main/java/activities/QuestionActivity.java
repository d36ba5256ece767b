/*
 * Runs a quiz of 15 multiple-choice questions, loading each question's row by a random ID from 1
 * to 500 through DataBaseAdapter and showing it with three answer radio buttons and a coloured
 * difficulty badge. Progress lives in static counters that onCreate resets. refreshQA loads a
 * question, and onClick grades the checked option by comparing its text with the row's result
 * column. The dialog that onClick then shows has an OK button that either calls refreshQA again
 * or, after the last question, tests the score against up to ten entries kept in the "playit"
 * SharedPreferences. A score that beats a stored slot swaps in a name form through addHighscore,
 * whose button saves the entry and returns to MainActivity through endQuiz.
 */
package activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import box.apps.playitboxpro.R;

import java.util.Random;

import sqlite.DataBaseAdapter;
import sqlite.DataBaseUtility;

public class QuestionActivity extends Activity implements OnClickListener {

	// Button Messages
	private Button buttonMenu;
	/**
	 * Submits the checked answer; with no option checked, onClick falls through to the same
	 * confirmation that the menu button shows.
	 */
	private Button buttonOK;
	/**
	 * Exists only on the name-entry layout that addHighscore swaps in, so it is bound there and
	 * not in onCreate.
	 */
	private Button buttonOKAdd;

	// Random Functions
	private static int randID = 1;
	/**
	 * Upper bound for getRandom: nextInt(500) + 1 yields question IDs from 1 to 500 inclusive.
	 */
	private int random_range = 500;
	/**
	 * Slot n holds the ID drawn for question n, so each new draw can be compared with the earlier
	 * questions.
	 */
	private int[] randomArray = new int[50];

	// TextView
	private TextView tv_Question;
	/**
	 * Difficulty badge; refreshQA colours and labels it from the question's points value.
	 */
	private TextView tv_Status;
	/**
	 * Shows the final score on the name-entry layout.
	 */
	private TextView tv_NewScore;

	// RadioButton
	private RadioButton rbAnswer0;
	/**
	 * rbAnswer1 and rbAnswer2 are bound only in refreshQA, so onClick depends on refreshQA having
	 * run once from onCreate before OK is pressed.
	 */
	private RadioButton rbAnswer1;
	private RadioButton rbAnswer2;

	// EditText
	private EditText etName;

	// korrekte Antworten
	private static int correct_answer;
	// Anzahl getaner Fragen
	private static int count_answers;
	// maximal möglicher Zähler
	private int max_answers;
	// alle gesammelten Punkte
	private static int all_points;

	// Backgroung Variables Question
	private String s_question;
	/**
	 * Answer texts of the current row, set onto the three radio buttons in the same order.
	 */
	private String s_answer1;
	private String s_answer2;
	private String s_answer3;
	/**
	 * Points column as text: "1", "2" or "3" choose the badge, and onClick parses it to add to
	 * all_points.
	 */
	private String s_points;

	/**
	 * For each option, the a field holds the text shown on the button and the b field holds the
	 * row's result column; the answer counts as correct only when the two strings are equal.
	 */
	private String s_answer1a;
	private String s_answer1b;

	private String s_answer2a;
	private String s_answer2b;

	private String s_answer3a;
	private String s_answer3b;

	// Erstellt die Activity der Frage(n)
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.question_activity);

		// These counters are static, so they outlive a finished instance; resetting them here
		// starts every new quiz at question 1 with no points.
		correct_answer = 0;
		count_answers = 1;
		// 15 questions per quiz; onClick compares count_answers with this to decide whether to
		// continue or finish.
		max_answers = 15;
		all_points = 0;

		buttonMenu = findViewById(R.id.bMenuQuestion);
		buttonOK = findViewById(R.id.bOKquestion);

		// Bound again in refreshQA, which is also where the other two options are bound.
		rbAnswer0 = findViewById(R.id.radio0);

		buttonMenu.setOnClickListener(this);
		buttonOK.setOnClickListener(this);

		// Loads question 1 while count_answers is 1, so getRandom writes slot 1 of randomArray.
		refreshQA();

	}

	// --- RADOM ROUTINE: -----------------------------------------------------

	public int getRandom(int _count_answers) {

		// Random Zahlen generieren
		Random random = new Random();
		// Draws are never 0, so slot 0, which stays 0, can never match a draw.
		int i_random = random.nextInt(random_range) + 1;

		// Only slots 0 to _count_answers-1 are compared, and slot 0 is never written, since
		// count_answers starts at 1. A value drawn again after a duplicate is not compared with
		// the earlier slots. count_answers must stay below 50, the length of randomArray, or the
		// writes to randomArray[_count_answers] overrun it. max_answers of 15 keeps it below.
		for (int i = 0; i < _count_answers; i++)

			if (randomArray[i] == i_random) {
				// On a match the value is redrawn and stored at once; the remaining slots are then
				// compared with the new value.
				Log.i("DOPPELTER EINTRAG!", String.valueOf(i_random));
				i_random = random.nextInt(random_range) + 1;
				randomArray[_count_answers] = i_random;
				Log.i("NEUER EINTRAG!", String.valueOf(i_random));
			} else {
				// Each slot that does not match stores the current value again, so after the loop
				// the slot holds whatever value was current at the last comparison.
				randomArray[_count_answers] = i_random;
			}

		// Example: for question 1 the loop checks only slot 0, which holds 0, so the first draw,
		// say 37, is stored in slot 1 and returned.
		i_random = randomArray[_count_answers];
		Log.i("RandomID:", String.valueOf(i_random));

		return i_random;
	}

	// -- refresh all questions ----------------------------------------------

	public void refreshQA() {

		// Inhalte werden über entsprechende ID der Datenbank entnommen und
		// gesetzt

		randID = getRandom(count_answers);

		// Datenbank open!
		DataBaseAdapter mDbHelper = new DataBaseAdapter(this);

		// A new adapter is opened on each call and closed at the end of the method, so no
		// connection is held between questions.
		mDbHelper.createDatabase();
		mDbHelper.open();

		// Datenbank selektieren!
		Cursor c_data = mDbHelper.getData(randID);

		// Frage rausziehen und setzen
		s_question = DataBaseUtility.GetColumnValue(c_data, "question");
		// The question and answer views are looked up on each call, so the quiz layout set in
		// onCreate must still be showing.
		tv_Question = findViewById(R.id.textViewQuestion);
		tv_Question.setText(s_question);

		// Antwortmöglichkeiten rausziehen und setzen
		s_answer1 = DataBaseUtility.GetColumnValue(c_data, "answer1");
		rbAnswer0 = findViewById(R.id.radio0);
		rbAnswer0.setText(s_answer1);

		s_answer2 = DataBaseUtility.GetColumnValue(c_data, "answer2");
		rbAnswer1 = findViewById(R.id.radio1);
		rbAnswer1.setText(s_answer2);

		s_answer3 = DataBaseUtility.GetColumnValue(c_data, "answer3");
		rbAnswer2 = findViewById(R.id.radio2);
		rbAnswer2.setText(s_answer3);

		// Punktesystem rausziehen
		s_points = DataBaseUtility.GetColumnValue(c_data, "points");
		// Example: points "2" on question 3 gives a yellow badge reading "Medium | 3/15". A points
		// value other than 1, 2 or 3 leaves the badge as the previous question set it.
		String s_countanswers = String.valueOf(count_answers);

		// Punktesystem farblich gestalten und setzen
		if (s_points.equals("1")) {
			tv_Status = findViewById(R.id.tvStatus);
			tv_Status.setTextColor(Color.BLACK);
			tv_Status.setBackgroundColor(Color.GREEN);
			tv_Status.setText("Easy | " + s_countanswers + "/" + max_answers);
		} else if (s_points.equals("2")) {
			tv_Status = findViewById(R.id.tvStatus);
			tv_Status.setTextColor(Color.BLACK);
			tv_Status.setBackgroundColor(Color.YELLOW);
			tv_Status.setText("Medium | " + s_countanswers + "/" + max_answers);
		} else if (s_points.equals("3")) {
			tv_Status = findViewById(R.id.tvStatus);
			tv_Status.setTextColor(Color.BLACK);
			tv_Status.setBackgroundColor(Color.RED);
			tv_Status.setText("Hard | " + s_countanswers + "/" + max_answers);

		}

		// Datenbank close!
		mDbHelper.close();
	}

	// // -- Buttons override onclick ------------------------------------------

	@Override
	public void onClick(View view) {
		// One handler serves both OK and Menu; the OK case grades the checked option, then either
		// moves on or ends the quiz.
		switch (view.getId()) {
		// Eventhandling für Button OK
		case R.id.bOKquestion:

			// Datenbank open!
			DataBaseAdapter mDbHelper = new DataBaseAdapter(this);
			// SQLite database open
			mDbHelper.createDatabase();
			// Each graded branch closes this connection itself, and the path with no option
			// checked closes it before falling through.
			mDbHelper.open();
			// Options are tested in the order 0, 1, 2, and only the first checked one is graded.
			if (rbAnswer0.isChecked()) {

				// Holt den String aus dem RaditButton
				s_answer1a = rbAnswer0.getText().toString();

				// Gibt Spalte Ergebnis der Tabelle wieder, inkl. Datenbank ID
				Cursor c_data_correctA1 = mDbHelper.getData(randID);
				// Queries the row again by randID, which still holds the ID that refreshQA loaded,
				// to read the expected answer text.
				s_answer1b = DataBaseUtility.GetColumnValue(c_data_correctA1,
						"result");

				if (s_answer1a.equals(s_answer1b)) {
					// Below 15, another question follows; at 15, this was the last one, and
					// count_answers stays 15 in the summary.
					if (count_answers < max_answers) {
						correct_answer++;

						// Wenn Antwort korrekt ist: Weiter geht's
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("Congratulations!");

						// Rausziehen der Punkte aus der Datenbank
						s_points = DataBaseUtility.GetColumnValue(
								mDbHelper.getData(randID), "points");

						// Integer.parseInt throws NumberFormatException if the points column is
						// not a plain integer.
						int _points = Integer.parseInt(s_points);
						all_points += _points;

						alertDialog.setMessage("Your answer is correct! + "
								+ _points);

						// The OK button of this dialog is what loads the next question; the quiz
						// waits here until it is tapped.
						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Lädt die nächste Frage
										refreshQA();
										dialog.dismiss();
									}
								});

						// Zählt die Fragen hoch
						count_answers++;
						// show() returns at once, so count_answers is already incremented when OK
						// later calls refreshQA, which then draws into and labels the next slot.
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					} else {

						// The last answer is counted and scored before the summary is built, so
						// the totals shown include it.
						correct_answer++;

						// Quiz ist zu Ende. Im Highscore wird dies
						// behandelt
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("Finished!");

						// Rausziehen der Punkte aus der Datenbank
						s_points = DataBaseUtility.GetColumnValue(
								mDbHelper.getData(randID), "points");

						int _points = Integer.parseInt(s_points);
						all_points += _points;

						alertDialog.setMessage("You have " + correct_answer
								+ " of " + count_answers + " answers correct!"
								+ "\nYour result: " + all_points + " points");

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Number of slots to test: one more than the stored
										// entries while there are fewer than ten, otherwise ten,
										// and 0 above ten so the loop does nothing. Example: with
										// 4 entries, slots 1 to 5 are tested, and slot 5 reads as
										// 0 points.
										int tempEntries = 0;
										if (readEntries() < 10)
											tempEntries = readEntries() + 1;
										else if (readEntries() == 10)
											tempEntries = readEntries();
										for (int i = 1; i <= tempEntries; i++) {
											// An empty slot reads as 0, so any positive score
											// beats it, while a score of 0 never does; the first
											// slot not beaten ends the quiz through endQuiz.
											if (all_points > readHighscore(i)) {
												// Swaps the screen for the name form; saving there,
												// not this loop, is what returns to the menu.
												addHighscore(all_points, i);

											} else {
												endQuiz();
												dialog.dismiss();
												break;
											}
										}
									}
								});
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					}
				} else {

					// Antwort ist nicht richtig
					if (count_answers < max_answers) {
						// Wenn Antwort nicht korrekt ist: Weiter geht's
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						// A wrong answer adds no points and leaves correct_answer unchanged; only
						// the question count moves on.
						alertDialog.setTitle("Wrong!");
						alertDialog
								.setMessage("Sorry, but your answer isn't correct!");

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Lädt die nächste Frage
										refreshQA();
										dialog.dismiss();
									}
								});

						// Incremented before show for the same reason as in the correct branch.
						count_answers++;
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					} else {

						// Quiz ist zu Ende. Im Highscore wird dies
						// behandelt
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						// Last question answered wrongly: the summary uses the totals as they
						// stand, and the same high-score check then runs.
						alertDialog.setTitle("Completed!");
						alertDialog.setMessage("Your result: " + correct_answer
								+ " of " + count_answers + " are right!"
								+ "\nYour points: " + all_points);
						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										int tempEntries = 0;
										if (readEntries() < 10)
											tempEntries = readEntries() + 1;
										else if (readEntries() == 10)
											tempEntries = readEntries();
										for (int i = 1; i <= tempEntries; i++) {
											if (all_points > readHighscore(i)) {
												addHighscore(all_points, i);

											} else {
												endQuiz();
												dialog.dismiss();
												break;
											}
										}

									}
								});
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					}
				}
				// Leaves the switch so that the menu confirmation below is not shown after
				// grading.
				break;
			} else if (rbAnswer1.isChecked()) {

				// Holt den String aus dem RaditButton
				s_answer2a = rbAnswer1.getText().toString();

				// Gibt Spalte Ergebnis der Tabelle wieder, inkl. Datenbank ID
				Cursor c_data_correctA2 = mDbHelper.getData(randID);
				// The second and third options repeat the first option's grading, dialogs and
				// counter order; only the titles and messages differ.
				s_answer2b = DataBaseUtility.GetColumnValue(c_data_correctA2,
						"result");

				if (s_answer2a.equals(s_answer2b)) {
					if (count_answers < max_answers) {

						correct_answer++;

						// Wenn Antwort korrekt ist: Weiter geht's
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("Fantastic!");

						// Rausziehen der Punkte aus der Datenbank
						s_points = DataBaseUtility.GetColumnValue(
								mDbHelper.getData(randID), "points");

						int _points = Integer.parseInt(s_points);
						all_points += _points;

						alertDialog.setMessage("Your answer is perfect! + "
								+ _points);

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Lädt die nächste Frage
										refreshQA();
										dialog.dismiss();
									}
								});

						// Zählt die Fragen hoch
						count_answers++;
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					} else {

						correct_answer++;

						// Quiz ist zu Ende. Im Highscore wird dies
						// behandelt
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("That's the end!");

						// Rausziehen der Punkte aus der Datenbank
						s_points = DataBaseUtility.GetColumnValue(
								mDbHelper.getData(randID), "points");

						int _points = Integer.parseInt(s_points);
						all_points += _points;
						alertDialog.setMessage(correct_answer + " of "
								+ count_answers + " answers are correct!"
								+ "\nYour points: " + all_points);

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										int tempEntries = 0;
										if (readEntries() < 10)
											tempEntries = readEntries() + 1;
										else if (readEntries() == 10)
											tempEntries = readEntries();
										for (int i = 1; i <= tempEntries; i++) {
											if (all_points > readHighscore(i)) {
												addHighscore(all_points, i);

											} else {
												endQuiz();
												dialog.dismiss();
												break;
											}
										}

									}
								});
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					}
				} else {

					// Antwort ist nicht richtig
					if (count_answers < max_answers) {
						// Wenn Antwort nicht korrekt ist: Weiter geht's
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("Wrong!");
						alertDialog.setMessage("Your answer isn't correct!");

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Lädt die nächste Frage
										refreshQA();
										dialog.dismiss();
									}
								});

						count_answers++;
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					} else {

						// Quiz ist zu Ende. Im Highscore wird dies
						// behandelt
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("Completed!");
						alertDialog.setMessage("Your result: " + correct_answer
								+ " of " + count_answers + " are right!"
								+ "\nYour points: " + all_points);
						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										int tempEntries = 0;
										if (readEntries() < 10)
											tempEntries = readEntries() + 1;
										else if (readEntries() == 10)
											tempEntries = readEntries();
										for (int i = 1; i <= tempEntries; i++) {
											if (all_points > readHighscore(i)) {
												addHighscore(all_points, i);

											} else {
												endQuiz();
												dialog.dismiss();
												break;
											}
										}

									}
								});
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					}
				}
				break;
			} else if (rbAnswer2.isChecked()) {

				// Holt den String aus dem RaditButton
				s_answer3a = rbAnswer2.getText().toString();

				// Gibt Spalte Ergebnis der Tabelle wieder, inkl. Datenbank ID
				Cursor c_data_correctA3 = mDbHelper.getData(randID);
				s_answer3b = DataBaseUtility.GetColumnValue(c_data_correctA3,
						"result");

				if (s_answer3a.equals(s_answer3b)) {
					if (count_answers < max_answers) {

						correct_answer++;

						// Wenn Antwort korrekt ist: Weiter geht's
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("Amazing!");

						// Rausziehen der Punkte aus der Datenbank
						s_points = DataBaseUtility.GetColumnValue(
								mDbHelper.getData(randID), "points");

						int _points = Integer.parseInt(s_points);
						all_points += _points;

						alertDialog
								.setMessage("Your answer is right! + " + _points);

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Lädt die nächste Frage
										refreshQA();
										dialog.dismiss();
									}
								});

						// Zählt die Fragen hoch
						count_answers++;
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					} else {

						correct_answer++;

						// Quiz ist zu Ende. Im Highscore wird dies
						// behandelt
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("All over!");

						// Rausziehen der Punkte aus der Datenbank
						s_points = DataBaseUtility.GetColumnValue(
								mDbHelper.getData(randID), "points");

						int _points = Integer.parseInt(s_points);
						all_points += _points;
						alertDialog.setMessage("Correct answers: "
								+ correct_answer + " of " + count_answers
								+ "! " + "\nYour points: " + all_points);

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										int tempEntries = 0;
										if (readEntries() < 10)
											tempEntries = readEntries() + 1;
										else if (readEntries() == 10)
											tempEntries = readEntries();
										for (int i = 1; i <= tempEntries; i++) {
											if (all_points > readHighscore(i)) {
												addHighscore(all_points, i);

											} else {
												endQuiz();
												dialog.dismiss();
												break;
											}
										}

									}
								});
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					}
				} else {

					// Antwort ist nicht richtig
					if (count_answers < max_answers) {
						// Wenn Antwort nicht korrekt ist: Weiter geht's
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("False!");
						alertDialog
								.setMessage("Sorry, but your answer isn't correct!");

						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										// Lädt die nächste Frage
										refreshQA();
										dialog.dismiss();
									}
								});

						count_answers++;
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					} else {

						// Quiz ist zu Ende. Im Highscore wird dies
						// behandelt
						AlertDialog alertDialog = new AlertDialog.Builder(this)
								.create();
						alertDialog.setTitle("Over and out!");
						alertDialog.setMessage("Your result: " + correct_answer
								+ " of " + count_answers + " are right!"
								+ "\nYour points: " + all_points);
						alertDialog.setButton(
								DialogInterface.BUTTON_NEUTRAL,
								"OK",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										int tempEntries = 0;
										if (readEntries() < 10)
											tempEntries = readEntries() + 1;
										else if (readEntries() == 10)
											tempEntries = readEntries();
										for (int i = 1; i <= tempEntries; i++) {
											if (all_points > readHighscore(i)) {
												addHighscore(all_points, i);

											} else {
												endQuiz();
												dialog.dismiss();
												break;
											}
										}

									}
								});
						alertDialog.show();

						// Datenbank closed!
						mDbHelper.close();

					}
				}
				// Reached only when the third option was graded.
				break;
			}
			// Datenbank closed!
			mDbHelper.close();
			// Ohne gewählte Antwort geht es weiter zur Menü-Abfrage
		case R.id.bMenuQuestion:
			// Bestätigung, um auf die MainActivity zurückzukehren

			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Are you sure?");
			alertDialog.setMessage("You will return to the main menu!");
			// Confirming leaves through endQuiz; the static counters are reset only when a new
			// instance runs onCreate.
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// & Beendet die Frage-Activity
							endQuiz();
						}
					});
			// Cancel only closes the dialog; the current question and the counters stay as they
			// were.
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			alertDialog.show();

			break;

		default:
			break;
		}
	}

	// Endet die Fragenactivity und kehrt zur MainActivity zurück
	public void endQuiz() {

		// Calling finish after starting MainActivity removes this activity from the back stack, so
		// Back does not return to the quiz.
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public int checkHighscore() {
		// Slot for a new entry: the entry count plus one while under ten, otherwise the count
		// itself. Example: 3 entries gives slot 4, and 10 entries gives slot 10.
		if (readEntries() < 10) {
			return (readEntries() + 1);
		} else {
			return readEntries();
		}

	}

	public void addHighscore(int highscore, int id_highscore) {
		// The target slot is fixed here, when the form opens, and the click listener below uses
		// this value.
		int tempIDhighscore = checkHighscore();

		// Replaces the quiz layout, so the question views are no longer on screen after this.
		setContentView(R.layout.addhighscore_activity);

		tv_NewScore = findViewById(R.id.tvNewScore);
		tv_NewScore.setText(String.valueOf(highscore));

		etName = findViewById(R.id.etName);

		buttonOKAdd = findViewById(R.id.bOkAdd);
		buttonOKAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String s_name = etName.getText().toString();

				// An empty name only shows a warning; nothing is saved and the form stays open for
				// another try.
				if (s_name.equals("")) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							QuestionActivity.this).create();
					alertDialog.setTitle("Attention!");
					alertDialog.setMessage("Please type in a name! Thanks!");
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
							"OK", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					alertDialog.show();
				} else {
					// Highscore Datenbank:
					SharedPreferences pref = getSharedPreferences("playit",
							MODE_PRIVATE);
					// Slot n uses the keys HIGHSCORE<n>, NAME<n> and CHECK_HIGHSCORE<n>, and
					// ENTRIES holds the count; every write below is saved with commit().
					SharedPreferences.Editor editor = pref.edit();

					// First save: checkHighscore gave slot 1, and the count becomes 1.
					if (readEntries() == 0) {

						editor.putInt("HIGHSCORE" + tempIDhighscore,
								highscore);
						editor.putString("NAME" + tempIDhighscore, s_name);
						editor.putInt("ENTRIES", 1);
						editor.putBoolean("CHECK_HIGHSCORE" + tempIDhighscore,
								true);
						editor.commit();

						Log.i("1. Eintrag", "1");

					} else if (readEntries() >= 1 && readEntries() < 10) {

						// Example: with 3 entries the score goes to slot 4 and ENTRIES becomes 4.
						editor.putInt("HIGHSCORE" + tempIDhighscore,
								highscore);
						editor.putString("NAME" + tempIDhighscore, s_name);
						editor.putInt("ENTRIES", readEntries() + 1);
						editor.putBoolean("CHECK_HIGHSCORE" + tempIDhighscore,
								true);

						editor.commit();

						Log.i("2. Eintrag", "2");

					} else if (readEntries() == 10) {

						// With a full list, entries are shifted toward slot 1 and the new score
						// goes into slot 10. Each branch commits before the next iteration reads,
						// so the comparisons see earlier shifts. If all ten scores differ from
						// each other and from 0, iteration 1 deletes slot 1, iteration i copies
						// slot i into slot i-1, and iteration 10 also writes the new entry.
						for (int i = 1; i <= readEntries(); i++) {
							// The first slot whose current score equals slot i's score chooses the
							// branch, so equal scores in different slots change which copy runs.
							if (readHighscore(i) == readHighscore(1)) {
								editor.remove("HIGHSCORE1");
								editor.remove("NAME1");
								editor.remove("CHECK_HIGHSCORE1");
								editor.commit();
								Log.i("Eintrag gelöscht", "1");
							} else if (readHighscore(i) == readHighscore(2)) {
								int tempHS = readHighscore(2);
								String tempName = readName(2);
								editor.putInt("HIGHSCORE1", tempHS);
								editor.putString("NAME1", tempName);
								editor.putBoolean("CHECK_HIGHSCORE1", true);
								editor.commit();
								Log.i("2. Eintrag ist jetzt 1. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(3)) {
								int tempHS = readHighscore(3);
								String tempName = readName(3);
								editor.putInt("HIGHSCORE2", tempHS);
								editor.putString("NAME2", tempName);
								editor.putBoolean("CHECK_HIGHSCORE2", true);
								editor.commit();
								Log.i("3. Eintrag ist jetzt 2. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(4)) {
								int tempHS = readHighscore(4);
								String tempName = readName(4);
								editor.putInt("HIGHSCORE3", tempHS);
								editor.putString("NAME3", tempName);
								editor.putBoolean("CHECK_HIGHSCORE3", true);
								editor.commit();
								Log.i("4. Eintrag ist jetzt 3. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(5)) {
								int tempHS = readHighscore(5);
								String tempName = readName(5);
								editor.putInt("HIGHSCORE4", tempHS);
								editor.putString("NAME4", tempName);
								editor.putBoolean("CHECK_HIGHSCORE4", true);
								editor.commit();
								Log.i("5. Eintrag ist jetzt 4. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(6)) {
								int tempHS = readHighscore(6);
								String tempName = readName(6);
								editor.putInt("HIGHSCORE5", tempHS);
								editor.putString("NAME5", tempName);
								editor.putBoolean("CHECK_HIGHSCORE5", true);
								editor.commit();
								Log.i("6. Eintrag ist jetzt 5. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(7)) {
								int tempHS = readHighscore(7);
								String tempName = readName(7);
								editor.putInt("HIGHSCORE6", tempHS);
								editor.putString("NAME6", tempName);
								editor.putBoolean("CHECK_HIGHSCORE6", true);
								editor.commit();
								Log.i("7. Eintrag ist jetzt 6. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(8)) {
								int tempHS = readHighscore(8);
								String tempName = readName(8);
								editor.putInt("HIGHSCORE7", tempHS);
								editor.putString("NAME7", tempName);
								editor.putBoolean("CHECK_HIGHSCORE7", true);
								editor.commit();
								Log.i("8. Eintrag ist jetzt 7. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(9)) {
								int tempHS = readHighscore(9);
								String tempName = readName(9);
								editor.putInt("HIGHSCORE8", tempHS);
								editor.putString("NAME8", tempName);
								editor.putBoolean("CHECK_HIGHSCORE8", true);
								editor.commit();
								Log.i("9. Eintrag ist jetzt 8. Eintrag", "");
							} else if (readHighscore(i) == readHighscore(10)) {
								int tempHS = readHighscore(10);
								String tempName = readName(10);
								editor.putInt("HIGHSCORE9", tempHS);
								editor.putString("NAME9", tempName);
								editor.putBoolean("CHECK_HIGHSCORE9", true);

								Log.i("10. Eintrag ist jetzt 9. Eintrag", "");

								// tempIDhighscore is 10 here, because checkHighscore returns the
								// count once it reaches ten, and ENTRIES is rewritten unchanged.
								editor.putInt("HIGHSCORE" + tempIDhighscore,
										highscore);
								editor.putString("NAME" + tempIDhighscore,
										s_name);
								editor.putInt("ENTRIES", readEntries());
								editor.putBoolean(
										"CHECK_HIGHSCORE" + tempIDhighscore,
										true);
								editor.commit();

								Log.i("Neuer 10. Eintrag hinzugefügt", "");
							}

						}

					}
					// Any name that is not empty leads back to the menu, including when the stored
					// count is above ten and no branch writes.
					endQuiz();
				}

			}
		});
	}

	public int readHighscore(int id_highscore) {
		// All three readers use the private "playit" preferences file that addHighscore writes.
		SharedPreferences pref = getSharedPreferences("playit", MODE_PRIVATE);
		// Unset slots read as 0 points, and both the end-of-quiz loop and the shift loop compare
		// against that value.
		return pref.getInt("HIGHSCORE" + id_highscore, 0);
	}

	public String readName(int id_highscore) {
		SharedPreferences pref = getSharedPreferences("playit", MODE_PRIVATE);
		// Unset names read as an empty string.
		return pref.getString("NAME" + id_highscore, "");

	}

	public int readEntries() {
		SharedPreferences pref = getSharedPreferences("playit", MODE_PRIVATE);
		// Returns 0 before the first save, which sends addHighscore to its first-entry branch.
		return pref.getInt("ENTRIES", 0);
	}
}
