/*
 * Cancels the selected item's scheduled alarm and deletes its stored alarm record when clicked,
 * then refreshes the shared list adapter and closes the alarm screen.
 */
package com.talvevik.checklist;

import android.view.View;

class AlarmDeleteListener implements View.OnClickListener {
	final SetItemAlarm activity;
	AlarmDeleteListener(SetItemAlarm thisActivity) { activity = thisActivity; }
	@Override
	public void onClick(View v) {
		SampleAlarmReceiver alarm = new SampleAlarmReceiver();
		// The id is read before the row is deleted, because the cancel needs the stored id.
		int uniqueId = activity.database.getAlarmUniqueId(activity.selectedItemId);
		alarm.cancelAlarm(activity.getApplicationContext(), uniqueId);
		activity.database.deleteItemAlarm(activity.selectedItemId);
		SingleList_Activity.adapter.refresh();
		SingleList_Activity.listView.setAdapter(SingleList_Activity.adapter);
		activity.finish();
	}
}
