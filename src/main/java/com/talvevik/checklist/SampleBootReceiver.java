/*
 * On device boot, reschedules the alarm of every stored item that has one: each item's id is read
 * from the database, its alarm date and time are wrapped in AlarmTime, and
 * SampleAlarmReceiver.setAlarm is called with the stored unique id as request code.
 */
package com.talvevik.checklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

public class SampleBootReceiver extends BroadcastReceiver {

	SampleAlarmReceiver alarm = new SampleAlarmReceiver();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

			ChecklistDatabase db = new ChecklistDatabase(context);
			List<HashMap<String, String>> allItems = db.getAllItems();
			for(int i=0; i<allItems.size(); i++){

				int itemId = Integer.parseInt(allItems.get(i).get("id"));
				Log.d("boot", "id =" + itemId);
				int uniqueId = db.getAlarmUniqueId(itemId);
				Log.d("boot", "unique id =" + uniqueId);
				// An item whose unique id is -1 is treated as having no alarm and is skipped.
				if (uniqueId != -1) {
					AlarmTime at = new AlarmTime(db.getAlarmDate(itemId), db.getAlarmTime(itemId));
					alarm.setAlarm(context, at.getYear(), at.getMonth(), at.getDay(), at.getHour(), at.getMinute(), uniqueId, itemId);
				}

			}
		}
	}
}
