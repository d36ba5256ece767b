/*
 * Checks under Robolectric that clicking the main menu's start button launches QuestionActivity;
 * the shadow records the started intent instead of running it, and the test compares the intent's
 * component class name.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import box.apps.playitboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startButtonStartsTheQuiz() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.bStartQuiz).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), started.getComponent().getClassName());
	}
}
