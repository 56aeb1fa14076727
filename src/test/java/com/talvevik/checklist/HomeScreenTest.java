/*
 * Robolectric tests of Main_Activity: the trip rows, deleting a trip, the first-run help overlay,
 * and the start-up calls to a local BackendServer for updates, device info and registration.
 * AsyncTasks go to a paused executor set before each test. launch drains that executor and then
 * the main looper, so each launch's start-up work is complete before the assertions. Any backend
 * started is stopped after the test.
 */
package com.talvevik.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	private final PausedExecutorService background = new PausedExecutorService();
	private final ChecklistDatabase db = new ChecklistDatabase(RuntimeEnvironment.getApplication());
	private BackendServer backend;

	@Before
	public void holdBackgroundTasks() {
		// Set before any activity is built, so its start-up tasks queue here instead of running on
		// their own.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopBackend() {
		if (backend != null) {
			backend.stop();
		}
	}

	private void startBackend(int newestVersion) throws Exception {
		backend = new BackendServer(80, newestVersion);
		backend.start();
	}

	/** Launches the home screen and lets its start-up tasks finish on their background thread. */
	private Main_Activity launch() {
		Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		// Background work runs first, then the main looper, so the results posted back reach the
		// UI.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * A package record is enough for the presence check; without it, launch shows the Play
	 * services dialog seen in the registration test.
	 */
	private void installPlayServices() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
	}

	/**
	 * Dates are relative to today, so the days-left texts hold on whatever day the test runs;
	 * Calendar months start at 0, hence the + 1.
	 */
	private String inDays(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new AlarmTime().toDateString(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	private void addTwoTrips() {
		db.addList("مشهد", inDays(5), "me", 1);
		// Both items go to list 1, and checking item 1 leaves one unchecked.
		db.addItem("مسواک", 1);
		db.addItem("حوله", 1);
		db.checkItem(1);
		db.addList("شیراز", inDays(0), "me", 2);
	}

	private String registrationId(Main_Activity activity) {
		return new GcmRegistrar(RuntimeEnvironment.getApplication(), "com.talvevik.checklist", activity).getRegistrationId();
	}

	private String text(int row, int id) {
		return ((TextView) Main_Activity.listView.getChildAt(row).findViewById(id)).getText().toString();
	}

	private void pressOnDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeListsTheTripsNewestFirstWithDaysLeftAndUncheckedItems() {
		addTwoTrips();
		launch();
		assertEquals(2, Main_Activity.listView.getChildCount());
		// Row 0 is the trip added last: due today, with no items.
		assertEquals("شیراز", text(0, R.id.homepage_title));
		assertEquals(" امروز روز سفره ", text(0, R.id.homepage_remainingdays));
		assertEquals(" آیتمی وجود ندارد ", text(0, R.id.homepage_uncheckditemsts));
		assertEquals("مشهد", text(1, R.id.homepage_title));
		assertEquals("5 روز مانده به سفر ", text(1, R.id.homepage_remainingdays));
		assertEquals(" 1 آیتم چک نشده ", text(1, R.id.homepage_uncheckditemsts));
	}

	@Test
	public void deletingATripAsksFirstAndRemovesItWithItsItems() {
		addTwoTrips();
		launch();
		Main_Activity.listView.getChildAt(1).findViewById(R.id.homepage_delete_list).performClick();
		// Cancelling keeps both trips; the second tap then confirms.
		pressOnDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, db.getAllLists().size());

		Main_Activity.listView.getChildAt(1).findViewById(R.id.homepage_delete_list).performClick();
		pressOnDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, db.getAllLists().size());
		assertEquals("شیراز", ((HashMap<?, ?>) db.getAllLists().get(0)).get("name"));
		// List 1's two items went with it.
		assertEquals(0, db.countItemsInList(1));
		assertEquals(1, Main_Activity.listView.getCount());

		// swiped away, the other trip leaves the list too
		new ListRemoveListener(null).remove(0);
		// Idling after remove(0) lets the list update before it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Main_Activity.listView.getCount());
		assertEquals(0, db.getAllLists().size());
	}

	@Test
	public void freshInstallStartsHomeWithNoTripsAndTheHelpOnce() {
		Main_Activity activity = launch();
		assertEquals(0, Main_Activity.listView.getCount());
		ViewGroup root = (ViewGroup) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
		// On first run the root holds the screen plus the help overlay as its second child.
		// Tapping the overlay removes it, and on the next launch the overlay is absent.
		assertEquals(2, root.getChildCount());
		assertTrue(activity.getSharedPreferences("com.talvevik.checklist", 0).getBoolean("singlelist_firstTime", false));
		root.getChildAt(1).performClick();
		assertEquals(1, root.getChildCount());

		activity = launch();
		root = (ViewGroup) activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
		assertEquals(1, root.getChildCount());
	}

	@Test
	public void updateDialogOnlyWhenTheBackendKnowsANewerVersion() throws Exception {
		// With Play services present, no registration dialog appears, so any dialog seen here
		// comes from the update check.
		installPlayServices();
		startBackend(1);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Stopped before the next start because both servers use port 80.
		backend.stop();

		startBackend(2);
		Main_Activity activity = launch();
		pressOnDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.talvevik.checklist",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void deviceInfoReachesTheBackend() throws Exception {
		startBackend(1);
		launch();
		// Exactly one device-info report per launch, carrying the device model.
		assertEquals(1, backend.deviceInfos.size());
		assertTrue(backend.deviceInfos.get(0).contains(Build.MODEL));
	}

	@Test
	public void registrationNeedsPlayServicesThenStoresAndSendsTheId() throws Exception {
		startBackend(1);
		Main_Activity activity = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Google Play Services", shadowOf(dialog).getTitle().toString());
		pressOnDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.google.android.gms",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// A fresh GcmRegistrar reads the stored id, which is still empty because registration
		// could not run.
		assertEquals("", registrationId(activity));

		installPlayServices();
		String id = registrationId(launch());
		assertTrue(id.startsWith("APA91"));
		// The new id is the only one the backend received.
		assertEquals(Collections.singletonList(id), backend.registrations);
	}
}
