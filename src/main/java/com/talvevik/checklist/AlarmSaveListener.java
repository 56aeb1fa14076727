/*
 * Reads the date and time pickers, converts the picked date to Gregorian with DateConverter, then
 * stores the alarm and schedules it for the selected item. A new alarm gets a fresh database row
 * and an id built from the item id. In edit mode the existing row's date and time are updated, and
 * its stored id is read back so that same id is scheduled again. Afterwards the shared list
 * adapter is refreshed and the screen closes.
 */
package com.talvevik.checklist;

import android.view.View;

class AlarmSaveListener implements View.OnClickListener {
	final SetItemAlarm activity;
	AlarmSaveListener(SetItemAlarm thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		int jyear = activity.yearPicker.getValue();
		int jmonth = activity.monthPicker.getValue();
		int jday = activity.dayPicker.getValue();
		int hour = activity.hourPicker.getValue();
		int minute = activity.minutePicker.getValue();
		DateConverter dateConverter = new DateConverter();
		// The picker values are the source calendar. The Gregorian getters below are read only
		// after setDate has run.
		dateConverter.setDate(jyear, jmonth, jday);
		int gyear = dateConverter.getGregorianYear();
		int gmonth = dateConverter.getGregorianMonth();
		int gday = dateConverter.getGregorianDay();
		SampleAlarmReceiver alarm;
		if (!activity.editMode) {
			alarm = new SampleAlarmReceiver();
			ChecklistDatabase database = new ChecklistDatabase(activity.getApplicationContext());
			AlarmTime alarmTime = new AlarmTime();
			//alarm id derived from the item id
			int uniqueId = activity.selectedItemId * 10000 + 9999;
			database.insertItemAlarm(activity.selectedItemId, uniqueId, alarmTime.toDateString(gyear, gmonth, gday), alarmTime.toTimeString(activity.hourPicker.getValue(), activity.minutePicker.getValue()));
			alarm.setAlarm(activity.getApplicationContext(), dateConverter.getGregorianYear(), dateConverter.getGregorianMonth(), dateConverter.getGregorianDay(), hour, minute, uniqueId, activity.selectedItemId);
		} else {
			alarm = new SampleAlarmReceiver();
			ChecklistDatabase database = new ChecklistDatabase(activity.getApplicationContext());
			AlarmTime alarmTime = new AlarmTime();
			// Only the date and time strings change here. The unique id kept in the row stays as
			// it is and is passed to setAlarm below.
			database.updateItemAlarm(activity.selectedItemId, alarmTime.toDateString(gyear, gmonth, gday), alarmTime.toTimeString(hour, minute));
			alarm.setAlarm(activity.getApplicationContext(), dateConverter.getGregorianYear(), dateConverter.getGregorianMonth(), dateConverter.getGregorianDay(), hour, minute, database.getAlarmUniqueId(activity.selectedItemId), activity.selectedItemId);
		}
		// The adapter is refreshed and reattached to the static list view, so the list reflects
		// the change once this screen finishes.
		SingleList_Activity.adapter.refresh();
		SingleList_Activity.listView.setAdapter(SingleList_Activity.adapter);
		activity.finish();
	}
}
