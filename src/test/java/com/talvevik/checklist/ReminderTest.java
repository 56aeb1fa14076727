/*
 * Drives the reminder flow end to end against one trip with two items, opened in
 * SingleList_Activity before each test. A pick sets a Jalali date and time on SetItemAlarm and
 * saves. The tests then check the stored Gregorian strings, the item's alarm link, the
 * AlarmManager schedule, firing through SampleAlarmReceiver and SampleSchedulingService into a
 * notification, rescheduling after boot, and that renaming another item keeps the link.
 */
package com.talvevik.checklist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	Application app = RuntimeEnvironment.getApplication();
	ChecklistDatabase db = new ChecklistDatabase(app);
	ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	SingleList_Activity trip;
	int listId, brush, towel;

	@Before
	public void openTrip() {
		db.addList("مشهد", "2030-10-20", "1", 2);
		// Ids are read right after each insert, so no test depends on numbering.
		listId = db.getLastListId();
		db.addItem("مسواک", listId);
		brush = db.getLastItemId();
		db.addItem("حوله", listId);
		towel = db.getLastItemId();
		// listId goes in as a string and type as an int; the notification's intent is later
		// checked for the same string key.
		trip = Robolectric.buildActivity(SingleList_Activity.class, new Intent(app, SingleList_Activity.class)
				.putExtra("listId", "" + listId).putExtra("type", 2).putExtra("page", "single list")).setup().get();
	}

	View row(int position) {
		// Idles first, so pending list updates are laid out before a row is read.
		idle();
		return SingleList_Activity.listView.getChildAt(position);
	}

	// taps the row's reminder icon, and opens the screen it starts
	SetItemAlarm open(int position) {
		row(position).findViewById(R.id.item_alarm_icon).performClick();
		// Robolectric only records the started intent, so the test builds SetItemAlarm from it.
		return Robolectric.buildActivity(SetItemAlarm.class, shadowOf(trip).getNextStartedActivity()).setup().get();
	}

	SetItemAlarm pick(int position, int y, int m, int d, int h, int min) {
		SetItemAlarm screen = open(position);
		screen.yearPicker.setValue(y);
		screen.monthPicker.setValue(m);
		screen.dayPicker.setValue(d);
		screen.hourPicker.setValue(h);
		screen.minutePicker.setValue(min);
		screen.setButton.performClick();
		return screen;
	}

	/**
	 * clear() zeroes seconds and milliseconds; the result is epoch seconds in the default time
	 * zone, compared against trigger times divided by 1000.
	 */
	static long second(int y, int m, int d, int h, int min) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d, h, min);
		return c.getTimeInMillis() / 1000;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String linkOf(int item) {
		for (Object o : db.getAllItems()) {
			HashMap<String, String> i = (HashMap<String, String>) o;
			if (i.get("id").equals("" + item)) return i.get("alarm_id");
		}
		return null;
	}

	void assertAlarm(ScheduledAlarm alarm, int item, long second) {
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(second, alarm.triggerAtTime / 1000);
		// The request code is item * 10000 + 9999, so item 2 uses 29999; the intent also carries
		// the item id.
		assertEquals(item * 10000 + 9999, shadowOf(alarm.operation).getRequestCode());
		assertEquals(item, shadowOf(alarm.operation).getSavedIntent().getIntExtra("itemId", 0));
	}

	// fires the scheduled alarm: receiver, then the service it starts; returns the notification
	Notification fire(ScheduledAlarm alarm) {
		new SampleAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(SampleSchedulingService.class.getName(), service.getComponent().getClassName());
		return runService(service);
	}

	// runs the scheduling service on the intent; returns the newest notification
	Notification runService(Intent service) {
		// onHandleIntent is called directly, so the work runs on the test thread; the newest
		// notification is the last one posted.
		Robolectric.buildService(SampleSchedulingService.class, service).create().get().onHandleIntent(service);
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		return posted.get(posted.size() - 1);
	}

	@Test
	public void savingStoresTheReminderAndSchedulesItAtTheChosenJalaliMoment() {
		SetItemAlarm screen = pick(1, 1409, 7, 15, 8, 30);
		assertTrue(screen.isFinishing());
		// 1409/7/15 is 2030-10-07, stored as zero-padded Gregorian strings; only the towel gets an
		// alarm.
		assertEquals("2030-10-07", db.getAlarmDate(towel));
		assertEquals("08:30", db.getAlarmTime(towel));
		assertNotEquals("-1", linkOf(towel));
		assertTrue(db.hasItemAlarm(towel));
		assertFalse(db.hasItemAlarm(brush));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertAlarm(alarms.getNextScheduledAlarm(), towel, second(2030, 10, 7, 8, 30));
	}

	@Test
	public void changingTheReminderMovesTheAlarm() {
		pick(0, 1409, 7, 15, 8, 30);
		SetItemAlarm screen = pick(0, 1410, 1, 1, 20, 5);
		// A second save on the same row opens in edit mode and replaces the alarm: there is still
		// one scheduled, now at 1410/1/1, which is 2031-03-21 at 20:05.
		assertTrue(screen.editMode);
		assertEquals("2031-03-21", db.getAlarmDate(brush));
		assertEquals("20:05", db.getAlarmTime(brush));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertAlarm(alarms.getNextScheduledAlarm(), brush, second(2031, 3, 21, 20, 5));
		// reopened, the screen shows the stored reminder
		screen = open(0);
		assertEquals(1410, screen.yearPicker.getValue());
		assertEquals(1, screen.monthPicker.getValue());
		assertEquals(1, screen.dayPicker.getValue());
		assertEquals(20, screen.hourPicker.getValue());
		assertEquals(5, screen.minutePicker.getValue());
	}

	@Test
	public void deletingTheReminderCancelsTheAlarmAndUnlinksTheItem() {
		pick(0, 1409, 7, 15, 8, 30);
		pick(1, 1409, 7, 16, 9, 0);
		SetItemAlarm screen = open(0);
		assertTrue(screen.cancelButton.isEnabled());
		// Deleting the brush's reminder leaves the towel's at 1409/7/16 9:00, which is 2030-10-08.
		// The adapter's in-memory row is unlinked as well as the database.
		screen.cancelButton.performClick();
		assertTrue(screen.isFinishing());
		assertNull(db.getAlarmDate(brush));
		assertEquals("-1", linkOf(brush));
		assertEquals("-1", SingleList_Activity.adapter.items.get(0).get("alarm_id"));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertAlarm(alarms.getNextScheduledAlarm(), towel, second(2030, 10, 8, 9, 0));
	}

	@Test
	public void firingNotifiesTheItemAndTripAndClearsTheReminder() {
		pick(0, 1409, 7, 15, 8, 30);
		Notification n = fire(alarms.getNextScheduledAlarm());
		String text = shadowOf(n).getContentText().toString();
		// Firing names the item and the trip, clears the stored reminder and unlinks the item; the
		// notification's intent reopens this trip.
		assertTrue(text.contains("مسواک") && text.contains("مشهد"));
		assertNull(db.getAlarmDate(brush));
		assertEquals("-1", linkOf(brush));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		SingleList_Activity opened = Robolectric.buildActivity(SingleList_Activity.class, open).setup().get();
		assertEquals(listId, opened.listId);
		assertEquals("مشهد", ((TextView) opened.findViewById(R.id.singlelistpage_name)).getText().toString());
		// a reminder of another trip fires too: both notifications stay, each opening its own trip
		db.addList("شیراز", "2030-10-20", "1", 1);
		db.addItem("کلاه", db.getLastListId());
		// Running the service with only an itemId adds a second notification without replacing the
		// first, whose intent still holds the first trip's id.
		runService(new Intent(app, SampleSchedulingService.class).putExtra("itemId", db.getLastItemId()));
		assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
		assertEquals("" + listId, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("listId"));
	}

	@Test
	public void afterBootEveryStoredReminderIsScheduledAgain() {
		pick(0, 1409, 7, 15, 8, 30);
		pick(1, 1410, 1, 1, 20, 5);
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
		}
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(2, scheduled.size());
		// The boot pass restores both alarms at their original times, brush first.
		assertAlarm(scheduled.get(0), brush, second(2030, 10, 7, 8, 30));
		assertAlarm(scheduled.get(1), towel, second(2031, 3, 21, 20, 5));
	}

	@Test
	public void reminderStillNamesItsItemAfterAnotherItemIsRenamedAndTheListSaved() {
		pick(0, 1409, 7, 15, 8, 30);
		// Row 1 is renamed through its edit arrow and the list is saved with the dialog's positive
		// button; the brush's link and its notification text must survive this.
		View arrow = row(1).findViewById(R.id.item_arrow_icon);
		arrow.performClick();
		((TextView) row(1).findViewById(R.id.item_name_text)).setText("حوله بزرگ");
		arrow.performClick();
		trip.doneEditingButton.performClick();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("حوله بزرگ", db.getItemName(towel));
		assertNotEquals("-1", linkOf(brush));
		Notification n = fire(alarms.getNextScheduledAlarm());
		assertTrue(shadowOf(n).getContentText().toString().contains("مسواک"));
		assertEquals("" + listId, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("listId"));
	}
}
