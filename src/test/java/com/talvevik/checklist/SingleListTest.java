/*
 * Robolectric tests for SingleList_Activity that run against a real ChecklistDatabase. Each test
 * calls open() to seed one list, of type 2 dated today, and its items, then launches the activity
 * on that list and drains the main looper. It then acts through the views and checks both the
 * screen and the rows read back with stored(). The row and box helpers read the static
 * SingleList_Activity.listView, so they always see the activity opened most recently. Item moves
 * and removals made through the listeners change only the screen until the done button or the back
 * dialog saves them.
 */
package com.talvevik.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleListTest {

	/**
	 * The database is built on the same application context the activity uses, so rows the
	 * activity writes can be read back here.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final ChecklistDatabase db = new ChecklistDatabase(app);
	/**
	 * Supplies the year, month and day parts the header is expected to show for the current date.
	 */
	private final DateConverter today = new DateConverter();
	/**
	 * Kept so a test can send a new intent to the opened activity or stop it.
	 */
	private ActivityController<SingleList_Activity> controller;
	/**
	 * Id of the list created by the latest open(); stored() always reads this list.
	 */
	private int listId;

	/**
	 * Each call adds a new list, so calling it twice in one test leaves both lists in the
	 * database, and listId ends up on the second.
	 */
	private SingleList_Activity open(String... names) {
		Calendar now = Calendar.getInstance();
		// Calendar months start at zero, so March is 2 and the +1 turns it into month 3 for
		// toDateString.
		db.addList("شمال", new AlarmTime().toDateString(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH)), "me", 2);
		listId = db.getLastListId();
		for (String name : names) {
			db.addItem(name, listId);
		}
		Intent intent = new Intent(app, SingleList_Activity.class);
		// The id travels as a string extra; for example, list id 1 is sent as "1".
		intent.putExtra("listId", "" + listId);
		intent.putExtra("type", 2);
		intent.putExtra("page", "main");
		// setup() takes the activity through create, start and resume before idle() flushes any
		// posted work.
		controller = Robolectric.buildActivity(SingleList_Activity.class, intent).setup();
		idle();
		return controller.get();
	}

	/**
	 * Runs every task queued on the main looper, so posted UI updates and callbacks finish before
	 * assertions read the views.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each visible list child wraps the item layout as its first child; the position counts
	 * visible children, not adapter entries.
	 */
	private static View row(int position) {
		return ((ViewGroup) SingleList_Activity.listView.getChildAt(position)).getChildAt(0);
	}

	private static CheckBox box(int position) {
		return (CheckBox) row(position).findViewById(R.id.item_checkbox);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Reads one column of every item in the current list, in the order the database returns them;
	 * for example, after the second of two items is checked, stored("checked") gives "0", "1".
	 */
	private List<String> stored(String key) {
		List<String> values = new ArrayList<String>();
		for (Object item : db.getItemsForList(listId)) {
			values.add(((HashMap<String, String>) item).get(key));
		}
		return values;
	}

	@Test
	public void openingATripShowsItsHeaderAndItems() {
		SingleList_Activity activity = open("مسواک", "حوله");
		assertEquals("شمال", text(activity.nameText));
		// The expected date joins the plain integers with slashes, with no zero padding.
		assertEquals(today.getYear() + "/" + today.getMonth() + "/" + today.getDay(), text(activity.dateText));
		assertEquals(app.getColor(R.color.color_type_2), ((ColorDrawable) activity.headerLayout.getBackground()).getColor());
		assertEquals(2, SingleList_Activity.listView.getChildCount());
		assertEquals("حوله", text(box(1)));
		// The add-item row stays hidden until its focus button is pressed.
		assertEquals(View.GONE, activity.addItemLayout.getVisibility());
	}

	@Test
	public void checkingAndUncheckingAnItemIsStored() {
		open("مسواک", "حوله");
		box(1).performClick();
		idle();
		// The checked state is stored as the string "1" or "0", not as a boolean.
		assertEquals(List.of("0", "1"), stored("checked"));
		assertTrue(box(1).isChecked());
		assertEquals(app.getColor(R.color.checked_item), ((ColorDrawable) row(1).getBackground()).getColor());
		box(1).performClick();
		idle();
		assertEquals(List.of("0", "0"), stored("checked"));
		assertEquals(app.getColor(R.color.unchecked_item), ((ColorDrawable) row(1).getBackground()).getColor());
	}

	@Test
	public void doneOnTheAddItemTextAddsANonEmptyItem() {
		SingleList_Activity activity = open("مسواک");
		activity.addItemFocusButton.performClick();
		View page = activity.findViewById(R.id.singlelistpage_root);
		int headerBottom = activity.headerLayout.getBottom();
		// Shrinks the display to 170 pixels and forces a new layout. The footer must then hide,
		// the add-item row must reach the bottom of the page, and the header must keep its
		// position.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(170);
		page.requestLayout();
		idle();
		assertEquals(View.GONE, activity.footerLayout.getVisibility());
		assertEquals(page.getHeight(), activity.addItemLayout.getBottom());
		assertEquals(headerBottom, activity.headerLayout.getBottom());
		assertEquals(1, SingleList_Activity.listView.getChildCount());
		// Done on empty text must add nothing; the later stored-name check still shows only two
		// items.
		activity.addItemText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		activity.addItemText.setText("چتر");
		activity.addItemText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertEquals(List.of("مسواک", "چتر"), stored("name"));
		assertEquals("", text(activity.addItemText));
		assertEquals("چتر", text(box(1)));
		// The adapter row for the new item carries the database id, which ties it to its stored
		// row.
		assertEquals(stored("id").get(1), SingleList_Activity.adapter.items.get(1).get("id"));
	}

	@Test
	public void renamingAnItemInPlaceKeepsTheOldNameWhenEmpty() {
		open("مسواک");
		View arrow = row(0).findViewById(R.id.item_arrow_icon);
		TextView edit = (TextView) row(0).findViewById(R.id.item_name_text);
		// The arrow toggles the row between showing the checkbox and showing an editable name
		// field.
		arrow.performClick();
		assertTrue(edit.isShown());
		assertEquals("مسواک", text(edit));
		edit.setText("خمیردندان");
		arrow.performClick();
		assertFalse(edit.isShown());
		assertEquals("خمیردندان", text(box(0)));
		arrow.performClick();
		// An empty rename is refused: the name stays the same, yet the adapter still marks unsaved
		// changes.
		edit.setText("");
		arrow.performClick();
		assertEquals("خمیردندان", text(box(0)));
		assertEquals("خمیردندان", SingleList_Activity.adapter.items.get(0).get("name"));
		assertTrue(SingleList_Activity.adapter.hasChanges);
	}

	@Test
	public void movedAndRemovedItemsAreStoredOnSave() {
		SingleList_Activity activity = open("a", "b", "c", "d");
		// drop(0, 2) turns a,b,c,d into b,c,a,d; remove(3) then drops d, which leaves b,c,a.
		new ListItemDragListener(activity).drop(0, 2);
		new ListItemRemoveListener(activity).remove(3);
		assertEquals(List.of("a", "b", "c", "d"), stored("name"));
		activity.doneEditingButton.performClick();
		assertEquals(List.of("b", "c", "a"), stored("name"));
		assertEquals("تغییرات ذخیره شد", ShadowToast.getTextOfLatestToast());
		assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithUnsavedChangesAsksAndYesSavesWhileNoDrops() {
		SingleList_Activity activity = open("a", "b");
		new ListItemRemoveListener(activity).remove(0);
		activity.onBackPressed();
		// -2 is DialogInterface.BUTTON_NEGATIVE, which discards the removal but still finishes the
		// activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-2).performClick();
		idle();
		assertEquals(List.of("a", "b"), stored("name"));
		assertTrue(activity.isFinishing());
		// The second open() creates a new list, so stored() now reads c and d rather than a and b.
		activity = open("c", "d");
		new ListItemRemoveListener(activity).remove(0);
		activity.onBackPressed();
		// -1 is BUTTON_POSITIVE, which saves the removal and returns to Main_Activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		idle();
		assertEquals(List.of("d"), stored("name"));
		assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void setDateRenamesTheTripAndChangesItsDate() {
		SingleList_Activity activity = open();
		activity.editListIcon.performClick();
		// The edit icon starts SetDate_Activity for a result. The test builds that activity from
		// the same intent and later hands its result back with receiveResult.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		SetDate_Activity setDate = Robolectric.buildActivity(SetDate_Activity.class, intent).setup().get();
		assertEquals("شمال", text(setDate.nameInput));
		assertEquals(today.getYear(), setDate.yearPicker.getValue());
		assertEquals(today.getMonth(), setDate.monthPicker.getValue());
		assertEquals(today.getDay(), setDate.dayPicker.getValue());
		View confirm = setDate.findViewById(R.id.setdate_confirm);
		setDate.nameInput.setText("");
		confirm.performClick();
		// An empty name gets a toast and keeps the date screen open.
		assertEquals("نام جدید نمیتواند خالی باشد", ShadowToast.getTextOfLatestToast());
		assertFalse(setDate.isFinishing());
		setDate.nameInput.setText("جنوب");
		setDate.monthPicker.setValue(1);
		setDate.dayPicker.setValue(2);
		confirm.performClick();
		assertTrue(setDate.isFinishing());
		// Delivering the result must update both the header and the stored name and date.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(setDate).getResultIntent());
		assertEquals("جنوب", text(activity.nameText));
		assertEquals(today.getYear() + "/1/2", text(activity.dateText));
		assertEquals("جنوب", db.getListName(listId));
		assertEquals(today.getYear() + "/1/2", new AlarmTime(db.getListTripDate(listId)).getDisplayDate());
	}

	@Test
	public void aNewIntentShowsTheTripItNames() {
		SingleList_Activity activity = open("مسواک");
		db.addList("جنوب", "2030-10-20", "me", 1);
		db.addItem("کلاه", db.getLastListId());
		// The same activity instance receives a different list and type and must reload its header
		// colour and its items.
		controller.newIntent(new Intent(app, SingleList_Activity.class).putExtra("listId", "" + db.getLastListId())
				.putExtra("type", 1).putExtra("page", "single list"));
		idle();
		assertEquals("جنوب", text(activity.nameText));
		assertEquals(app.getColor(R.color.color_type_1), ((ColorDrawable) activity.headerLayout.getBackground()).getColor());
		assertEquals("کلاه", text(box(0)));
	}

	@Test
	public void firstUseHelpShowsOnceAndAClickRemovesIt() {
		// Forces the first-use flag on before opening.
		app.getSharedPreferences("com.talvevik.checklist", Context.MODE_PRIVATE).edit().putBoolean("singlelist_firstTime", true).commit();
		ViewGroup root = (ViewGroup) ((ViewGroup) open().findViewById(android.R.id.content)).getChildAt(0);
		// Each test starts with an empty database, so the first list gets id 1.
		assertEquals(1, listId);
		// The content root holds the page plus the help overlay; a click on the overlay removes
		// it.
		assertEquals(2, root.getChildCount());
		root.getChildAt(1).performClick();
		assertEquals(1, root.getChildCount());
		root = (ViewGroup) ((ViewGroup) open().findViewById(android.R.id.content)).getChildAt(0);
		// The second open shows no overlay, so the first open must have cleared the flag.
		assertEquals(1, root.getChildCount());
	}

	@Test
	public void startAndStopAreReportedToTheTracker() {
		// The hit list is static and shared across tests, so it is cleared before counting.
		EasyTracker.hits.clear();
		open();
		controller.stop();
		assertEquals(List.of("start:SingleList_Activity", "stop:SingleList_Activity"), EasyTracker.hits);
	}
}
