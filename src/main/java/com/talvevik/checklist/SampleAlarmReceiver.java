package com.talvevik.checklist;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Calendar;

/**
 * Schedules and cancels one-shot alarms, one per request code, and passes the fired item's id to
 * SampleSchedulingService.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {

	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	public void cancelAlarm(Context context, int requestCode) {

		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// If the alarm has been set, cancel it.
		if (alarmManager != null) {

			// FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches.
			// The match uses the request code and target but not the extras, so the request code
			// must be the one given to setAlarm.
			PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, SampleAlarmReceiver.class),
					PendingIntent.FLAG_NO_CREATE);

			if (pIntent != null) {
				alarmManager.cancel(pIntent);
			}
		}

		// This runs after the cancel, so the boot receiver stays enabled while any item alarm is
		// still stored in the database.
		if (new ChecklistDatabase(context).countItemAlarms() == 0) {
			// Disable {@code SampleBootReceiver} so that it doesn't get called
			// after the device boots.
			ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
			PackageManager pm = context.getPackageManager();

			pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		}
	}

	public void setAlarm(Context context, int year, int month, int day, int hour, int minute, int requestCode, int itemId) {

		// AlarmManager to schedule the alarm
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Intent that brings the alarm back to this receiver
		Intent intent = new Intent(context, SampleAlarmReceiver.class);
		intent.removeExtra("id");
		Bundle bundle = new Bundle();
		bundle.putInt("itemId", itemId);
		intent.putExtras(bundle);

		// Pending broadcast fired by the alarm
		pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Set the alarm's trigger time
		Calendar calendar = Calendar.getInstance();
		// Calendar.set below zeroes the seconds but leaves the milliseconds, so the trigger time
		// keeps the current time's millisecond part.
		calendar.setTimeInMillis(System.currentTimeMillis());
		DateConverter dc = new DateConverter();
		calendar.set(year, dc.toCalendarMonth(month), day, hour, minute, 0);

		// Schedule the alarm
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

		// Enable {@code SampleBootReceiver} to automatically restart the alarm
		// when the
		// device is rebooted.
		ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("^^^^^^^^^^^^^^^^^^^^^^^", "recieving nofi");

		/**
		 * Hand the item over to the scheduling service.
		 */
		Intent service = new Intent(context, SampleSchedulingService.class);
		// -2 is sent on when the alarm intent carries no itemId.
		service.putExtra("itemId", intent.getIntExtra("itemId", -2));
		context.startService(service);
	}

}
