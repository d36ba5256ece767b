/*
 * Main menu screen: onCreate shows the main_activity layout and makes the activity itself the
 * click listener of bStartQuiz, so each press runs onClick, which starts QuestionActivity.
 */
package activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import box.apps.playitboxpro.R;

public class MainActivity extends Activity implements OnClickListener {

	// Button Messages
	private Button buttonStartQuiz;

	// Erstellt das Hauptmenü
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		// The lookup has to follow setContentView, because before that the activity has no views
		// for findViewById to find.
		buttonStartQuiz = findViewById(R.id.bStartQuiz);
		buttonStartQuiz.setOnClickListener(this);
	}

	// Startet das Quiz
	@Override
	public void onClick(View view) {
		Intent QuestionIntent = new Intent(this, QuestionActivity.class);
		startActivity(QuestionIntent);
	}
}
