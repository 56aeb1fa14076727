/*
 * Robolectric tests for BuildListWizard1_Activity. They check how a new list is stored, how
 * missing input is refused, how the questionnaire changes the sample-item count, the
 * month-dependent day limit, and the back action. JUnit makes a new instance for each test, so
 * each test gets a fresh wizard and a database opened on its context. The helpers click and then
 * drain the main looper, check which screen the wizard started and that the wizard finished, and
 * check that a started trip screen got the newest list id and the type.
 */
package com.talvevik.checklist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {
	BuildListWizard1_Activity wizard = Robolectric.buildActivity(BuildListWizard1_Activity.class).setup().get();
	ChecklistDatabase db = new ChecklistDatabase(wizard);

	void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent opened(Class<?> screen) {
		// getNextStartedActivity removes the intent from Robolectric's queue, so each started
		// screen can be checked only once.
		Intent intent = shadowOf(wizard).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertTrue(wizard.isFinishing());
		return intent;
	}

	void assertOpensTrip(int type) {
		Intent intent = opened(SingleList_Activity.class);
		// The id is compared as a string because the wizard sends it as one; for example, id 5
		// must arrive as "5".
		assertEquals(db.getLastListId() + "", intent.getStringExtra("listId"));
		assertEquals(type, intent.getIntExtra("type", 0));
	}

	@Test
	public void namedTripIsStoredOnTheGregorianDayOfItsJalaliDateAndOpenedEmpty() {
		wizard.nameInput.setText("مشهد");
		wizard.yearPicker.setValue(1410);
		wizard.monthPicker.setValue(7);
		wizard.dayPicker.setValue(1);
		click(wizard.travelType2Icon);
		// Choosing a type hides the hint as INVISIBLE, so it keeps its space in the layout.
		assertEquals(View.INVISIBLE, wizard.hintText.getVisibility());
		click(wizard.createButton);

		HashMap<String, String> trip = (HashMap<String, String>) db.getAllLists().getFirst();
		assertEquals("مشهد", trip.get("name"));
		assertEquals("2", trip.get("type"));
		int id = Integer.parseInt(trip.get("id"));
		// The date is expected in the year-month-day form of the Gregorian day matching the Jalali
		// values picked above.
		assertEquals("2031-09-23", db.getListTripDate(id));
		assertOpensTrip(2);
		assertEquals(0, db.countItemsInList(id));
	}

	@Test
	public void emptyNameAndMissingTypeAreRefused() {
		click(wizard.helpIcon);
		// Opening the questions before a type is chosen gets a toast, and the questions stay
		// hidden.
		assertEquals("ابتدا نوع سفر خود را انتخاب کنید", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, wizard.questionLayout.getVisibility());

		// The name is checked before the type: with both missing, the name message comes first.
		click(wizard.createButton);
		assertEquals(wizard.getString(R.string.list_name_cant_be_empty), ShadowToast.getTextOfLatestToast());
		wizard.nameInput.setText("مشهد");
		click(wizard.createButton);
		assertEquals(wizard.getString(R.string.choose_your_travel_type), ShadowToast.getTextOfLatestToast());

		assertEquals(0, db.getAllLists().size());
		assertNull(shadowOf(wizard).getNextStartedActivity());
	}

	@Test
	public void answersSetTheCountAndFillTheTripWithTheMatchingSamples() throws Exception {
		click(wizard.travelType1Icon);
		click(wizard.helpIcon);
		assertEquals(View.VISIBLE, wizard.questionLayout.getVisibility());
		// The button label shows the sample count for the chosen type, with "-1" passed for each
		// of the six unanswered questions.
		assertEquals("لیست را بده(" + db.countSampleItems(1, "-1", "-1", "-1", "-1", "-1", "-1") + " آیتم)",
				wizard.createButton.getText().toString());

		click(wizard.maleButton);
		click(wizard.femaleButton);
		// The two gender buttons exclude each other, so picking female unchecks male.
		assertFalse(wizard.maleButton.isChecked());
		click(wizard.foreignButton);
		click(wizard.withChildButton);
		// The four taps are expected to turn into the answer codes shown here, with "-1" for the
		// questions left unanswered.
		int expected = db.countSampleItems(1, "2", "2", "-1", "-1", "-1", "3");
		assertEquals("لیست را بده(" + expected + " آیتم)", wizard.createButton.getText().toString());

		wizard.nameInput.setText("استانبول");
		click(wizard.createButton);
		Intent intent = null;
		// The trip is filled while the main thread keeps running, so this polls up to 100 times at
		// 20 ms intervals. peekNextStartedActivity leaves the intent queued for assertOpensTrip.
		for (int i = 0; i < 100 && intent == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(wizard).peekNextStartedActivity();
		}
		assertOpensTrip(1);
		assertEquals(expected, db.countItemsInList(db.getLastListId()));
	}

	@Test
	public void dayLimitFollowsTheMonth() {
		EditText month = (EditText) wizard.monthPicker.findViewById(net.simonvt.numberpicker.R.id.np__numberpicker_input);
		String[] names = { "مهر", "شهریور", "اسفند" };
		int[] days = { 30, 31, 30 };
		wizard.monthPicker.setValue(1);
		for (int i = 0; i < names.length; i++) {
			// Typing a month name into the picker's input and then clearing focus commits it, and
			// the day picker's maximum follows; for example, the second name must allow 31 days.
			month.requestFocus();
			month.setText(names[i]);
			month.clearFocus();
			assertEquals(days[i], wizard.dayPicker.getMaxValue());
		}
	}

	@Test
	public void backReturnsHome() {
		// Back starts Main_Activity and finishes the wizard.
		wizard.onBackPressed();
		opened(Main_Activity.class);
	}
}
